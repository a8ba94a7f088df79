package com.sellalio.fuwan.view.mine;

import com.sellalio.common.base.IBaseView;
import com.sellalio.fuwan.entity.AddressListEntity;
import com.sellalio.fuwan.entity.BuyOrderDetailEntity;

/**
 * The pick-up of an order: the order's goods and the default address (null when there is none);
 * a submitted pick-up ends in bindBaseView.
 */
public interface ISubmitPickUpGoodsDetailView extends IBaseView {
    void buyOrderDetailSuccess(BuyOrderDetailEntity entity);

    void setDefaultAddress(AddressListEntity.DataDTO address);
}
