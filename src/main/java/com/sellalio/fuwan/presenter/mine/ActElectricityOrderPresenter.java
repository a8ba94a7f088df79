/*
 * Stores the electricity-order view and creates its own model; no request or view call is made
 * from this class.
 */
package com.sellalio.fuwan.presenter.mine;

import com.sellalio.common.base.IBasePresenter;
import com.sellalio.fuwan.model.FuWanModel;
import com.sellalio.fuwan.view.mine.IActElectricityOrderView;

public class ActElectricityOrderPresenter implements IBasePresenter {
    IActElectricityOrderView mView;
    FuWanModel model;

    public ActElectricityOrderPresenter(IActElectricityOrderView iActElectricityOrderView) {
        this.mView = iActElectricityOrderView;
        model = new FuWanModel();
    }
}
