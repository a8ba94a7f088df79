/*
 * Fragment contract with one callback that delivers a BalanceLogappEntity to the implementing
 * fragment.
 */
package com.sellalio.fuwan.view.fragment;

import com.sellalio.common.base.IBaseFragmentView;
import com.sellalio.fuwan.entity.BalanceLogappEntity;

public interface IBalanceDetailView extends IBaseFragmentView {
    void balanceLogapp(BalanceLogappEntity balanceLogappEntity);
}
