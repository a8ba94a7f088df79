/*
 * Loads one sales order's detail and ships an order for an IMySalesOrderDetailsView, calling
 * FuWanModel with string-keyed parameter maps. Each request is composed with
 * bindUntilEvent(ActivityEvent.DESTROY), which ties it to the activity's lifecycle. The detail
 * load reports through bindUiStatus: 6 after a parsed entity and 3 on any failure. discharge
 * reports through toasts and posts a RefreshDataEvent on the default EventBus.
 */
package com.sellalio.fuwan.presenter.mine;

import com.trello.rxlifecycle2.android.ActivityEvent;
import com.sellalio.common.base.IBasePresenter;
import com.sellalio.common.bean.ResponseBean;
import com.sellalio.common.exception.ApiException;
import com.sellalio.common.rx.AbSubscriber;
import com.sellalio.common.uitls.GsonUtils;
import com.sellalio.fuwan.entity.SellOrderDetailEntity;
import com.sellalio.fuwan.model.FuWanEvent;
import com.sellalio.fuwan.model.FuWanModel;
import com.sellalio.fuwan.view.mine.IMySalesOrderDetailsView;

import java.util.HashMap;
import java.util.Map;

import org.greenrobot.eventbus.EventBus;

/**
 * 我的销售订单详情
 */
public class MySalesOrderDetailsPresenter implements IBasePresenter {
    FuWanModel model;
    IMySalesOrderDetailsView mView;

    public MySalesOrderDetailsPresenter(IMySalesOrderDetailsView view) {
        this.mView = view;
        this.model = new FuWanModel();
    }

    /**
     * 销售订单详情
     */
    public void sellOrderDetail(int id) {
        Map<String, String> params = new HashMap<>();
        // The model takes Map<String, String>, so the id is sent as a decimal string; for example,
        // 42 becomes "42".
        params.put("id", String.valueOf(id));
        model.sellOrderDetail(params).compose(mView.bindUntilEvent(ActivityEvent.DESTROY))
                .subscribe(new AbSubscriber<ResponseBean>() {
                    @Override
                    public void OnSuccess(ResponseBean bean) {
                        try {
                            // bean.data is round-tripped through JSON to get a typed
                            // SellOrderDetailEntity. A shape that does not fit throws into the
                            // catch below.
                            String json = GsonUtils.getInstance().toJson(bean.data);
                            SellOrderDetailEntity entity = GsonUtils.getInstance().fromJson(json, SellOrderDetailEntity.class);
                            // Status 6 comes only after parsing succeeds, so a parse failure
                            // reports 3 alone.
                            mView.bindUiStatus(6);
                            mView.sellOrderSuccess(entity);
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
     * 出货
     */
    public void discharge(final String orderNo) {
        Map<String, String> params = new HashMap<>();
        params.put("order_no", orderNo);
        model.discharge(params).compose(mView.bindUntilEvent(ActivityEvent.DESTROY))
                .subscribe(new AbSubscriber<ResponseBean>() {
                    @Override
                    public void OnSuccess(ResponseBean bean) {
                        // discharge never calls showProgress itself; both callbacks only hide it.
                        mView.hideProgress();
                        try {
                            mView.toast(String.valueOf(bean.msg));
                            // The event is posted for every delivered response, whatever bean.code
                            // is.
                            EventBus.getDefault().post(new FuWanEvent.RefreshDataEvent(1));
                        } catch (Exception e) {
                            e.printStackTrace();
                            mView.toast(String.valueOf(bean.msg));
                        }
                    }

                    @Override
                    public void OnFail(ApiException e) {
                        mView.hideProgress();
                        // String.valueOf turns a null message into the text "null" instead of
                        // throwing.
                        mView.toast(String.valueOf(e.getMsg()));
                    }

                    @Override
                    public void OnCompleted() {
                    }
                });
    }
}
