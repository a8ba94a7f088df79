/*
 * Sends the account-cancel request for the user held by UserInfoManager. logoutcancel shows
 * progress, sends that user's id as userId, then hides progress and shows the message for any
 * reply. Only code 0 calls logoutcancelSuccess. A transport failure shows the exception's message
 * instead. The request is bound to the activity's DESTROY event.
 */
package com.sellalio.fuwan.presenter.mine;

import com.trello.rxlifecycle2.android.ActivityEvent;
import com.sellalio.common.base.IBasePresenter;
import com.sellalio.common.bean.ResponseBean;
import com.sellalio.common.exception.ApiException;
import com.sellalio.common.rx.AbSubscriber;
import com.sellalio.fuwan.model.FuWanModel;
import com.sellalio.fuwan.model.UserInfoManager;
import com.sellalio.fuwan.view.mine.ISettingView;

import java.util.HashMap;
import java.util.Map;

/**
 * Cancels the logged-in user's account.
 */
public class SettingPresenter implements IBasePresenter {
    ISettingView mView;
    FuWanModel model;

    public SettingPresenter(ISettingView view) {
        this.mView = view;
        model = new FuWanModel();
    }

    public void logoutcancel() {
        mView.showProgress();
        Map<String, String> paramsMap = new HashMap<>();
        // getUser() is dereferenced directly, so a stored user must exist before logoutcancel is
        // called.
        paramsMap.put("userId", String.valueOf(UserInfoManager.getUser().id));
        model.logoutcancel(paramsMap).compose(mView.bindUntilEvent(ActivityEvent.DESTROY))
                .subscribe(new AbSubscriber<ResponseBean>() {
                    @Override
                    public void OnSuccess(ResponseBean beans) {
                        mView.hideProgress();
                        mView.toast(beans.msg);
                        if (beans.code == 0) {
                            // No stored user data is cleared in this method; whatever follows
                            // success is left to the view.
                            mView.logoutcancelSuccess();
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
