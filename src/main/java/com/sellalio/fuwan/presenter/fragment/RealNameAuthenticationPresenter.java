/*
 * Holds the real-name authentication view and a FuWanModel created in the constructor, but defines
 * no request methods, so both are only stored.
 */
package com.sellalio.fuwan.presenter.fragment;

import com.sellalio.common.base.IBasePresenter;
import com.sellalio.fuwan.model.FuWanModel;
import com.sellalio.fuwan.view.fragment.IRealNameAuthenticationView;

/**
 * 实名认证
 */
public class RealNameAuthenticationPresenter implements IBasePresenter {
    IRealNameAuthenticationView mView;
    FuWanModel model;

    public RealNameAuthenticationPresenter(IRealNameAuthenticationView view) {
        mView = view;
        model = new FuWanModel();
    }
}
