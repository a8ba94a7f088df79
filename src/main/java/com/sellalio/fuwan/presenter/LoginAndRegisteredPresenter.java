/*
 * Drives a phone login/register screen: requesting an SMS code, checking the form and sending the
 * login request. login() validates the input and passes a map to newpromotion(). newpromotion()
 * renames the keys to the server's field names and sends them. On success it registers the user's
 * id as the push alias and hands the LoginEntity to the view. Each request shows progress first,
 * hides it in OnFail or OnCompleted, and is disposed when the activity is destroyed. goLogin() is
 * a second path that sends its map unchanged and marks the entity with loginType 0.
 */
package com.sellalio.fuwan.presenter;

import android.text.TextUtils;

import cn.jpush.android.api.JPushInterface;

import com.trello.rxlifecycle2.android.ActivityEvent;
import com.sellalio.common.base.IBasePresenter;
import com.sellalio.common.bean.ResponseBean;
import com.sellalio.common.exception.ApiException;
import com.sellalio.common.rx.AbSubscriber;
import com.sellalio.common.uitls.GsonUtils;
import com.sellalio.fuwan.MApplication;
import com.sellalio.fuwan.entity.LoginEntity;
import com.sellalio.fuwan.model.FuWanModel;
import com.sellalio.fuwan.view.ILoginAndRegisteredView;

import java.util.HashMap;
import java.util.Map;

public class LoginAndRegisteredPresenter implements IBasePresenter {
    ILoginAndRegisteredView mView;
    FuWanModel model;

    public LoginAndRegisteredPresenter(ILoginAndRegisteredView view) {
        this.mView = view;
        model = new FuWanModel();
    }

    /**
     * 获取验证码
     *
     * @param phone 手机号码
     */
    public void getSmsCode(String phone) {
        // OnSuccess does not hide this progress; OnCompleted does, while OnFail hides it itself.
        mView.showProgress();
        Map<String, String> params = new HashMap<>();
        params.put("mobile", phone);
        // Type "1" is sent with every SMS request from this presenter.
        params.put("type", "1");
        model.getSmsCode(params)
                .compose(mView.bindUntilEvent(ActivityEvent.DESTROY))
                .subscribe(new AbSubscriber<ResponseBean>() {
                    @Override
                    public void OnSuccess(ResponseBean responseBean) {
                        if (responseBean.code==0){
                            // On code 0 the server's msg text is what reaches setSmsCode. Any
                            // other code passes msg to failSmsCode instead.
                            mView.setSmsCode(responseBean.msg);
                        }else {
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
     * 登录 注册
     *
     * @param authMobile
     * @param codeMobile
     */
    public void login(String authMobile, String codeMobile, int isLogin, boolean isRead) {
        // The checks run in order and stop at the first failure, so only one toast shows: empty
        // account, then empty code, then the agreement not read. No request is made unless all
        // three pass.
        if (TextUtils.isEmpty(authMobile)) {
            mView.toast("请输入个人账号");
        } else if (TextUtils.isEmpty(codeMobile)) {
            mView.toast("请输入登录密码");
        } else if (!isRead) {
            mView.toast("请阅读协议");
        } else {
            Map<String, String> params = new HashMap<>();
            params.put("mobile", authMobile);
            params.put("code", codeMobile);
            // isLogin travels as text, e.g. 1 becomes "1", and newpromotion forwards it under
            // "status".
            params.put("type", String.valueOf(isLogin));
            newpromotion(params);
        }
    }

    /**
     * 登录接口，成功后设置推送别名
     *
     * @param params
     */
    public void newpromotion(Map<String, String> params) {
        mView.showProgress();
        Map<String, String> requestParams = new HashMap<>();
        // String.valueOf on a key that is absent from params yields the text "null". A caller of
        // this public method must therefore supply "mobile", "code" and "type".
        requestParams.put("auth_mobile", String.valueOf(params.get("mobile")));
        requestParams.put("code_mobile", String.valueOf(params.get("code")));
        // yphone and pwd are always sent, both as empty strings.
        requestParams.put("yphone", "");
        requestParams.put("pwd", "");
        // The login/register choice that login() put under "type".
        requestParams.put("status", String.valueOf(params.get("type")));
        model.newpromotion(requestParams)
                .compose(mView.bindUntilEvent(ActivityEvent.DESTROY))
                .subscribe(new AbSubscriber<ResponseBean>() {
                    @Override
                    public void OnSuccess(ResponseBean responseBean) {
                        try {
                            if (responseBean.code == 0) {
                                String json = GsonUtils.getInstance().toJson(responseBean.data);
                                LoginEntity entity = GsonUtils.getInstance().fromJson(json, LoginEntity.class);
                                //设置推送标志
                                JPushInterface.deleteAlias(MApplication.getAppContext(), entity.id);
                                // entity.id is passed to both JPush calls as the operation's
                                // sequence number and, as text, becomes the alias. deleteAlias is
                                // issued before setAlias.
                                JPushInterface.setAlias(MApplication.getAppContext(), entity.id, String.valueOf(entity.id));
                                // loginSuccess is reached only if parsing and both push calls
                                // finish without throwing.
                                mView.loginSuccess(entity);
                            } else {
                                // A non-zero code is shown only as a toast of the server's msg;
                                // loginSuccess is not called.
                                mView.toast(responseBean.msg);
                            }
                        } catch (Exception e) {
                            // A parse or push error is toasted instead of loginSuccess, and
                            // progress is still hidden by OnCompleted.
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
     * 登录
     *
     * @param params
     */
    private void goLogin(Map<String, String> params) {
        // Here OnCompleted does nothing, so OnSuccess hides the progress as its first step.
        mView.showProgress();
        model.goLogin(params)
                .compose(mView.bindUntilEvent(ActivityEvent.DESTROY))
                .subscribe(new AbSubscriber<ResponseBean>() {
                    @Override
                    public void OnSuccess(ResponseBean responseBean) {
                        mView.hideProgress();
                        try {
                            if (responseBean.code == 0) {
                                String json = GsonUtils.getInstance().toJson(responseBean.data);
                                LoginEntity entity = GsonUtils.getInstance().fromJson(json, LoginEntity.class);
                                // loginType is forced to 0 before the view sees the entity;
                                // newpromotion leaves the parsed value as it is.
                                entity.loginType = 0;
                                mView.loginSuccess(entity);
                            } else {
                                mView.toast(responseBean.msg);
                            }
                        } catch (Exception e) {
                            e.printStackTrace();
                            // ApiException.from wraps any caught exception so that the toast can
                            // show its message text.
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
