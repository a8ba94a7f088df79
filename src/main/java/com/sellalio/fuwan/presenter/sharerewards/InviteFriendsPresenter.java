/*
 * Drives the invite-friends screen through four independent requests on one shared FuWanModel: a
 * paged friend list, user info for an id, the share list and a valid-user check. Each method
 * builds its parameters, calls the model, binds the stream to the activity's DESTROY event and
 * reports back through IInviteFriendsView callbacks or bindUiStatus. The methods share no state
 * besides the view and model, so they can be called in any order, and their results arrive in
 * whatever order the requests complete. OnFail and any exception while parsing both end in status
 * 3.
 */
package com.sellalio.fuwan.presenter.sharerewards;

import com.alibaba.android.arouter.launcher.ARouter;
import com.trello.rxlifecycle2.android.ActivityEvent;
import com.sellalio.common.base.IBasePresenter;
import com.sellalio.common.bean.ResponseBean;
import com.sellalio.common.exception.ApiException;
import com.sellalio.common.rx.AbSubscriber;
import com.sellalio.common.uitls.GsonUtils;
import com.sellalio.fuwan.entity.InviteFriendsEntity;
import com.sellalio.fuwan.entity.LoginEntity;
import com.sellalio.fuwan.entity.ShareRewardsEntity;
import com.sellalio.fuwan.entity.ValidUserEntity;
import com.sellalio.fuwan.model.FuWanModel;
import com.sellalio.fuwan.view.sharerewards.IInviteFriendsView;

import java.util.HashMap;
import java.util.Map;

public class InviteFriendsPresenter implements IBasePresenter {

    IInviteFriendsView mView;
    FuWanModel model;

    public InviteFriendsPresenter(IInviteFriendsView mView) {
        this.mView = mView;
        model = new FuWanModel();
    }

    /**
     * Loads one page of invited friends, sending the page number as its decimal string; for
     * example, page 2 becomes "2".
     */
    public void shareFriends(int page) {
        Map<String, String> map = new HashMap<>();
        map.put("page", String.valueOf(page));
        model.shareFriends(map).compose(mView.bindUntilEvent(ActivityEvent.DESTROY))
                .subscribe(new AbSubscriber<ResponseBean>() {
                    @Override
                    public void OnSuccess(ResponseBean t) {
                        try {
                            // Status 6 is sent before parsing, and no response code is checked, so
                            // any reply is parsed as InviteFriendsEntity.
                            mView.bindUiStatus(6);
                            String jsonData = GsonUtils.getInstance().toJson(t.data);
                            InviteFriendsEntity inviteFriendsEntity = GsonUtils.getInstance()
                                    .fromJson(jsonData, InviteFriendsEntity.class);
                            // A parse error never reaches inviteFriends; instead the catch sends
                            // status 3 after status 6 was already set.
                            mView.inviteFriends(inviteFriendsEntity);
                        } catch (Exception e) {
                            e.printStackTrace();
                            mView.bindUiStatus(3);
                        }

                    }

                    @Override
                    public void OnFail(ApiException e) {
                        mView.bindUiStatus(3);
                    }

                    @Override
                    public void OnCompleted() {

                    }
                });

    }

    /**
     * Sends the user id as a string under key userId to FuWanModel.getUserInfo.
     */
    public void getUserInfo(int userId) {
        Map<String, String> map = new HashMap<>();
        map.put("userId", String.valueOf(userId));
        model.getUserInfo(map).compose(mView.bindUntilEvent(ActivityEvent.DESTROY))
                .subscribe(new AbSubscriber<ResponseBean>() {
                    @Override
                    public void OnSuccess(ResponseBean t) {
                        try {
                            if (t.code == 0) {
                                String jsonData = GsonUtils.getInstance().toJson(t.data);
                                LoginEntity userInfo = GsonUtils.getInstance().fromJson(jsonData
                                        , LoginEntity.class);
                            }
                        } catch (Exception e) {
                            // Any exception while reading the reply sets status 3.
                            e.printStackTrace();
                            mView.bindUiStatus(3);
                        }
                    }

                    @Override
                    public void OnFail(ApiException e) {
                        mView.bindUiStatus(3);
                    }

                    @Override
                    public void OnCompleted() {
                        // This is the only place in this presenter that calls hideProgress, so
                        // only this request hides progress when its stream completes.
                        mView.hideProgress();
                    }
                });
    }

    /**
     * Follows the same flow as ExclusivePostersPresenter.shareList except that no status 6 is
     * sent. Code 101 opens the login route with page 1, and any other code is parsed as
     * ShareRewardsEntity.
     */
    public void shareList() {
        model.sharelist().compose(mView.bindUntilEvent(ActivityEvent.DESTROY))
                .subscribe(new AbSubscriber<ResponseBean>() {
                    @Override
                    public void OnSuccess(ResponseBean t) {
                        try {
                            // Neither branch sets a status on success, so the view's status
                            // changes here only through the catch.
                            if (101 == t.code) {
                                ARouter.getInstance().build("/ui/NewLoginActivity").
                                        withInt("page",1).navigation();
                            } else {
                                String jsonData = GsonUtils.getInstance().toJson(t.data);
                                ShareRewardsEntity rewardsEntity = GsonUtils.getInstance()
                                        .fromJson(jsonData, ShareRewardsEntity.class);
                                mView.shareSuccess(rewardsEntity);
                            }
                        } catch (Exception e) {
                            e.printStackTrace();
                            mView.bindUiStatus(3);
                        }
                    }

                    @Override
                    public void OnFail(ApiException e) {
                        mView.bindUiStatus(3);
                    }

                    @Override
                    public void OnCompleted() {

                    }
                });

    }

    /**
     * Takes no parameters and sends no status 6 on success; the mapped reply goes straight to
     * validUserSuccess.
     */
    public void validuser() {
        model.validuser().compose(mView.bindUntilEvent(ActivityEvent.DESTROY))
                .subscribe(new AbSubscriber<ResponseBean>() {
                    @Override
                    public void OnSuccess(ResponseBean t) {
                        try {
                            // the whole response, not only its data, is mapped here
                            String jsonData = GsonUtils.getInstance().toJson(t);
                            ValidUserEntity validUserEntity = GsonUtils.getInstance()
                                    .fromJson(jsonData, ValidUserEntity.class);
                            mView.validUserSuccess(validUserEntity);
                        } catch (Exception e) {
                            e.printStackTrace();
                            mView.bindUiStatus(3);
                        }
                    }

                    @Override
                    public void OnFail(ApiException e) {
                        // A failed request sets status 3, the same as a parse exception.
                        mView.bindUiStatus(3);
                    }

                    @Override
                    public void OnCompleted() {

                    }
                });
    }

}
