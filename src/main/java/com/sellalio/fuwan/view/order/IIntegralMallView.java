/*
 * Receives an IntegralGoodsEntity and, separately, an int count through cartCountSuccess.
 */
package com.sellalio.fuwan.view.order;

import com.sellalio.common.base.IBaseView;
import com.sellalio.fuwan.entity.IntegralGoodsEntity;

public interface IIntegralMallView extends IBaseView {
    void integralGoods(IntegralGoodsEntity data);

    void cartCountSuccess(int num);
}
