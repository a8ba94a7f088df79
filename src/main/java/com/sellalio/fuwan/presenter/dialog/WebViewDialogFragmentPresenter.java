/*
 * Holds an IWebViewDialogFragmentView and its own FuWanModel; the class makes no requests and has
 * only a constructor.
 */
package com.sellalio.fuwan.presenter.dialog;

import com.sellalio.common.base.IBasePresenter;
import com.sellalio.fuwan.model.FuWanModel;
import com.sellalio.fuwan.view.dialog.IWebViewDialogFragmentView;

public class WebViewDialogFragmentPresenter implements IBasePresenter {
    IWebViewDialogFragmentView mView;
    FuWanModel model;

    public WebViewDialogFragmentPresenter(IWebViewDialogFragmentView mView) {
        this.mView = mView;
        model = new FuWanModel();
    }
}
