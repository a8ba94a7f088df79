/*
 * Drives the SMS login screen: it checks form inputs, requests SMS codes and sends login requests
 * through FuWanModel, then reports each outcome to the INewLoginView given to the constructor.
 * Each request shows progress and builds a string map of form fields. It binds the call to the
 * activity's DESTROY event so it is dropped along with the screen. The ResponseBean is then routed
 * by its code: 0 goes to the success callback, and any other code shows the server msg. login
 * validates and hands off to the private goLogin, while newpromotion posts a separate request
 * built from the same mobile and code keys.
 */
package com.sellalio.fuwan.presenter;

import android.text.TextUtils;

import com.trello.rxlifecycle2.android.ActivityEvent;
import com.sellalio.common.base.IBasePresenter;
import com.sellalio.common.bean.ResponseBean;
import com.sellalio.common.exception.ApiException;
import com.sellalio.common.rx.AbSubscriber;
import com.sellalio.common.uitls.GsonUtils;
import com.sellalio.fuwan.entity.LoginEntity;
import com.sellalio.fuwan.model.FuWanModel;
import com.sellalio.fuwan.view.INewLoginView;

import java.util.HashMap;
import java.util.Map;

public class NewLoginPresenter implements IBasePresenter {
    /**
     * Every progress, toast and result callback goes to this view, and all requests dereference
     * it, so it must be non-null.
     */
    private INewLoginView mView;
    private FuWanModel model;

    public NewLoginPresenter(INewLoginView mView) {
        this.mView = mView;
        model = new FuWanModel();
    }

    /**
     * Requests an SMS code for mobile with type fixed to "1". Code 0 passes the server msg to
     * setSmsCode, while any other code or a network failure goes to failSmsCode. On the success
     * path the progress is hidden in OnCompleted rather than OnSuccess.
     */
    public void getSmsCode(String mobile) {
        mView.showProgress();
        Map<String, String> map = new HashMap<>();
        map.put("mobile", mobile);
        map.put("type", "1");
        model.getSmsCode(map)
                .compose(mView.bindUntilEvent(ActivityEvent.DESTROY))
                .subscribe(new AbSubscriber<ResponseBean>() {
                    @Override
                    public void OnSuccess(ResponseBean beanT) {
                        if (beanT.code == 0) {
                            mView.setSmsCode(beanT.msg);
                        } else {
                            mView.failSmsCode(beanT.msg);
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
     * Checks mobile, then code, then the agreement flag, showing one toast and returning at the
     * first failure, so at most one message appears and no request is sent. TextUtils.isEmpty
     * treats null and "" alike. Only when all three pass is type turned into a string (2 becomes
     * "2") and the three fields sent through goLogin.
     */
    public void login(String mobile, String code,int type, boolean isChecKxieyi) {
        if (TextUtils.isEmpty(mobile)) {
            mView.toast("请输入个人账号");
            return;
        }
        if (TextUtils.isEmpty(code)) {
            mView.toast("请输入登录密码");
            return;
        }
        if (!isChecKxieyi) {
            mView.toast("请阅读协议");
            return;
        }

        Map<String, String> params = new HashMap();
        params.put("mobile", mobile);
        params.put("code", code);
        params.put("type", String.valueOf(type));
            goLogin(params);
    }

    /**
     * Reads the "mobile" and "code" entries of params and resends them as auth_mobile and
     * code_mobile, with yphone and pwd empty and status "1". String.valueOf turns a missing entry
     * into the text "null" instead of throwing.
     */
    public void newpromotion(Map<String, String> params) {
        mView.showProgress();
        Map<String, String> map = new HashMap();
        map.put("auth_mobile", String.valueOf(params.get("mobile")));
        map.put("code_mobile", String.valueOf(params.get("code")));
        map.put("yphone", "");
        map.put("pwd", "");
        map.put("status", "1");
        model.newpromotion(map)
                .compose(mView.bindUntilEvent(ActivityEvent.DESTROY))
                .subscribe(new AbSubscriber<ResponseBean>() {
                    @Override
                    public void OnSuccess(ResponseBean beanT) {
                        try {
                            if (beanT.code == 0) {
                                // data arrives as an untyped object, so it is written back to JSON
                                // and parsed as LoginEntity. Any exception from that round trip
                                // lands in the catch and is toasted.
                                String toJson = GsonUtils.getInstance().toJson(beanT.data);
                                LoginEntity loginEntity = GsonUtils.getInstance().fromJson(toJson, LoginEntity.class);
                                mView.loginSuccess(loginEntity);
                            } else {
                                mView.toast(beanT.msg);
                            }
                        } catch (Exception e) {
                            e.printStackTrace();
                            mView.toast(ApiException.from(e).getMsg());
                        }
                    }

                    @Override
                    public void OnFail(ApiException e) {
                        mView.hideProgress();
                        mView.toast(e.getMsg());
                    }

                    @Override
                    public void OnCompleted() {
                        mView.hideProgress();
                    }
                });
    }

    /**
     * Posts the login map and hides progress as soon as a response arrives, because OnCompleted
     * here does nothing. Network failures hide it in OnFail instead.
     */
    private void goLogin(Map<String, String> map) {
        mView.showProgress();
        model.goLogin(map)
                .compose(mView.bindUntilEvent(ActivityEvent.DESTROY))
                .subscribe(new AbSubscriber<ResponseBean>() {
                    @Override
                    public void OnSuccess(ResponseBean beanT) {
                        mView.hideProgress();
                        // A failure to convert data into LoginEntity is toasted instead of
                        // loginSuccess.
                        try {
                            if (beanT.code == 0) {
                                String toJson = GsonUtils.getInstance().toJson(beanT.data);
                                LoginEntity loginEntity = GsonUtils.getInstance().fromJson(toJson, LoginEntity.class);
                                // The entity is given loginType 0 on this path before the view
                                // receives it, whereas newpromotion does not assign loginType.
                                loginEntity.loginType = 0;
                                mView.loginSuccess(loginEntity);
                            } else {
                                mView.toast(beanT.msg);
                            }
                        } catch (Exception e) {
                            e.printStackTrace();
                            mView.toast(ApiException.from(e).getMsg());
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
