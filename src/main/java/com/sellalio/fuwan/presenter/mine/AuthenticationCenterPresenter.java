/*
 * Refreshes the logged-in user's record from the server. checkLogin sends the stored user's id. On
 * code 0 it parses the reply into a LoginEntity, writes it to UserInfoManager, then passes the
 * same object to the view. Because the store is updated first, anything the view reads from
 * UserInfoManager during userInfo is already current. Non-zero codes and transport failures both
 * end as a toast and leave the stored user unchanged.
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
import com.sellalio.fuwan.view.mine.IAuthenticationCenterView;

import java.util.HashMap;
import java.util.Map;

/**
 * Loads the logged-in user, whose isShiming and isBank the authentication centre shows.
 */
public class AuthenticationCenterPresenter implements IBasePresenter {
    IAuthenticationCenterView mView;
    FuWanModel model;

    public AuthenticationCenterPresenter(IAuthenticationCenterView view) {
        this.mView = view;
        model = new FuWanModel();
    }

    public void checkLogin() {
        Map<String, String> paramsMap = new HashMap<>();
        // getUser() is dereferenced directly, so a user must already be stored before checkLogin
        // runs; its id is sent as text under userId.
        paramsMap.put("userId", String.valueOf(UserInfoManager.getUser().id));
        model.getUserInfo(paramsMap).compose(mView.bindUntilEvent(ActivityEvent.DESTROY))
                .subscribe(new AbSubscriber<ResponseBean>() {
                    @Override
                    public void OnSuccess(ResponseBean beans) {
                        if (beans.code == 0) {
                            String data = GsonUtils.getInstance().toJson(beans.data);
                            LoginEntity loginEntity = GsonUtils.getInstance().fromJson(data, LoginEntity.class);
                            // The stored user is replaced before the view is told, so both hold
                            // the same object.
                            UserInfoManager.updateUser(loginEntity);
                            mView.userInfo(loginEntity);
                        } else {
                            mView.toast(beans.msg);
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
