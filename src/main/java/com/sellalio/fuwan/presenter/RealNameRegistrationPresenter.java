/*
 * Requests an SMS verification code for the real-name registration screen and signals
 * IRealNameRegistrationView through argument-free callbacks. The request carries mobile and type
 * "1" and is bound to the activity's DESTROY event. Progress is hidden in OnFail or OnCompleted.
 */
package com.sellalio.fuwan.presenter;

import com.trello.rxlifecycle2.android.ActivityEvent;
import com.sellalio.common.base.IBasePresenter;
import com.sellalio.common.bean.ResponseBean;
import com.sellalio.common.exception.ApiException;
import com.sellalio.common.rx.AbSubscriber;
import com.sellalio.fuwan.model.FuWanModel;
import com.sellalio.fuwan.view.IRealNameRegistrationView;

import java.util.HashMap;
import java.util.Map;

public class RealNameRegistrationPresenter implements IBasePresenter {
    FuWanModel model;

    IRealNameRegistrationView mView;

    public RealNameRegistrationPresenter(IRealNameRegistrationView view) {
        this.mView = view;
        model = new FuWanModel();
    }

    /**
     * Unlike the login and registration presenters, this one never passes the server msg on. Code
     * 0 calls setSmsCode(), while any other code or a network failure calls failSmsCode().
     */
    public void getSmsCode(String mobile) {
        mView.showProgress();
        Map map = new HashMap();
        map.put("mobile",mobile);
        map.put("type", "1");
        model.getSmsCode(map)
                .compose(mView.bindUntilEvent(ActivityEvent.DESTROY))
                .subscribe(new AbSubscriber<ResponseBean>() {
                    @Override
                    public void OnSuccess(ResponseBean beanT) {
                        if (beanT.code == 0) {
                            mView.setSmsCode();
                        }else {
                            mView.failSmsCode();
                        }
                    }
                    @Override
                    public void OnFail(ApiException e) {
                        mView.hideProgress();
                        mView.failSmsCode();
                    }

                    @Override
                    public void OnCompleted() {
                        mView.hideProgress();
                    }
                });
    }


}
