/*
 * Drives a pick-up form through three requests that share only the view and the model.
 * buyOrderDetail loads the order by its id. getDefaultAddress passes the parsed address to the
 * view. tihuo submits the caller's parameter map under a progress indicator. Each request is bound
 * to the activity's DESTROY event. No method reads another's result, so they can run in any order.
 */
package com.sellalio.fuwan.presenter.mine;

import com.trello.rxlifecycle2.android.ActivityEvent;
import com.sellalio.common.base.IBasePresenter;
import com.sellalio.common.bean.ResponseBean;
import com.sellalio.common.exception.ApiException;
import com.sellalio.common.rx.AbSubscriber;
import com.sellalio.common.uitls.GsonUtils;
import com.sellalio.fuwan.entity.AddressListEntity;
import com.sellalio.fuwan.entity.BuyOrderDetailEntity;
import com.sellalio.fuwan.model.FuWanModel;
import com.sellalio.fuwan.view.mine.ISubmitPickUpGoodsDetailView;

import java.util.HashMap;
import java.util.Map;

/**
 * 提货: the order to pick up, the user's default address and the pick-up itself.
 */
public class SubmitPickUpGoodsDetailPresenter implements IBasePresenter {
    ISubmitPickUpGoodsDetailView mView;
    FuWanModel model;

    public SubmitPickUpGoodsDetailPresenter(ISubmitPickUpGoodsDetailView view) {
        mView = view;
        model = new FuWanModel();
    }

    public void buyOrderDetail(String orderId) {
        Map<String, String> params = new HashMap<>();
        // orderId is sent as given, with no parsing or check.
        params.put("id", orderId);
        model.buyOrderDetail(params).compose(mView.bindUntilEvent(ActivityEvent.DESTROY)).subscribe(new AbSubscriber<ResponseBean>() {
            @Override
            public void OnSuccess(ResponseBean t) {
                if (t.code == 0) {
                    // Status 6 is set before the parsed order reaches the view.
                    mView.bindUiStatus(6);
                    mView.buyOrderDetailSuccess(GsonUtils.getInstance().fromJson(GsonUtils.getInstance().toJson(t.data), BuyOrderDetailEntity.class));
                } else {
                    // A non-zero code only shows the message and leaves the UI status unchanged; a
                    // transport failure sets status 3 instead.
                    mView.toast(t.msg);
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
     * Null reaches the view when the user has no address.
     */
    public void getDefaultAddress() {
        model.getdefaultaddress().compose(mView.bindUntilEvent(ActivityEvent.DESTROY)).subscribe(new AbSubscriber<ResponseBean>() {
            @Override
            public void OnSuccess(ResponseBean t) {
                // The parsed data goes straight to setDefaultAddress with no code check.
                mView.setDefaultAddress(GsonUtils.getInstance().fromJson(GsonUtils.getInstance().toJson(t.data), AddressListEntity.DataDTO.class));
            }

            @Override
            public void OnFail(ApiException e) {
                // A transport failure also passes null, so the view gets the same value as when no
                // address is found.
                mView.setDefaultAddress(null);
            }

            @Override
            public void OnCompleted() {

            }
        });
    }

    /**
     * Shows the server's message; code 0 ends in bindBaseView.
     */
    public void tihuo(Map<String, String> params) {
        mView.showProgress();
        // params goes to the model as given; the caller builds every field of the pick-up request.
        model.tihuo(params).compose(mView.bindUntilEvent(ActivityEvent.DESTROY)).subscribe(new AbSubscriber<ResponseBean>() {
            @Override
            public void OnSuccess(ResponseBean t) {
                // Progress is hidden before the code check, so it goes away on rejection too.
                mView.hideProgress();
                mView.toast(t.msg);
                if (t.code == 0) {
                    mView.bindBaseView();
                }
            }

            @Override
            public void OnFail(ApiException e) {
                mView.hideProgress();
                // A transport failure shows the exception's message, and bindBaseView is not
                // called.
                mView.toast(e.getMsg());
            }

            @Override
            public void OnCompleted() {

            }
        });
    }
}
