/*
 * Submits points-order payments through FuWanModel and tells IPaymentMethodView the result. Both
 * methods take a ready-made parameter map from the caller, show progress and bind the request to
 * the activity's DESTROY event. They toast the server msg for every response and call
 * orderPaySuccess only when the code is 0.
 */
package com.sellalio.fuwan.presenter;

import com.trello.rxlifecycle2.android.ActivityEvent;
import com.sellalio.common.base.IBasePresenter;
import com.sellalio.common.bean.ResponseBean;
import com.sellalio.common.exception.ApiException;
import com.sellalio.common.rx.AbSubscriber;
import com.sellalio.fuwan.model.FuWanModel;
import com.sellalio.fuwan.view.IPaymentMethodView;

import java.util.Map;

public class PaymentMethodPresenter implements IBasePresenter {


    IPaymentMethodView mView;

    /**
     * Created at field initialization, so it exists before the constructor body runs; only the
     * view comes from the caller.
     */
    FuWanModel model = new FuWanModel();

    public PaymentMethodPresenter(IPaymentMethodView mView) {
        this.mView = mView;
    }


    /**
     * Sends maps unchanged to the integralorderpay call; the presenter adds no keys, so the caller
     * must supply every field the request needs.
     */
    public void integralOrderPay(Map<String, String> maps) {
        mView.showProgress();
        model.integralorderpay(maps)
                .compose(mView.bindUntilEvent(ActivityEvent.DESTROY))
                .subscribe(new AbSubscriber<ResponseBean>() {
                    @Override
                    public void OnSuccess(ResponseBean beanT) {
                        // Any exception thrown while the view handles the toast or orderPaySuccess
                        // is only printed and never shown to the user.
                        try {
                            mView.toast(beanT.msg);
                            if (beanT.code == 0) {
                                mView.orderPaySuccess();
                            }
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }

                    // Network or API errors hide the progress and show the error.
                    @Override
                    public void OnFail(ApiException e) {
                        mView.hideProgress();
                        mView.toast(String.valueOf(e.getMsg()));
                    }

                    @Override
                    public void OnCompleted() {
                        mView.hideProgress();
                    }
                });
    }


    /**
     * Same flow as integralOrderPay against the integralpay call, but without a try block, so an
     * exception from the view callbacks propagates out of OnSuccess.
     */
    public void integralpay(Map<String, String> maps) {
        mView.showProgress();
        model.integralpay(maps)
                .compose(mView.bindUntilEvent(ActivityEvent.DESTROY))
                .subscribe(new AbSubscriber<ResponseBean>() {
                    @Override
                    public void OnSuccess(ResponseBean beanT) {
                        // String.valueOf turns a null msg into the text "null" before it is
                        // toasted.
                        mView.toast(String.valueOf(beanT.msg)+"");
                        if (beanT.code==0) {
                            mView.orderPaySuccess();
                        }
                    }

                    @Override
                    public void OnFail(ApiException e) {
                        mView.hideProgress();
                        mView.toast(String.valueOf(e.getMsg()));
                    }

                    @Override
                    public void OnCompleted() {
                        mView.hideProgress();
                    }
                });
    }
}
