/*
 * A buy-order list arrives as one entity, and sureOrderSuccess takes no arguments; the method set
 * matches IPickUpOrderView.
 */
package com.sellalio.fuwan.view.fragment;

import com.sellalio.common.base.IBaseFragmentView;
import com.sellalio.fuwan.entity.BuyOrderListEntity;

/**
 * 电单订单列表
 */
public interface IElectricityOrderFragmentView extends IBaseFragmentView{
    void buyOrderList(BuyOrderListEntity buyOrderList);

    void sureOrderSuccess();
}
