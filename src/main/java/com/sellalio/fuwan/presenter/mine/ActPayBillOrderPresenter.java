/*
 * Requests the user's profile and stores it through UserInfoManager, without binding any user data
 * to the view. A code-0 response is converted to LoginEntity by a JSON round trip; a non-zero code
 * changes nothing and shows nothing. The request stops with the activity's DESTROY event.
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
import com.sellalio.fuwan.view.mine.IActPayBillOrderView;

import java.util.HashMap;
import java.util.Map;

/**
 * Keeps the cached user up to date for the pay-bill screen. Only a failure is shown to the view.
 */
public class ActPayBillOrderPresenter implements IBasePresenter {
    IActPayBillOrderView mView;
    FuWanModel model;

    public ActPayBillOrderPresenter(IActPayBillOrderView iActPayBillOrderView) {
        this.mView = iActPayBillOrderView;
        model = new FuWanModel();
    }

    /**
     * 获取用户信息
     */
    public void getUserInfo(int userId) {
        Map<String, String> paramsMap = new HashMap<>();
        paramsMap.put("userId", String.valueOf(userId));

        // Each call subscribes to a new request, so with overlapping calls the response handled
        // last decides the cached user.
        model.getUserInfo(paramsMap).compose(mView.bindUntilEvent(ActivityEvent.DESTROY))
                .subscribe(new AbSubscriber<ResponseBean>() {
                    @Override
                    public void OnSuccess(ResponseBean beans) {
                        try {
                            if (beans.code == 0) {
                                //登录成功
                                String data = GsonUtils.getInstance().toJson(beans.data);
                                LoginEntity loginEntity = GsonUtils.getInstance().fromJson(data, LoginEntity.class);
                                // The cache is the only thing this success path updates; the view
                                // is not called.
                                UserInfoManager.updateUser(loginEntity);
                            }
                        } catch (Exception e) {
                            e.printStackTrace();
                            // A parse error or a failed request shows its message and is not
                            // sent again.
                            mView.toast(ApiException.from(e).getMsg());
                        }
                    }

                    @Override
                    public void OnFail(ApiException e) {
                        // Request failures toast their ApiException message, the same way parse
                        // errors do.
                        mView.toast(e.getMsg());
                    }

                    @Override
                    public void OnCompleted() {

                    }
                });

    }
}
