package com.sellalio.fuwan.view.sharerewards;

import com.sellalio.common.base.IBaseView;
import com.sellalio.fuwan.entity.RechargeAppEntity;

/**
 * 转售收益: friends' orders of a month, day by day.
 */
public interface IResaleIncomeView extends IBaseView {

    void rechargeAppSuccess(RechargeAppEntity entity);
}
