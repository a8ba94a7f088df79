package com.sellalio.fuwan.view.sharerewards;

import com.sellalio.common.base.IBaseView;
import com.sellalio.fuwan.entity.CommissionAppDetailEntity;

/**
 * 我的奖励统计详情: the commissions of a month.
 */
public interface IRewardStatisticsDetailView extends IBaseView {

    void commissionAppDetail(CommissionAppDetailEntity entity);
}
