/*
 * Stores the cash-withdrawal view and creates its own model; no request or view call is made from
 * this class.
 */
package com.sellalio.fuwan.presenter.mine;

import com.sellalio.common.base.IBasePresenter;
import com.sellalio.fuwan.model.FuWanModel;
import com.sellalio.fuwan.view.mine.IActCashWithdrawalCenterView;

public class ActCashWithdrawalCenterPresenter implements IBasePresenter {
    IActCashWithdrawalCenterView mView;
    FuWanModel model;

    public ActCashWithdrawalCenterPresenter(IActCashWithdrawalCenterView iActCashWithdrawalCenterView) {
        this.mView = iActCashWithdrawalCenterView;
        model = new FuWanModel();
    }
}
