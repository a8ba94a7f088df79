/*
 * Sends the SMS code for the pay check and submits the re-auction payment, both bound to the
 * fragment's destroy event. smsSend toasts the server message and then calls smsSendSubscribe or
 * smsSendFail. orderPay shows progress and hides it when a reply or failure arrives. It ends
 * either with orderPaySuccess or with a dialog holding the message.
 */
package com.sellalio.fuwan.presenter.dialog;

import com.trello.rxlifecycle2.android.FragmentEvent;
import com.sellalio.common.base.IBasePresenter;
import com.sellalio.common.bean.ResponseBean;
import com.sellalio.common.exception.ApiException;
import com.sellalio.common.rx.AbSubscriber;
import com.sellalio.fuwan.model.FuWanModel;
import com.sellalio.fuwan.view.dialog.IPayPasswordDialogView;

import java.util.HashMap;
import java.util.Map;

/**
 * Pays a re-auction that needs no cash, checked by the pay password or an SMS code.
 */
public class PayPasswordDialogPresenter implements IBasePresenter {
    IPayPasswordDialogView mView;
    FuWanModel model;

    public PayPasswordDialogPresenter(IPayPasswordDialogView mView) {
        this.mView = mView;
        model = new FuWanModel();
    }

    /**
     * Sends the SMS code to the user's phone.
     */
    public void smsSend(String mobile) {
        Map<String, String> map = new HashMap<>();
        map.put("mobile", mobile);
        // Only the mobile number is put in this request map.
        model.getSmsCode(map)
                .compose(mView.bindUntilEvent(FragmentEvent.DESTROY))
                .subscribe(new AbSubscriber<ResponseBean>() {
                    @Override
                    public void OnSuccess(ResponseBean bean) {
                        // The server message is toasted on both outcomes, before the view is told
                        // which outcome it was.
                        mView.toast(bean.msg);
                        if (bean.code == 0) {
                            mView.smsSendSubscribe();
                        } else {
                            mView.smsSendFail();
                        }
                    }

                    @Override
                    public void OnFail(ApiException e) {
                        // A failed request is handled like a refused code, so the view sees
                        // smsSendFail either way.
                        mView.toast(e.getMsg());
                        mView.smsSendFail();
                    }

                    @Override
                    public void OnCompleted() {

                    }
                });
    }

    /**
     * Code 0 ends the payment; any other code is shown in a dialog.
     */
    public void orderPay(Map<String, String> params) {
        mView.showProgress();
        // The map is sent as built by the caller, including whichever of the password or SMS code
        // it holds.
        model.zpnewpay(params)
                .compose(mView.bindUntilEvent(FragmentEvent.DESTROY))
                .subscribe(new AbSubscriber<ResponseBean>() {
                    @Override
                    public void OnSuccess(ResponseBean bean) {
                        mView.hideProgress();
                        if (bean.code == 0) {
                            mView.toast(bean.msg);
                            // orderPaySuccess is given null; no reply data is passed on.
                            mView.orderPaySuccess(null);
                        } else {
                            // Refusals and failed requests both land in the same dialog, showing
                            // the server or error message.
                            mView.showorderPayDialog(bean.msg);
                        }
                    }

                    @Override
                    public void OnFail(ApiException e) {
                        mView.hideProgress();
                        mView.showorderPayDialog(e.getMsg());
                    }

                    @Override
                    public void OnCompleted() {

                    }
                });
    }
}
