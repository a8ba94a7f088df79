/*
 * Fragment contract with one callback that delivers a MoneyAppEntity to the implementer.
 */
package com.sellalio.fuwan.view.fragment;

import com.sellalio.common.base.IBaseFragmentView;
import com.sellalio.fuwan.entity.MoneyAppEntity;

public interface IPaymentDetailsView extends IBaseFragmentView {
    void moneyapp(MoneyAppEntity moneyAppEntity);
}
