/*
 * Works like IPickUpOrderView, but its list arrives as an IntegralOrderEntity and its second
 * callback is refreshSuccess.
 */
package com.sellalio.fuwan.view.fragment;

import com.sellalio.common.base.IBaseFragmentView;
import com.sellalio.fuwan.entity.IntegralOrderEntity;

/**
 * 预存皇家订单列表
 */
public interface IIntegralMallPickUpOrderFragmentView extends IBaseFragmentView{
    void buyOrderList(IntegralOrderEntity buyOrderList);
    void refreshSuccess();
}
