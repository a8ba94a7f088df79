/*
 * Drives the personal-center tab from the cached login state. checkLogin shows the logged-out view
 * unless both a cached user and a non-zero stored "userId" exist; otherwise it fetches the user's
 * profile and the red-number data. getUserInfo stores the fetched user through UserInfoManager
 * before binding the logged-in view. It falls back to the logged-out view on a non-zero code, a
 * parse error or a request failure. Both requests are bound to the fragment's DESTROY event, so
 * their callbacks stop once the fragment is destroyed.
 */
package com.sellalio.fuwan.presenter.fragment;

import com.trello.rxlifecycle2.android.FragmentEvent;
import com.sellalio.common.base.IBasePresenter;
import com.sellalio.common.bean.ResponseBean;
import com.sellalio.common.exception.ApiException;
import com.sellalio.common.rx.AbSubscriber;
import com.sellalio.common.uitls.GsonUtils;
import com.sellalio.common.uitls.SharedPreferencesHelper;
import com.sellalio.fuwan.entity.LoginEntity;
import com.sellalio.fuwan.entity.MyRedNumEntity;
import com.sellalio.fuwan.model.FuWanModel;
import com.sellalio.fuwan.model.UserInfoManager;
import com.sellalio.fuwan.view.fragment.ITabPersonalCenterView;

import java.util.HashMap;
import java.util.Map;

public class TabPersonalCenterPresenter implements IBasePresenter {
    ITabPersonalCenterView mView;
    FuWanModel model;

    public TabPersonalCenterPresenter(ITabPersonalCenterView iTabPersonalCenterView) {
        this.mView = iTabPersonalCenterView;
        model = new FuWanModel();
    }

    /**
     * 获取用户信息
     */
    public void getUserInfo(int userId) {

        Map<String, String> paramsMap = new HashMap<>();
        paramsMap.put("userId", String.valueOf(userId));

        model.getUserInfo(paramsMap).compose(mView.bindUntilEvent(FragmentEvent.DESTROY))
                .subscribe(new AbSubscriber<ResponseBean>() {
                    @Override
                    public void OnSuccess(ResponseBean beans) {
                        try {
                            // Only code 0 counts as logged in; beans.data is turned into a
                            // LoginEntity by serializing it to JSON and parsing that text back.
                            if (beans.code == 0) {
                                //登录成功
                                String data = GsonUtils.getInstance().toJson(beans.data);
                                LoginEntity loginEntity = GsonUtils.getInstance().fromJson(data, LoginEntity.class);
                                // The fetched user goes to UserInfoManager first, whose getUser is
                                // what checkLogin and checkIsLogin test.
                                UserInfoManager.updateUser(loginEntity);
                                mView.bindLoginView(loginEntity);
                            } else {
                                mView.bindNoLoginView();
                            }
                        } catch (Exception e) {
                            // A payload that fails to convert is treated the same as a logged-out
                            // response.
                            e.printStackTrace();
                            mView.bindNoLoginView();
                        }
                    }

                    @Override
                    public void OnFail(ApiException e) {
                        mView.bindNoLoginView();
                    }

                    @Override
                    public void OnCompleted() {

                    }
                });

    }

    public void checkLogin() {
        // The preference defaults to 0 when absent, so a missing or zero id counts as logged out
        // even if a user object is cached.
        if (UserInfoManager.getUser() == null ||
                SharedPreferencesHelper.getInstance().getInt("userId", 0) == 0) {
            mView.bindNoLoginView();
        } else {
            // The id comes from the cached user, not the preference; the two requests run side by
            // side, so either may finish first.
            getUserInfo(UserInfoManager.getUser().id);

            myRedNum();
        }
    }

    public boolean checkIsLogin() {
        if (UserInfoManager.getUser() == null ||
                SharedPreferencesHelper.getInstance().getInt("userId", 0) == 0) {
            return false;
        }
        return true;
    }

    private void myRedNum() {
        model.myRedNum().compose(mView.bindUntilEvent(FragmentEvent.DESTROY))
                .subscribe(new AbSubscriber<ResponseBean>() {
                    @Override
                    public void OnCompleted() {

                    }

                    @Override
                    public void OnSuccess(ResponseBean beans) {
                        // The response code is not checked, so any data that parses is bound;
                        // parse errors are only logged and failures ignored, which leaves the
                        // counts unbound.
                        MyRedNumEntity entity = null;
                        try {
                            String data = GsonUtils.getInstance().toJson(beans.data);
                            entity = GsonUtils.getInstance().fromJson(data, MyRedNumEntity.class);
                            mView.bindMyRedNum(entity);
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }

                    @Override
                    public void OnFail(ApiException e) {

                    }
                });
    }
}
