/*
 * Address list contract; implementations of addressListEntity must check the entity for null
 * before reading it.
 */
package com.sellalio.fuwan.view.mine;

import com.sellalio.common.base.IBaseView;
import com.sellalio.fuwan.entity.AddressListEntity;

/**
 * 收货地址列表；解析失败时收到 null
 */
public interface IReceivingAddressView extends IBaseView {
    void addressListEntity(AddressListEntity entity);
}
