package com.sellalio.fuwan.view.order;

import com.sellalio.common.base.IBaseView;
import com.sellalio.fuwan.entity.IntegralCartEntity;

import java.util.List;

/**
 * carUpdateNum pairs a position with a count, and integralCart delivers a List.
 */
public interface IIntegralMallCarView extends IBaseView {
    void integralCart(List<IntegralCartEntity> datas);

    void carUpdateNum(int position, int count);

    void integralnumSuccess(String s);



}
