/*
 * Loads a store order and runs the two actions on it: confirm receipt and cancel. shopOrderDetail
 * sets status 6 and hands the parsed BuyOrderDetailEntity to the view. Both actions go through
 * change, which shows progress, toasts the server's message and calls sureOrderSuccess when the
 * code is 0. No state is kept, and each request is bound to the activity's DESTROY event.
 */
package com.sellalio.fuwan.presenter.order;

import com.trello.rxlifecycle2.android.ActivityEvent;
import com.sellalio.common.base.IBasePresenter;
import com.sellalio.common.bean.ResponseBean;
import com.sellalio.common.exception.ApiException;
import com.sellalio.common.rx.AbSubscriber;
import com.sellalio.common.uitls.GsonUtils;
import com.sellalio.fuwan.entity.BuyOrderDetailEntity;
import com.sellalio.fuwan.model.FuWanModel;
import com.sellalio.fuwan.view.order.IElectricityOrderDetailsView;

import java.util.HashMap;
import java.util.Map;

import io.reactivex.Flowable;

/**
 * 电商订单详情：加载、确认收货、取消订单。确认和取消成功后都通过 sureOrderSuccess 重新加载
 */
public class ElectricityOrderDetailsPresenter implements IBasePresenter {
    IElectricityOrderDetailsView mView;

    FuWanModel model;

    public ElectricityOrderDetailsPresenter(IElectricityOrderDetailsView mView) {
        this.mView = mView;
        model = new FuWanModel();
    }

    public void shopOrderDetail(int id) {
        Map<String, String> map = new HashMap<>();
        map.put("id", String.valueOf(id));
        model.shopOrderDetail(map).compose(mView.bindUntilEvent(ActivityEvent.DESTROY))
                .subscribe(new AbSubscriber<ResponseBean>() {
                    @Override
                    public void OnSuccess(ResponseBean data) {
                        try {
                            if (data.code == 0) {
                                // Status 6 is set before conversion; if the JSON round trip or
                                // buyOrderDetailSuccess throws, the catch then sets status 3, and
                                // that is the status the screen ends on.
                                mView.bindUiStatus(6);
                                String json = GsonUtils.getInstance().toJson(data.data);
                                mView.buyOrderDetailSuccess(GsonUtils.getInstance().fromJson(json, BuyOrderDetailEntity.class));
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
     * 确认收货，map 带 order_id
     */
    public void shopOrderConfirm(Map<String, String> map) {
        // Unlike shopOrderCancel, which builds its own map with the id under order_id, this method
        // takes a map the caller has built.
        change(model.shopOrderConfirm(map));
    }

    public void shopOrderCancel(int id) {
        Map<String, String> map = new HashMap<>();
        map.put("order_id", String.valueOf(id));
        change(model.shopOrderCancel(map));
    }

    /**
     * 提示服务端消息，成功时刷新
     */
    private void change(Flowable<ResponseBean> request) {
        // Progress is shown before subscribing. A successful response leaves it up until
        // OnCompleted hides it, while OnFail hides it itself.
        mView.showProgress();
        request.compose(mView.bindUntilEvent(ActivityEvent.DESTROY))
                .subscribe(new AbSubscriber<ResponseBean>() {
                    @Override
                    public void OnSuccess(ResponseBean bean) {
                        // The message is toasted whatever the code, and String.valueOf turns a
                        // null msg into the text "null". A code of 0 then calls sureOrderSuccess;
                        // any other code only toasts.
                        mView.toast(String.valueOf(bean.msg));
                        if (bean.code == 0) {
                            mView.sureOrderSuccess();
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
