/*
 * Loads a volt history screen with two independent requests, both bound to the activity's DESTROY
 * event. getVoltList fetches one page of records and sets UI status 6 on success. It sets status 3
 * on a non-zero code, on an exception thrown while parsing or in the view callback, or on a
 * transport failure. getUserInfo fetches a user by a given id and passes the parsed LoginEntity to
 * bindLoginView. Unlike the other user lookups in these presenters, it does not write that user to
 * UserInfoManager.
 */
package com.sellalio.fuwan.presenter.mine;

import com.trello.rxlifecycle2.android.ActivityEvent;
import com.sellalio.common.base.IBasePresenter;
import com.sellalio.common.bean.ResponseBean;
import com.sellalio.common.exception.ApiException;
import com.sellalio.common.rx.AbSubscriber;
import com.sellalio.common.uitls.GsonUtils;
import com.sellalio.fuwan.entity.LoginEntity;
import com.sellalio.fuwan.entity.VoltListEntity;
import com.sellalio.fuwan.model.FuWanModel;
import com.sellalio.fuwan.view.mine.IVoltNumView;

import java.util.HashMap;
import java.util.Map;

/**
 * 伏特记录：分页记录与用户的伏特余额
 */
public class VoltNumPresenter implements IBasePresenter {
    FuWanModel model;
    IVoltNumView mView;

    public VoltNumPresenter(IVoltNumView view) {
        this.mView = view;
        this.model = new FuWanModel();
    }

    public void getVoltList(int page) {
        Map<String, String> params = new HashMap<>();
        // The page goes as decimal text, so 2 becomes "2"; the caller tracks which page comes
        // next.
        params.put("page", String.valueOf(page));
        model.getVoltList(params).compose(mView.bindUntilEvent(ActivityEvent.DESTROY))
                .subscribe(new AbSubscriber<ResponseBean>() {
                    @Override
                    public void OnSuccess(ResponseBean bean) {
                        try {
                            if (bean.code == 0) {
                                // Status 6 is set before parsing, so if parsing throws, the catch
                                // replaces it with 3.
                                mView.bindUiStatus(6);
                                String json = GsonUtils.getInstance().toJson(bean.data);
                                mView.setVoltList(GsonUtils.getInstance().fromJson(json, VoltListEntity.class));
                            } else {
                                mView.bindUiStatus(3);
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
     * The id comes from the caller, not from UserInfoManager, so any id passed in is looked up.
     */
    public void getUserInfo(int userId) {
        Map<String, String> params = new HashMap<>();
        params.put("userId", String.valueOf(userId));
        model.getUserInfo(params).compose(mView.bindUntilEvent(ActivityEvent.DESTROY))
                .subscribe(new AbSubscriber<ResponseBean>() {
                    @Override
                    public void OnSuccess(ResponseBean bean) {
                        // A non-zero code is dropped with no toast and no status change; only
                        // transport failures show a message.
                        if (bean.code == 0) {
                            String json = GsonUtils.getInstance().toJson(bean.data);
                            mView.bindLoginView(GsonUtils.getInstance().fromJson(json, LoginEntity.class));
                        }
                    }

                    @Override
                    public void OnFail(ApiException e) {
                        mView.toast(e.getMsg());
                    }

                    @Override
                    public void OnCompleted() {
                    }
                });
    }
}
