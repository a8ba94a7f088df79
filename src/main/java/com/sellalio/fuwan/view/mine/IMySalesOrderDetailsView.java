/*
 * Sales order details contract whose single callback, sellOrderSuccess, delivers the fetched
 * SellOrderDetailEntity to show.
 */
package com.sellalio.fuwan.view.mine;

import com.sellalio.common.base.IBaseView;
import com.sellalio.fuwan.entity.SellOrderDetailEntity;

/**
 * A sales order's details.
 */
public interface IMySalesOrderDetailsView extends IBaseView {
    void sellOrderSuccess(SellOrderDetailEntity entity);
}
