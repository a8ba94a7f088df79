package com.sellalio.fuwan.presenter.mine;

import com.sellalio.common.base.IBasePresenter;
import com.sellalio.fuwan.model.FuWanModel;
import com.sellalio.fuwan.view.mine.IActMySalesOrderView;

/**
 * Holds the sales-orders screen and a model. It issues no requests.
 */
public class ActMySalesOrderPresenter implements IBasePresenter {
    IActMySalesOrderView mView;
    FuWanModel model;

    public ActMySalesOrderPresenter(IActMySalesOrderView iActMySalesOrderView) {
        this.mView = iActMySalesOrderView;
        model = new FuWanModel();
    }
}
