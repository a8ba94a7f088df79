/*
 * Stores the return-order view and creates its own model; no request or view call is made here.
 */
package com.sellalio.fuwan.presenter.mine;

import com.sellalio.common.base.IBasePresenter;
import com.sellalio.fuwan.model.FuWanModel;
import com.sellalio.fuwan.view.mine.IActReturnOrderView;

public class ActReturnOrderPresenter implements IBasePresenter {
    IActReturnOrderView mView;
    FuWanModel model;

    public ActReturnOrderPresenter(IActReturnOrderView iActReturnOrderView) {
        this.mView = iActReturnOrderView;
        model = new FuWanModel();
    }
}
