package com.sellalio.fuwan.view.mine;

import com.sellalio.common.base.IBaseView;
import com.sellalio.fuwan.entity.BuyOrderDetailEntity;

/**
 * A purchase order's details: the loaded order, the re-auction check's answer and a decomposition.
 */
public interface IPayBillOrderDetailsView extends IBaseView {
    void buyOrderDetailSuccess(BuyOrderDetailEntity entity);

    void turnOnInterfaceSuccess(BuyOrderDetailEntity entity, String message);

    void decomposeSuccess();
}
