/*
 * Submits a name and ID number and reports the outcome. The map is built first, and only then is
 * the progress indicator shown. Progress is hidden in both OnSuccess and OnFail. Only code 0 calls
 * verifyIdCardSuccess; every outcome shows either the server message or the exception's message.
 */
package com.sellalio.fuwan.presenter.mine;

import com.trello.rxlifecycle2.android.ActivityEvent;
import com.sellalio.common.base.IBasePresenter;
import com.sellalio.common.bean.ResponseBean;
import com.sellalio.common.exception.ApiException;
import com.sellalio.common.rx.AbSubscriber;
import com.sellalio.fuwan.model.FuWanModel;
import com.sellalio.fuwan.view.mine.INewCertificationNowView;

import java.util.HashMap;
import java.util.Map;

/**
 * Real-name certification: name and ID number go to {@code verifyidcard}; the server's message
 * is shown either way.
 */
public class NewCertificationNowPresenter implements IBasePresenter {
    INewCertificationNowView mView;
    FuWanModel model;

    public NewCertificationNowPresenter(INewCertificationNowView view) {
        this.mView = view;
        model = new FuWanModel();
    }

    public void verifyIdCard(String name, String idCard) {
        Map<String, String> paramsMap = new HashMap<>();
        // Both values go in unchanged; no trimming or format check happens here.
        paramsMap.put("card_name", name);
        paramsMap.put("idcard", idCard);
        mView.showProgress();
        model.verifyidcard(paramsMap).compose(mView.bindUntilEvent(ActivityEvent.DESTROY))
                .subscribe(new AbSubscriber<ResponseBean>() {
                    @Override
                    public void OnSuccess(ResponseBean beans) {
                        mView.hideProgress();
                        mView.toast(beans.msg);
                        if (beans.code == 0) {
                            // The success callback follows the toast, so the message is already
                            // showing when the view reacts.
                            mView.verifyIdCardSuccess();
                        }
                    }

                    @Override
                    public void OnFail(ApiException e) {
                        mView.hideProgress();
                        mView.toast(e.getMsg());
                    }

                    @Override
                    public void OnCompleted() {
                    }
                });
    }
}
