/*
 * Places the payment for a shop order and passes the server's reply, parsed as an
 * ArousePaymentEntity, to the dialog view. Progress is shown at the start and hidden by OnFail or
 * OnCompleted; OnSuccess leaves it to them. The request is bound to the fragment's destroy event.
 */
package com.sellalio.fuwan.presenter.dialog;

import com.trello.rxlifecycle2.android.FragmentEvent;
import com.sellalio.common.base.IBasePresenter;
import com.sellalio.common.bean.ResponseBean;
import com.sellalio.common.exception.ApiException;
import com.sellalio.common.rx.AbSubscriber;
import com.sellalio.common.uitls.GsonUtils;
import com.sellalio.fuwan.entity.ArousePaymentEntity;
import com.sellalio.fuwan.model.FuWanModel;
import com.sellalio.fuwan.view.dialog.IElectricityPayMethodDialogView;

import java.util.Map;

/**
 * 电商订单支付：向服务端下支付单，取回调起微信或支付宝的参数
 */
public class ElectricityPayMethodDialogPresenter implements IBasePresenter {
    IElectricityPayMethodDialogView mView;

    FuWanModel model;

    public ElectricityPayMethodDialogPresenter(IElectricityPayMethodDialogView mView) {
        this.mView = mView;
        model = new FuWanModel();
    }

    /**
     * map 带 id（订单）、paytype（1 微信，2 支付宝）、type
     */
    public void shopOrderPayapp(Map<String, String> map) {
        mView.showProgress();
        // The map goes to the server unchanged; the caller must fill every key.
        model.shopOrderPayapp(map).compose(mView.bindUntilEvent(FragmentEvent.DESTROY))
                .subscribe(new AbSubscriber<ResponseBean>() {
                    @Override
                    public void OnSuccess(ResponseBean data) {
                        // Parsing sits inside the try, so a malformed data body falls back to
                        // showing the server message instead of breaking the subscriber.
                        try {
                            if (data.code == 0) {
                                String json = GsonUtils.getInstance().toJson(data.data);
                                mView.shopPaySuccess(GsonUtils.getInstance().fromJson(json, ArousePaymentEntity.class));
                            } else {
                                // String.valueOf turns a null message into the text "null" instead
                                // of throwing.
                                mView.toast(String.valueOf(data.msg));
                            }
                        } catch (Exception e) {
                            e.printStackTrace();
                            mView.toast(String.valueOf(data.msg));
                        }
                    }

                    @Override
                    public void OnFail(ApiException e) {
                        mView.hideProgress();
                        // The same null-safe conversion applies to the error message of a failed
                        // request.
                        mView.toast(String.valueOf(e.getMsg()));
                    }

                    @Override
                    public void OnCompleted() {
                        mView.hideProgress();
                    }
                });
    }
}
