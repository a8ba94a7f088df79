/*
 * Saves a new nickname. editUserData shows progress and sends only the nickname field. For any
 * reply it then hides progress and shows the server message. On code 0 the returned data is parsed
 * as a LoginEntity and handed to UserInfoManager before editUserDataSuccess runs, so the view sees
 * the updated user when it reacts. A transport failure hides progress and shows the exception's
 * message.
 */
package com.sellalio.fuwan.presenter.mine;

import com.trello.rxlifecycle2.android.ActivityEvent;
import com.sellalio.common.base.IBasePresenter;
import com.sellalio.common.bean.ResponseBean;
import com.sellalio.common.exception.ApiException;
import com.sellalio.common.rx.AbSubscriber;
import com.sellalio.common.uitls.GsonUtils;
import com.sellalio.fuwan.entity.LoginEntity;
import com.sellalio.fuwan.model.FuWanModel;
import com.sellalio.fuwan.model.UserInfoManager;
import com.sellalio.fuwan.view.mine.IMyInfoView;

import java.util.HashMap;
import java.util.Map;

/**
 * Saves the user's profile; the server answers with the updated user, which is stored.
 */
public class MyInfoPresenter implements IBasePresenter {
    IMyInfoView mView;
    FuWanModel model;

    public MyInfoPresenter(IMyInfoView view) {
        this.mView = view;
        model = new FuWanModel();
    }

    public void editUserData(String nickname) {
        mView.showProgress();
        Map<String, String> paramsMap = new HashMap<>();
        // Only nickname is sent; no other profile field is part of this request.
        paramsMap.put("nickname", nickname);
        model.edituserdata(paramsMap).compose(mView.bindUntilEvent(ActivityEvent.DESTROY))
                .subscribe(new AbSubscriber<ResponseBean>() {
                    @Override
                    public void OnSuccess(ResponseBean beans) {
                        mView.hideProgress();
                        // The message is shown before the code is checked, so both success and
                        // rejection show a toast.
                        mView.toast(beans.msg);
                        if (beans.code == 0) {
                            String data = GsonUtils.getInstance().toJson(beans.data);
                            // The stored user is replaced by the server's copy, not patched with
                            // the local nickname.
                            UserInfoManager.updateUser(GsonUtils.getInstance().fromJson(data, LoginEntity.class));
                            mView.editUserDataSuccess();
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
