/*
 * Backs the cash-payment dialog of a re-auction with two requests, both bound to the fragment's
 * destroy event. getUserInfo fetches the user for the given id, saves it through UserInfoManager,
 * then tells the view to rebind. zppaipay sends the payment map. On code 0 it gives the parsed
 * ArousePaymentEntity to rechargeSuccess; any other code or a failure becomes a toast.
 */
package com.sellalio.fuwan.presenter.dialog;

import com.trello.rxlifecycle2.android.FragmentEvent;
import com.sellalio.common.base.IBasePresenter;
import com.sellalio.common.bean.ResponseBean;
import com.sellalio.common.exception.ApiException;
import com.sellalio.common.rx.AbSubscriber;
import com.sellalio.common.uitls.GsonUtils;
import com.sellalio.fuwan.entity.ArousePaymentEntity;
import com.sellalio.fuwan.entity.LoginEntity;
import com.sellalio.fuwan.model.FuWanModel;
import com.sellalio.fuwan.model.UserInfoManager;
import com.sellalio.fuwan.view.dialog.IPaymentMethodDialogView;

import java.util.HashMap;
import java.util.Map;

/**
 * Pays a re-auction's cash part: the fresh user (for the volt balance), then the payment order.
 */
public class PaymentMethodDialogPresenter implements IBasePresenter {
    IPaymentMethodDialogView mView;
    FuWanModel model;

    public PaymentMethodDialogPresenter(IPaymentMethodDialogView mView) {
        this.mView = mView;
        model = new FuWanModel();
    }

    public void getUserInfo(int id) {
        Map<String, String> map = new HashMap<>();
        // The id is sent as decimal text; for example 7 becomes "7".
        map.put("userId", String.valueOf(id));
        model.getUserInfo(map)
                .compose(mView.bindUntilEvent(FragmentEvent.DESTROY))
                .subscribe(new AbSubscriber<ResponseBean>() {
                    @Override
                    public void OnSuccess(ResponseBean bean) {
                        // Nonzero codes are dropped without any message; only a failed request is
                        // toasted.
                        if (bean.code == 0) {
                            String json = GsonUtils.getInstance().toJson(bean.data);
                            // The user is stored before the view is told, because bindUserInfoView
                            // receives no argument carrying the new user. Swapping the two calls
                            // would signal before the stored user changes.
                            UserInfoManager.updateUser(GsonUtils.getInstance().fromJson(json, LoginEntity.class));
                            mView.bindUserInfoView();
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

    /**
     * The payment order for the cash due; code 0 hands it to the view, any other code shows the
     * message.
     */
    public void zppaipay(Map<String, String> params) {
        mView.showProgress();
        // The map goes to the server unchanged; the caller supplies every key.
        model.zppaipay(params)
                .compose(mView.bindUntilEvent(FragmentEvent.DESTROY))
                .subscribe(new AbSubscriber<ResponseBean>() {
                    @Override
                    public void OnSuccess(ResponseBean bean) {
                        // Progress is hidden on any reply, before the code is checked, so
                        // OnCompleted has nothing left to do.
                        mView.hideProgress();
                        if (bean.code == 0) {
                            // The data is written as JSON and read back as an ArousePaymentEntity
                            // for the view.
                            String json = GsonUtils.getInstance().toJson(bean.data);
                            mView.rechargeSuccess(GsonUtils.getInstance().fromJson(json, ArousePaymentEntity.class));
                        } else {
                            mView.toast(bean.msg);
                        }
                    }

                    @Override
                    public void OnFail(ApiException e) {
                        // A failed request also hides progress, then shows the error text.
                        mView.hideProgress();
                        mView.toast(e.getMsg());
                    }

                    @Override
                    public void OnCompleted() {

                    }
                });
    }
}
