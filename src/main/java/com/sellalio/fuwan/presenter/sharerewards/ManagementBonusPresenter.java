/*
 * Holds a management-bonus view and its own FuWanModel but starts no requests, so the view gets
 * nothing from this presenter.
 */
package com.sellalio.fuwan.presenter.sharerewards;

import com.sellalio.common.base.IBasePresenter;
import com.sellalio.fuwan.model.FuWanModel;
import com.sellalio.fuwan.view.sharerewards.IManagementBonusView;

public class ManagementBonusPresenter implements IBasePresenter{

    IManagementBonusView mView;
    FuWanModel model;
    public ManagementBonusPresenter(IManagementBonusView mView) {
        this.mView = mView;
        model = new FuWanModel();
    }

}
