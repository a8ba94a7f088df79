/*
 * Stores the pick-up order view and creates its own model; no request or view call is made here.
 */
package com.sellalio.fuwan.presenter.mine;

import com.sellalio.common.base.IBasePresenter;
import com.sellalio.fuwan.model.FuWanModel;
import com.sellalio.fuwan.view.mine.IActPickUpOrderView;

public class ActPickUpOrderPresenter implements IBasePresenter {
    IActPickUpOrderView mView;
    FuWanModel model;

    public ActPickUpOrderPresenter(IActPickUpOrderView iActPickUpOrderView) {
        this.mView = iActPickUpOrderView;
        model = new FuWanModel();
    }
}
