/*
 * Holds an IBankCardBindingView and its own FuWanModel; the class sends no requests and defines
 * nothing beyond its constructor.
 */
package com.sellalio.fuwan.presenter.fragment;

import com.sellalio.common.base.IBasePresenter;
import com.sellalio.fuwan.model.FuWanModel;
import com.sellalio.fuwan.view.fragment.IBankCardBindingView;

public class BankCardBindingPresenter implements IBasePresenter{

    IBankCardBindingView mView;
    FuWanModel model;

    public BankCardBindingPresenter(IBankCardBindingView mView){
        this.mView = mView;
        model = new FuWanModel();
    }
}
