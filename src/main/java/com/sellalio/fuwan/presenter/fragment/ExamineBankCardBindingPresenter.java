/*
 * Holds an IExamineBankCardBindingView and its own FuWanModel; the class makes no requests and has
 * only a constructor.
 */
package com.sellalio.fuwan.presenter.fragment;

import com.sellalio.common.base.IBasePresenter;
import com.sellalio.fuwan.model.FuWanModel;
import com.sellalio.fuwan.view.fragment.IExamineBankCardBindingView;

public class ExamineBankCardBindingPresenter implements IBasePresenter{
    IExamineBankCardBindingView mView;
    FuWanModel model;
    public ExamineBankCardBindingPresenter(IExamineBankCardBindingView mView){
        this.mView = mView;
        model = new FuWanModel();
    }
}
