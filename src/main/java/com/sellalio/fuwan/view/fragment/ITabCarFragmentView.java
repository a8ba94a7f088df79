package com.sellalio.fuwan.view.fragment;

import com.sellalio.common.base.IBaseFragmentView;
import com.sellalio.fuwan.entity.IntegralCartEntity;

import java.util.List;

public interface ITabCarFragmentView extends IBaseFragmentView {
    void unLogin();

    void integralCart(List<IntegralCartEntity> integralCartEntities);

    /**
     * Tells the view that the cart item at position now has num units.
     */
    void carUpdateNum(int position, int num);

    void integralnumSuccess(String enity);
}
