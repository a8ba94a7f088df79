/*
 * Holds a cumulative-transactions view and its own FuWanModel, but declares no request methods, so
 * the view receives no data or status calls from it.
 */
package com.sellalio.fuwan.presenter.sharerewards;

import com.sellalio.common.base.IBasePresenter;
import com.sellalio.fuwan.model.FuWanModel;
import com.sellalio.fuwan.view.sharerewards.ICumulativeTransactionsView;

public class CumulativeTransactionsPresenter implements IBasePresenter{

    ICumulativeTransactionsView mView;
    FuWanModel model;
    public CumulativeTransactionsPresenter(ICumulativeTransactionsView mView) {
        this.mView = mView;
        model = new FuWanModel();
    }

}
