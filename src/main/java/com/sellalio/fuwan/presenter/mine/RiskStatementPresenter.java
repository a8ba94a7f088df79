/*
 * Keeps an IRiskStatementView and creates its own FuWanModel; it defines no request methods of its
 * own.
 */
package com.sellalio.fuwan.presenter.mine;

import com.sellalio.common.base.IBasePresenter;
import com.sellalio.fuwan.model.FuWanModel;
import com.sellalio.fuwan.view.mine.IRiskStatementView;

public class RiskStatementPresenter implements IBasePresenter {
    FuWanModel model;

    IRiskStatementView mView;

    public RiskStatementPresenter(IRiskStatementView mView) {
        this.mView = mView;
        this.model = new FuWanModel();
    }

}
