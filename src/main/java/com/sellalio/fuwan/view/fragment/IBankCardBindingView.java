/*
 * Declares no members of its own; implementers provide only the base fragment view contract.
 */
package com.sellalio.fuwan.view.fragment;

import com.sellalio.common.base.IBaseFragmentView;

public interface IBankCardBindingView extends IBaseFragmentView {
}
