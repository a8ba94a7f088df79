/*
 * Two callbacks: one receives a single AddressListEntity.DataDTO entry rather than the whole list,
 * and the other an AddBuyOrderDetailsEntity.
 */
package com.sellalio.fuwan.view.order;

import com.sellalio.common.base.IBaseView;
import com.sellalio.fuwan.entity.AddBuyOrderDetailsEntity;
import com.sellalio.fuwan.entity.AddressListEntity;

public interface IIntegralOrderDetailsView extends IBaseView {
    void setDefaultAddress(AddressListEntity.DataDTO data);
    void addBuySuccess(AddBuyOrderDetailsEntity data);
}
