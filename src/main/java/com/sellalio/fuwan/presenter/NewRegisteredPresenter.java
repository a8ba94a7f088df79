/*
 * Backs the registration screen: it requests SMS codes and submits the registration form through
 * FuWanModel, reporting progress, messages and the resulting LoginEntity to INewRegisteredView.
 * Both requests are bound to the activity's DESTROY event and treat response code 0 as success.
 * Progress is hidden by OnCompleted on the success path and by OnFail on network failures.
 */
package com.sellalio.fuwan.presenter;

import com.trello.rxlifecycle2.android.ActivityEvent;
import com.sellalio.common.base.IBasePresenter;
import com.sellalio.common.bean.ResponseBean;
import com.sellalio.common.exception.ApiException;
import com.sellalio.common.rx.AbSubscriber;
import com.sellalio.common.uitls.GsonUtils;
import com.sellalio.fuwan.entity.LoginEntity;
import com.sellalio.fuwan.entity.LoginInfo;
import com.sellalio.fuwan.model.FuWanModel;
import com.sellalio.fuwan.view.INewRegisteredView;

import java.util.HashMap;
import java.util.Map;

public class NewRegisteredPresenter implements IBasePresenter {
    FuWanModel model;

    INewRegisteredView mView;

    public NewRegisteredPresenter(INewRegisteredView view) {
        this.mView = view;
        model = new FuWanModel();
    }

    /**
     * Same request as the login screen's SMS call: mobile plus type "1". The server msg is
     * forwarded to setSmsCode on code 0 and to failSmsCode for other codes or a network failure.
     */
    public void getSmsCode(String mobile) {
        mView.showProgress();
        Map map = new HashMap();
        map.put("mobile",mobile);
        map.put("type", String.valueOf(1));
        model.getSmsCode(map)
                .compose(mView.bindUntilEvent(ActivityEvent.DESTROY))
                .subscribe(new AbSubscriber<ResponseBean>() {
                    @Override
                    public void OnSuccess(ResponseBean beanT) {
                        if (beanT.code == 0) {
                            mView.setSmsCode(beanT.msg);
                        }else {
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
     * Copies the form from loginInfo into the request keys: auth_mobile, code_mobile, the
     * invited_code field under yphone, pwd, and a fixed status of "1". Null fields are stored in
     * the HashMap as null values.
     */
    public void newpromotion(LoginInfo loginInfo) {
        mView.showProgress();

        Map<String, String> map = new HashMap<>();
        map.put("auth_mobile",loginInfo.auth_mobile);
        map.put("code_mobile",loginInfo.code_mobile);
        map.put("yphone",loginInfo.invited_code);
        map.put("pwd",loginInfo.pwd);
        map.put("status", "1");

        model.newpromotion(map)
                .compose(mView.bindUntilEvent(ActivityEvent.DESTROY))
                .subscribe(new AbSubscriber<ResponseBean>() {
                    @Override
                    public void OnSuccess(ResponseBean beanT) {
                        // Non-zero codes toast the server msg. A failure to convert data into
                        // LoginEntity is toasted too.
                        try {
                            if (beanT.code == 0 ) {
                                // data is untyped, so it is written back to JSON and parsed as
                                // LoginEntity. The entity goes straight to loginSuccess without
                                // loginType being set, and a conversion failure is toasted through
                                // ApiException.from.
                                String toJson = GsonUtils.getInstance().toJson(beanT.data);
                                LoginEntity loginEntity = GsonUtils.getInstance().fromJson(toJson, LoginEntity.class);
                                mView.loginSuccess(loginEntity);
                            }else {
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

}
