package com.sellalio.fuwan.presenter.mine;

import com.sellalio.common.base.IBasePresenter;
import com.sellalio.fuwan.model.FuWanModel;
import com.sellalio.fuwan.view.mine.IActCashWithdrawalCenterView;

/**
 * Holds a withdrawal-center view and a model. It issues no requests.
 */
public class ActMySalesOrderPresenter implements IBasePresenter {
    IActCashWithdrawalCenterView mView;
    FuWanModel model;

    public ActMySalesOrderPresenter(IActCashWithdrawalCenterView iActCashWithdrawalCenterView) {
        this.mView = iActCashWithdrawalCenterView;
        model = new FuWanModel();
    }
}
