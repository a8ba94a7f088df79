/*
 * Only keeps the IPaySuccessView it is given, in a public field; it makes no requests and builds
 * no model.
 */
package com.sellalio.fuwan.presenter.mine;

import com.sellalio.common.base.IBasePresenter;
import com.sellalio.fuwan.view.mine.IPaySuccessView;

public class PaySuccessPresenter implements IBasePresenter {

    public IPaySuccessView mView;

    public PaySuccessPresenter(IPaySuccessView mView) {
        this.mView = mView;
    }
}
