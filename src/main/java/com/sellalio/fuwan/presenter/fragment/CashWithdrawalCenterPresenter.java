package com.sellalio.fuwan.presenter.fragment;

import com.sellalio.common.base.IBasePresenter;
import com.sellalio.fuwan.model.FuWanModel;
import com.sellalio.fuwan.view.fragment.ICashWithdrawalCenterView;

/**
 * Keeps the view and its own FuWanModel; no requests are made here.
 */
public class CashWithdrawalCenterPresenter implements IBasePresenter{

    ICashWithdrawalCenterView mView;
    FuWanModel model;
    public CashWithdrawalCenterPresenter(ICashWithdrawalCenterView mView){
        this.mView = mView;
        model = new FuWanModel();
    }
}
