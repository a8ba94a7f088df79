package com.sellalio.fuwan.view.fragment;

import com.sellalio.common.base.IBaseFragmentView;
import com.sellalio.fuwan.entity.WithdrawalDetailsEntity;

/**
 * One page of the user's withdrawal requests in the fragment's state.
 */
public interface ICashWithdrawalCenterView extends IBaseFragmentView {
    void withdrawalLogapp(WithdrawalDetailsEntity entity);
}
