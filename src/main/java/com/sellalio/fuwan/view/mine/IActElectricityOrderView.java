package com.sellalio.fuwan.view.mine;

import com.sellalio.common.base.IBaseView;

/**
 * 电商订单页：各状态的列表在 ElectricityOrderFragment 中加载
 */
public interface IActElectricityOrderView extends IBaseView {
}
