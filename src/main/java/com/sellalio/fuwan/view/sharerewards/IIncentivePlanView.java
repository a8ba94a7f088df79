package com.sellalio.fuwan.view.sharerewards;

import com.sellalio.common.base.IBaseView;
import com.sellalio.fuwan.entity.IncentivePlanEntity;

/**
 * 激励方案: the invite coupon after a claim.
 */
public interface IIncentivePlanView extends IBaseView {

    void incentivePlanSuccess(IncentivePlanEntity entity);
}
