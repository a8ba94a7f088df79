/*
 * Fragment contract with one callback that delivers a RateorderEntity to the implementer.
 */
package com.sellalio.fuwan.view.fragment;

import com.sellalio.common.base.IBaseFragmentView;
import com.sellalio.fuwan.entity.RateorderEntity;

public interface IReturnOrderView extends IBaseFragmentView{
    void rateorderSuccess(RateorderEntity rateorder);
}
