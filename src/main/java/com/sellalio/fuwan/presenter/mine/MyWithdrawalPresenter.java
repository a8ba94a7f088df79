/*
 * Submits a caller-built balance request and loads system settings for an IMyWithdrawalView, with
 * both requests composed with bindUntilEvent(ActivityEvent.DESTROY). mybalance shows progress
 * itself, hides it in both outcomes, toasts the server or error message, and calls
 * myBalanceSuccess only for code 0. systemSetting parses the settings into SystemSettingEntity and
 * stores them through UserInfoManager.updateSetting before it reports status 6.
 */
package com.sellalio.fuwan.presenter.mine;

import com.trello.rxlifecycle2.android.ActivityEvent;
import com.sellalio.common.base.IBasePresenter;
import com.sellalio.common.bean.ResponseBean;
import com.sellalio.common.exception.ApiException;
import com.sellalio.common.rx.AbSubscriber;
import com.sellalio.common.uitls.GsonUtils;
import com.sellalio.fuwan.entity.SystemSettingEntity;
import com.sellalio.fuwan.model.FuWanModel;
import com.sellalio.fuwan.model.UserInfoManager;
import com.sellalio.fuwan.view.mine.IMyWithdrawalView;

import java.util.Map;

public class MyWithdrawalPresenter implements IBasePresenter {
    FuWanModel model;
    IMyWithdrawalView mView;

    public MyWithdrawalPresenter(IMyWithdrawalView view) {
        this.mView = view;
        this.model = new FuWanModel();
    }

    /**
     * 余额保存
     */
    public void mybalance(Map<String, String> params) {
        // The params map is passed to the model as given; this method adds no keys.
        mView.showProgress();
        model.mybalance(params).compose(mView.bindUntilEvent(ActivityEvent.DESTROY))
                .subscribe(new AbSubscriber<ResponseBean>() {
                    @Override
                    public void OnSuccess(ResponseBean bean) {
                        mView.hideProgress();
                        // Shown for every delivered response, before the code is checked; a null
                        // msg prints as "null".
                        mView.toast(String.valueOf(bean.msg));
                        // Any code other than 0 ends with the toast alone.
                        if (bean.code == 0) {
                            mView.myBalanceSuccess();
                        }
                    }

                    @Override
                    public void OnFail(ApiException e) {
                        mView.hideProgress();
                        mView.toast(String.valueOf(e.getMsg()));
                    }

                    @Override
                    public void OnCompleted() {
                    }
                });
    }

    /**
     * 系统配置项
     */
    public void systemSetting() {
        model.systemSettings().compose(mView.bindUntilEvent(ActivityEvent.DESTROY))
                .subscribe(new AbSubscriber<ResponseBean>() {
                    @Override
                    public void OnSuccess(ResponseBean bean) {
                        try {
                            String json = GsonUtils.getInstance().toJson(bean.data);
                            SystemSettingEntity entity = GsonUtils.getInstance().fromJson(json, SystemSettingEntity.class);
                            // The settings are stored before status 6 is reported. A parse failure
                            // skips both steps and reports 3.
                            UserInfoManager.updateSetting(entity);
                            mView.bindUiStatus(6);
                        } catch (Exception e) {
                            e.printStackTrace();
                            mView.bindUiStatus(3);
                        }
                    }

                    @Override
                    public void OnFail(ApiException e) {
                        // A request failure reports 3 without calling updateSetting.
                        mView.bindUiStatus(3);
                    }

                    @Override
                    public void OnCompleted() {
                    }
                });
    }
}
