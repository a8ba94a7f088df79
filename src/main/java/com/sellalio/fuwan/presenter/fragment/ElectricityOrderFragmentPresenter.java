/*
 * Backs an order list fragment: it loads pages of shop orders filtered by a category and runs
 * three order actions through sureOrder, shopOrderCancel and shopOrderConfirm. The list call
 * reports through bindUiStatus, with 6 or 3, and through buyOrderList. The three actions share one
 * pattern: show progress, toast the server message, call sureOrderSuccess on code 0, and hide
 * progress in OnFail or OnCompleted. Every request is tied to the fragment's DESTROY event.
 */
package com.sellalio.fuwan.presenter.fragment;

import com.trello.rxlifecycle2.android.FragmentEvent;
import com.sellalio.common.base.IBasePresenter;
import com.sellalio.common.bean.ResponseBean;
import com.sellalio.common.exception.ApiException;
import com.sellalio.common.rx.AbSubscriber;
import com.sellalio.common.uitls.GsonUtils;
import com.sellalio.fuwan.entity.BuyOrderListEntity;
import com.sellalio.fuwan.model.FuWanModel;
import com.sellalio.fuwan.view.fragment.IElectricityOrderFragmentView;

import java.util.HashMap;
import java.util.Map;

public class ElectricityOrderFragmentPresenter implements IBasePresenter {
    IElectricityOrderFragmentView mView;
    FuWanModel model;

    public ElectricityOrderFragmentPresenter(IElectricityOrderFragmentView mView) {
        this.mView = mView;
        model = new FuWanModel();
    }

    /**
     * Arguments are (id, page): id is sent as "ctype" and page as "page", both as strings.
     */
    public void shopOrderList(int id, int page) {
        Map<String, String> map = new HashMap<>();
        map.put("ctype", String.valueOf(id));
        map.put("page", String.valueOf(page));
        model.shopOrderList(map)
                .compose(mView.bindUntilEvent(FragmentEvent.DESTROY))
                .subscribe(new AbSubscriber<ResponseBean>() {
                    @Override
                    public void OnSuccess(ResponseBean bean) {
                        try {
                            // bean.code is not checked here: any reply that reaches OnSuccess sets
                            // status 6 and is parsed, and only an exception while parsing or
                            // binding switches the status to 3.
                            mView.bindUiStatus(6);
                            String json = GsonUtils.getInstance().toJson(bean.data);
                            BuyOrderListEntity buyOrderListEntity = GsonUtils.getInstance().fromJson(json, BuyOrderListEntity.class);
                            mView.buyOrderList(buyOrderListEntity);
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
     * The caller builds the full parameter map; this method adds nothing to it.
     */
    public void sureOrder(Map<String, String> map) {
        mView.showProgress();
        model.sureOrder(map)
                .compose(mView.bindUntilEvent(FragmentEvent.DESTROY))
                .subscribe(new AbSubscriber<ResponseBean>() {
                    @Override
                    public void OnSuccess(ResponseBean bean) {
                        // The server message is toasted for any code; only code 0 goes on to
                        // sureOrderSuccess.
                        mView.toast(String.valueOf(bean.msg));
                        if (bean.code == 0) {
                            mView.sureOrderSuccess();
                        }
                    }

                    @Override
                    public void OnFail(ApiException e) {
                        mView.hideProgress();
                    }

                    // Progress is cleared here and in OnFail rather than in OnSuccess, so the
                    // toast and sureOrderSuccess run while the indicator is still shown.
                    @Override
                    public void OnCompleted() {
                        mView.hideProgress();
                    }
                });
    }

    /**
     * Cancels the order with the given id, sent as "order_id"; a code-0 reply uses
     * sureOrderSuccess, the same callback as sureOrder.
     */
    public void shopOrderCancel(int id) {
        mView.showProgress();
        Map<String, String> map = new HashMap<>();
        map.put("order_id", String.valueOf(id));
        model.shopOrderCancel(map)
                .compose(mView.bindUntilEvent(FragmentEvent.DESTROY))
                .subscribe(new AbSubscriber<ResponseBean>() {
                    @Override
                    public void OnSuccess(ResponseBean bean) {
                        mView.toast(String.valueOf(bean.msg));
                        if (bean.code == 0) {
                            mView.sureOrderSuccess();
                        }
                    }

                    @Override
                    public void OnFail(ApiException e) {
                        mView.hideProgress();
                    }

                    @Override
                    public void OnCompleted() {
                        mView.hideProgress();
                    }
                });
    }

    /**
     * Same flow as sureOrder but against model.shopOrderConfirm, with the map again supplied whole
     * by the caller.
     */
    public void shopOrderConfirm(Map<String, String> map) {
        mView.showProgress();
        model.shopOrderConfirm(map)
                .compose(mView.bindUntilEvent(FragmentEvent.DESTROY))
                .subscribe(new AbSubscriber<ResponseBean>() {
                    @Override
                    public void OnSuccess(ResponseBean bean) {
                        mView.toast(String.valueOf(bean.msg));
                        if (bean.code == 0) {
                            mView.sureOrderSuccess();
                        }
                    }

                    @Override
                    public void OnFail(ApiException e) {
                        mView.hideProgress();
                    }

                    @Override
                    public void OnCompleted() {
                        mView.hideProgress();
                    }
                });
    }
}
