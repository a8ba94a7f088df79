/*
 * Loads a buy order detail and confirms receipt of a buy order for an IPickUpOrderDetailsView,
 * with both requests composed with bindUntilEvent(ActivityEvent.DESTROY). The detail load reports
 * through bindUiStatus: 6 after a parsed entity and 3 on any failure. sureOrder shows progress,
 * toasts the server message, and calls sureOrderSuccess for code 0. It hides progress in
 * OnCompleted or OnFail.
 */
package com.sellalio.fuwan.presenter.mine;

import com.trello.rxlifecycle2.android.ActivityEvent;
import com.sellalio.common.base.IBasePresenter;
import com.sellalio.common.bean.ResponseBean;
import com.sellalio.common.exception.ApiException;
import com.sellalio.common.rx.AbSubscriber;
import com.sellalio.common.uitls.GsonUtils;
import com.sellalio.fuwan.entity.BuyOrderDetailEntity;
import com.sellalio.fuwan.model.FuWanModel;
import com.sellalio.fuwan.view.mine.IPickUpOrderDetailsView;

import java.util.HashMap;
import java.util.Map;

/**
 * 买货提货订单详情页
 */
public class PickUpOrderDetailsPresenter implements IBasePresenter {
    FuWanModel model;
    IPickUpOrderDetailsView mView;

    public PickUpOrderDetailsPresenter(IPickUpOrderDetailsView view) {
        this.mView = view;
        this.model = new FuWanModel();
    }

    /**
     * 买货订单详情
     */
    public void buyOrderDetail(int id) {
        Map<String, String> params = new HashMap<>();
        // The id is sent as its decimal string under the key id.
        params.put("id", String.valueOf(id));
        model.buyOrderDetail(params).compose(mView.bindUntilEvent(ActivityEvent.DESTROY))
                .subscribe(new AbSubscriber<ResponseBean>() {
                    @Override
                    public void OnSuccess(ResponseBean bean) {
                        try {
                            // bean.data is round-tripped through JSON into a typed
                            // BuyOrderDetailEntity. A shape that does not fit throws into the
                            // catch.
                            String json = GsonUtils.getInstance().toJson(bean.data);
                            BuyOrderDetailEntity entity = GsonUtils.getInstance().fromJson(json, BuyOrderDetailEntity.class);
                            // Status 6 comes only after parsing succeeds, so a parse failure
                            // reports 3 alone.
                            mView.bindUiStatus(6);
                            mView.buyOrderDetailSuccess(entity);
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
     * 买货订单确认收货
     */
    public void sureOrder(Map<String, String> params) {
        // The caller supplies the whole params map; this method adds nothing to it.
        mView.showProgress();
        model.sureOrder(params).compose(mView.bindUntilEvent(ActivityEvent.DESTROY))
                .subscribe(new AbSubscriber<ResponseBean>() {
                    @Override
                    public void OnSuccess(ResponseBean bean) {
                        // OnSuccess does not hide progress; that is left to OnCompleted. The
                        // message is toasted whatever the code is.
                        mView.toast(String.valueOf(bean.msg));
                        if (bean.code == 0) {
                            mView.sureOrderSuccess();
                        }
                    }

                    @Override
                    public void OnFail(ApiException e) {
                        // A failure hides progress without a toast.
                        mView.hideProgress();
                    }

                    @Override
                    public void OnCompleted() {
                        mView.hideProgress();
                    }
                });
    }
}
