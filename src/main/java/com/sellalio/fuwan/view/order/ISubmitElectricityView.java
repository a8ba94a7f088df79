/*
 * Three callbacks deliver goods details as a GoodDetailsEntity, a single AddressListEntity.DataDTO
 * entry, and a SubmitOrderShop. Each arrives separately, and the interface declares no order
 * between them.
 */
package com.sellalio.fuwan.view.order;

import com.sellalio.common.base.IBaseView;
import com.sellalio.fuwan.entity.AddressListEntity;
import com.sellalio.fuwan.entity.GoodDetailsEntity;
import com.sellalio.fuwan.entity.SubmitOrderShop;

public interface ISubmitElectricityView extends IBaseView {

    void setGoodDetails(GoodDetailsEntity data);

    void setDefaultAddress(AddressListEntity.DataDTO data);

    void setSubmitOrderShop(SubmitOrderShop data);
}
