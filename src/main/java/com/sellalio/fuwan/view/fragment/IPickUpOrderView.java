/*
 * Fragment contract with a buy-order list callback and an argument-free sureOrderSuccess, matching
 * IElectricityOrderFragmentView.
 */
package com.sellalio.fuwan.view.fragment;

import com.sellalio.common.base.IBaseFragmentView;
import com.sellalio.fuwan.entity.BuyOrderListEntity;

public interface IPickUpOrderView extends IBaseFragmentView{
    void buyOrderList(BuyOrderListEntity buyOrderList);

    void sureOrderSuccess();
}
