/*
 * Two callbacks: one delivering a BuyOrderDetailEntity, and sureOrderSuccess, which carries no
 * data.
 */
package com.sellalio.fuwan.view.order;

import com.sellalio.common.base.IBaseView;
import com.sellalio.fuwan.entity.BuyOrderDetailEntity;

public interface IElectricityOrderDetailsView extends IBaseView {
    void buyOrderDetailSuccess(BuyOrderDetailEntity data);
    void sureOrderSuccess();
}
