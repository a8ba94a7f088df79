package com.sellalio.fuwan.view.order;

import com.sellalio.common.base.IBaseView;
import com.sellalio.fuwan.entity.IntegralCartEntity;

import java.util.List;

/**
 * carUpdateNum gets the change type (1 +1, 0 −1) and the position, and integralCart delivers a List.
 */
public interface IIntegralMallCarView extends IBaseView {
    void integralCart(List<IntegralCartEntity> datas);

    void carUpdateNum(int type, int position);

    void integralnumSuccess(String goodId);



}
