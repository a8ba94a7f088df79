/*
 * Drives the phone-binding screen. getSmsCode asks the server to send a code to the given number,
 * and bindMobile submits the caller's parameters to bind it. Both requests show progress first,
 * are tied to the activity and stop at its destroy event. Results reach the view only through
 * callbacks. A successful binding also parses the returned data into the user the view logs in
 * with.
 */
package com.sellalio.fuwan.presenter;

import com.trello.rxlifecycle2.android.ActivityEvent;
import com.sellalio.common.base.IBasePresenter;
import com.sellalio.common.bean.ResponseBean;
import com.sellalio.common.exception.ApiException;
import com.sellalio.common.rx.AbSubscriber;
import com.sellalio.common.uitls.GsonUtils;
import com.sellalio.fuwan.entity.LoginEntity;
import com.sellalio.fuwan.model.FuWanModel;
import com.sellalio.fuwan.view.IWeChatLoginBindingView;

import java.util.HashMap;
import java.util.Map;

/**
 * Presenter for binding a phone to the account: SMS code, then the binding itself.
 */
public class WeChatLoginBindingPresenter implements IBasePresenter {

    IWeChatLoginBindingView mView;
    FuWanModel model;

    public WeChatLoginBindingPresenter(IWeChatLoginBindingView view) {
        this.mView = view;
        this.model = new FuWanModel();
    }

    public void getSmsCode(String mobile) {
        mView.showProgress();
        Map<String, String> map = new HashMap<>();
        map.put("mobile", mobile);
        // Every code request from this screen sends type 1.
        map.put("type", "1");
        model.getSmsCode(map)
                .compose(mView.bindUntilEvent(ActivityEvent.DESTROY))
                .subscribe(new AbSubscriber<ResponseBean>() {
                    @Override
                    public void OnSuccess(ResponseBean responseBean) {
                        // OnSuccess leaves the progress shown; only OnFail and OnCompleted hide
                        // it. The view gets the server message text on both outcomes.
                        if (responseBean.code == 0) {
                            mView.setSmsCode(responseBean.msg);
                        } else {
                            mView.failSmsCode(responseBean.msg);
                        }
                    }

                    @Override
                    public void OnFail(ApiException e) {
                        mView.hideProgress();
                        mView.failSmsCode(e.getMsg());
                    }

                    @Override
                    public void OnCompleted() {
                        mView.hideProgress();
                    }
                });
    }

    /**
     * Code 0 binds and logs in with the returned user; code 2 means the phone already has an
     * account, which logs in instead.
     */
    public void bindMobile(Map<String, String> params) {
        mView.showProgress();
        // The parameter map is sent as given; this method adds no keys of its own.
        model.bindMobilenew(params)
                .compose(mView.bindUntilEvent(ActivityEvent.DESTROY))
                .subscribe(new AbSubscriber<ResponseBean>() {
                    @Override
                    public void OnSuccess(ResponseBean responseBean) {
                        if (responseBean.code == 0) {
                            mView.bindMobileSuccess(responseBean.msg);
                            // The data is written to JSON and read back as a LoginEntity, so the
                            // view receives a typed user. The success message is delivered before
                            // the login callback.
                            String json = GsonUtils.getInstance().toJson(responseBean.data);
                            mView.loginSuccess(GsonUtils.getInstance().fromJson(json, LoginEntity.class));
                        } else if (responseBean.code == 2) {
                            // The refusal message is shown first, then the view is sent to the
                            // login flow, because this number already has an account.
                            mView.bindMobileFail(responseBean.msg);
                            mView.goLogin();
                        } else {
                            mView.bindMobileFail(responseBean.msg);
                        }
                    }

                    @Override
                    public void OnFail(ApiException e) {
                        // A failed request goes to the same bindMobileFail callback as a refused
                        // code, carrying the error message instead.
                        mView.hideProgress();
                        mView.bindMobileFail(e.getMsg());
                    }

                    @Override
                    public void OnCompleted() {
                        mView.hideProgress();
                    }
                });
    }
}
