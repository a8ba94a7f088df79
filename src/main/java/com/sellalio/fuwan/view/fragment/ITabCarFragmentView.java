package com.sellalio.fuwan.view.fragment;

import com.sellalio.common.base.IBaseFragmentView;
import com.sellalio.fuwan.entity.IntegralCartEntity;

import java.util.List;

public interface ITabCarFragmentView extends IBaseFragmentView {
    void unLogin();

    void integralCart(List<IntegralCartEntity> integralCartEntities);

    /**
     * Tells the view that the cart item at position changed by one: type 1 added, 0 taken away.
     */
    void carUpdateNum(int type, int position);

    void integralnumSuccess(String ids);
}
