package com.sellalio.fuwan.view.sharerewards;

import com.sellalio.common.base.IBaseView;
import com.sellalio.fuwan.entity.RechargeAppDetailEntity;

/**
 * 转售收益详情: friends' orders of one day.
 */
public interface IResaleIncomeDetailView extends IBaseView {

    void rechargeAppDetail(RechargeAppDetailEntity entity);
}
