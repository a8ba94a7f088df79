/*
 * Address editor contract over IBaseView whose one added callback, setAreas, delivers an
 * AddressParent of areas.
 */
package com.sellalio.fuwan.view.mine;

import com.sellalio.common.base.IBaseView;
import com.sellalio.fuwan.entity.AddressParent;

/**
 * 添加、编辑收货地址；保存成功后由 bindBaseView 返回
 */
public interface IAddReceivingAddressView extends IBaseView {
    void setAreas(AddressParent areas);
}
