/*
 * Drives a dialog's two server calls through FuWanModel: one posts an id and only clears the
 * progress indicator, the other fetches a user's profile, stores it with UserInfoManager and asks
 * the view to redraw from it. Each call builds a string map of parameters, binds the returned
 * stream to the fragment's DESTROY event, and reports back through the ITurnOnDialogView
 * callbacks. The profile call shows progress before sending and hides it on both its success and
 * failure paths.
 */
package com.sellalio.fuwan.presenter.dialog;

import com.trello.rxlifecycle2.android.FragmentEvent;
import com.sellalio.common.base.IBasePresenter;
import com.sellalio.common.bean.ResponseBean;
import com.sellalio.common.exception.ApiException;
import com.sellalio.common.rx.AbSubscriber;
import com.sellalio.common.uitls.GsonUtils;
import com.sellalio.fuwan.entity.LoginEntity;
import com.sellalio.fuwan.model.FuWanModel;
import com.sellalio.fuwan.model.UserInfoManager;
import com.sellalio.fuwan.view.dialog.ITurnOnDialogView;

import java.util.HashMap;
import java.util.Map;

public class TurnOnDialogPresenter implements IBasePresenter {
    /**
     * View that receives the progress, toast and rebind calls; it is set once in the constructor.
     */
    ITurnOnDialogView mView;
    /**
     * Each presenter creates its own FuWanModel, which supplies the request streams.
     */
    FuWanModel model;

    public TurnOnDialogPresenter(ITurnOnDialogView mView) {
        this.mView = mView;
        model = new FuWanModel();
    }

    /**
     * Sends the id under key "id". A successful reply hides progress; a failure hides it and shows
     * the error.
     */
    public void zhuanPaipay(String id) {
        Map<String, String> map = new HashMap<>();
        map.put("id", id);
        // Binding to DESTROY ends the request's stream when the fragment is destroyed, so no
        // callback reaches a view that is gone.
        model.zhuanPaipay(map)
                .compose(mView.bindUntilEvent(FragmentEvent.DESTROY))
                .subscribe(new AbSubscriber<ResponseBean>() {
                    @Override
                    public void OnSuccess(ResponseBean bean) {
                        mView.hideProgress();
                    }

                    @Override
                    public void OnCompleted() {

                    }

                    @Override
                    public void OnFail(ApiException e) {
                        mView.hideProgress();
                        mView.toast(e.getMsg());
                    }
                });
    }

    /**
     * Loads the profile of user id, sent as the string "userId" (42 becomes "42"); on code 0,
     * UserInfoManager.updateUser runs before bindUserInfoView is called.
     */
    public void getUserInfo(final int id) {
        mView.showProgress();
        Map<String, String> map = new HashMap<>();
        map.put("userId", String.valueOf(id));
        model.getUserInfo(map)
                .compose(mView.bindUntilEvent(FragmentEvent.DESTROY))
                .subscribe(new AbSubscriber<ResponseBean>() {
                    @Override
                    public void OnSuccess(ResponseBean bean) {
                        // Progress is hidden first, so it is cleared whether the parsing below
                        // succeeds or throws.
                        mView.hideProgress();
                        try {
                            // A non-zero code shows the server's message.
                            if (bean.code == 0) {
                                // bean.data is written back to JSON and parsed again to get a
                                // typed LoginEntity.
                                String json = GsonUtils.getInstance().toJson(bean.data);
                                LoginEntity loginEntity = GsonUtils.getInstance().fromJson(json, LoginEntity.class);
                                UserInfoManager.updateUser(loginEntity);
                                mView.bindUserInfoView();
                            } else {
                                mView.toast(bean.msg);
                            }
                        } catch (Exception e) {
                            e.printStackTrace();
                            // A parse or view error is shown, not sent again.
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
