/*
 * Order goods contract over IBaseView; goodDetailsSuccess delivers one GoodDetailsEntity holding
 * the order's goods.
 */
package com.sellalio.fuwan.view.mine;

import com.sellalio.common.base.IBaseView;
import com.sellalio.fuwan.entity.GoodDetailsEntity;

/**
 * The goods of an order.
 */
public interface IOrderGoodDetailsView extends IBaseView {
    void goodDetailsSuccess(GoodDetailsEntity entity);
}
