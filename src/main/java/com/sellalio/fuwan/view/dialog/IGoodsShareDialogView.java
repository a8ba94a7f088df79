/*
 * Declares no members of its own, so implementers need only the base fragment view methods.
 */
package com.sellalio.fuwan.view.dialog;

import com.sellalio.common.base.IBaseFragmentView;

public interface IGoodsShareDialogView extends IBaseFragmentView {
}
