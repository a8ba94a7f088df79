/*
 * Returned-sale details contract; it receives the same SellOrderDetailEntity type that the sales
 * order details screen gets.
 */
package com.sellalio.fuwan.view.mine;

import com.sellalio.common.base.IBaseView;
import com.sellalio.fuwan.entity.SellOrderDetailEntity;

/**
 * A returned sale's details.
 */
public interface IReturnOrderDetailsView extends IBaseView {
    void sellOrderDetailEntity(SellOrderDetailEntity entity);
}
