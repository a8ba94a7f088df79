/*
 * Loads account information for a user id and binds it to an IMyWalletView as a LoginEntity. The
 * request is composed with bindUntilEvent(ActivityEvent.DESTROY). A delivered response reports
 * status 6, and a parse or request failure reports 3.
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
import com.sellalio.fuwan.view.mine.IMyWalletView;

import java.util.HashMap;
import java.util.Map;

public class MyWalletPresenter implements IBasePresenter {
    FuWanModel model;
    IMyWalletView mView;

    public MyWalletPresenter(IMyWalletView view) {
        this.mView = view;
        this.model = new FuWanModel();
    }

    /**
     * 资产信息
     */
    public void getUserInfo(int userId) {
        Map<String, String> params = new HashMap<>();
        // The id is sent under the key userId as a decimal string.
        params.put("userId", String.valueOf(userId));
        model.getUserInfo(params).compose(mView.bindUntilEvent(ActivityEvent.DESTROY))
                .subscribe(new AbSubscriber<ResponseBean>() {
                    @Override
                    public void OnSuccess(ResponseBean bean) {
                        try {
                            // Status 6 is set for every delivered response, so with a nonzero code
                            // the view gets 6 and no entity.
                            mView.bindUiStatus(6);
                            // Only code 0 is parsed; for example, code 1 skips both parsing and
                            // bindLoginView.
                            if (bean.code == 0) {
                                String json = GsonUtils.getInstance().toJson(bean.data);
                                LoginEntity entity = GsonUtils.getInstance().fromJson(json, LoginEntity.class);
                                mView.bindLoginView(entity);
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
                        // This is the presenter's only hideProgress call; OnFail does not make
                        // one.
                        mView.hideProgress();
                    }
                });
    }
}
