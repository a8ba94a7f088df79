/*
 * Loads the points history page by page and refreshes the current user's details. pointsRecorded
 * sets status 6 and passes a VoltListEntity to the view. getUserInfo parses a LoginEntity, stores
 * it through UserInfoManager and then shows it with bindLoginView. The two calls are independent,
 * keep no state, and are both bound to the activity's DESTROY event.
 */
package com.sellalio.fuwan.presenter.rightscenter;

import com.trello.rxlifecycle2.android.ActivityEvent;
import com.sellalio.common.base.IBasePresenter;
import com.sellalio.common.bean.ResponseBean;
import com.sellalio.common.exception.ApiException;
import com.sellalio.common.rx.AbSubscriber;
import com.sellalio.common.uitls.GsonUtils;
import com.sellalio.fuwan.entity.LoginEntity;
import com.sellalio.fuwan.entity.VoltListEntity;
import com.sellalio.fuwan.model.FuWanModel;
import com.sellalio.fuwan.model.UserInfoManager;
import com.sellalio.fuwan.view.rightscenter.IPointsRecordedView;

import java.util.HashMap;
import java.util.Map;

/**
 * 积分记录分页，以及用户当前积分
 */
public class PointsRecordedPresenter implements IBasePresenter {
    IPointsRecordedView mView;

    FuWanModel model;

    public PointsRecordedPresenter(IPointsRecordedView mView) {
        this.mView = mView;
        model = new FuWanModel();
    }

    public void pointsRecorded(int page) {
        Map<String, String> map = new HashMap<>();
        // Only the page number is sent; the caller keeps track of which page to load next.
        map.put("page", String.valueOf(page));
        model.pointsRecorded(map).compose(mView.bindUntilEvent(ActivityEvent.DESTROY))
                .subscribe(new AbSubscriber<ResponseBean>() {
                    @Override
                    public void OnSuccess(ResponseBean data) {
                        try {
                            // Status 6 is set before conversion, so a conversion exception moves
                            // it on to status 3.
                            mView.bindUiStatus(6);
                            String json = GsonUtils.getInstance().toJson(data.data);
                            mView.pointsRecorded(GsonUtils.getInstance().fromJson(json, VoltListEntity.class));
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
     * 成功时同时更新本地缓存的用户
     */
    public void getUserInfo(int userId) {
        Map<String, String> map = new HashMap<>();
        map.put("userId", String.valueOf(userId));
        model.getUserInfo(map).compose(mView.bindUntilEvent(ActivityEvent.DESTROY))
                .subscribe(new AbSubscriber<ResponseBean>() {
                    @Override
                    public void OnSuccess(ResponseBean data) {
                        try {
                            // A non-zero code, a failed request or a conversion exception leaves
                            // both the cache and the view unchanged, and nothing is shown to the
                            // user.
                            if (data.code == 0) {
                                String json = GsonUtils.getInstance().toJson(data.data);
                                LoginEntity loginEntity = GsonUtils.getInstance().fromJson(json, LoginEntity.class);
                                // The cache is updated before the view is told, so anything the
                                // view reads from UserInfoManager while binding already sees the
                                // new user.
                                UserInfoManager.updateUser(loginEntity);
                                mView.bindLoginView(loginEntity);
                            }
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }

                    @Override
                    public void OnFail(ApiException e) {
                    }

                    @Override
                    public void OnCompleted() {
                    }
                });
    }
}
