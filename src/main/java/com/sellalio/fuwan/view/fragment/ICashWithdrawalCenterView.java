package com.sellalio.fuwan.view.fragment;

import com.sellalio.common.base.IBaseFragmentView;

/**
 * Empty contract; only the methods of IBaseFragmentView apply.
 */
public interface ICashWithdrawalCenterView extends IBaseFragmentView {
}
