/*
 * Receives a GoodsListEntity through the single goodsListSuccess callback.
 */
package com.sellalio.fuwan.view.order;

import com.sellalio.common.base.IBaseView;
import com.sellalio.fuwan.entity.GoodsListEntity;

public interface IElectricityView extends IBaseView {

    void goodsListSuccess(GoodsListEntity data);
}
