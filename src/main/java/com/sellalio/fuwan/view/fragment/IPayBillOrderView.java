/*
 * Beyond the list callback, turnOnInterfaceSuccess is the only one carrying data: a single
 * BuyOrderListEntity.DataDTO item and a message. The other two callbacks take no arguments.
 */
package com.sellalio.fuwan.view.fragment;

import com.sellalio.common.base.IBaseFragmentView;
import com.sellalio.fuwan.entity.BuyOrderListEntity;

/**
 * 交话费
 */
public interface IPayBillOrderView extends IBaseFragmentView{
    void buyOrderList(BuyOrderListEntity buyOrderList);
    void turnOnInterfaceSuccess(BuyOrderListEntity.DataDTO dataDTO,String message);
    void buyOrderListRefresh();
    void decomposeSuccess();
}
