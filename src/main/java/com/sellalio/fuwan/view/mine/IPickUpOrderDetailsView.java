package com.sellalio.fuwan.view.mine;

import com.sellalio.common.base.IBaseView;
import com.sellalio.fuwan.entity.BuyOrderDetailEntity;

/**
 * A pick-up order's details and the confirmed receipt.
 */
public interface IPickUpOrderDetailsView extends IBaseView {
    void buyOrderDetailSuccess(BuyOrderDetailEntity entity);

    void sureOrderSuccess();
}
