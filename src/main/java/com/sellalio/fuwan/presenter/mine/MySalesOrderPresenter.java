/*
 * Loads a paged sales order list filtered by ctype and ships orders for a fragment implementing
 * IMySalesOrderView. Both requests go through FuWanModel, composed with
 * bindUntilEvent(FragmentEvent.DESTROY) to tie them to the fragment's lifecycle. The list load
 * reports through bindUiStatus and sellOrderEntity. discharge hides progress, toasts the server or
 * error message, and posts a RefreshDataEvent on the default EventBus after a delivered response.
 */
package com.sellalio.fuwan.presenter.mine;

import com.trello.rxlifecycle2.android.FragmentEvent;
import com.sellalio.common.base.IBasePresenter;
import com.sellalio.common.bean.ResponseBean;
import com.sellalio.common.exception.ApiException;
import com.sellalio.common.rx.AbSubscriber;
import com.sellalio.common.uitls.GsonUtils;
import com.sellalio.fuwan.entity.SellOrderListEntity;
import com.sellalio.fuwan.model.FuWanEvent;
import com.sellalio.fuwan.model.FuWanModel;
import com.sellalio.fuwan.view.fragment.IMySalesOrderView;

import java.util.HashMap;
import java.util.Map;

import org.greenrobot.eventbus.EventBus;

public class MySalesOrderPresenter implements IBasePresenter {
    FuWanModel model;
    IMySalesOrderView mView;

    public MySalesOrderPresenter(IMySalesOrderView view) {
        this.mView = view;
        this.model = new FuWanModel();
    }

    /**
     * 销售订单列表
     *
     * @param ctype 订单状态
     * @param page  页码
     */
    public void sellOrderList(int ctype, int page) {
        Map<String, String> params = new HashMap<>();
        // Both values are sent as decimal strings; for example, ctype 2 and page 1 become "2" and
        // "1".
        params.put("ctype", String.valueOf(ctype));
        params.put("page", String.valueOf(page));
        model.sellOrderList(params).compose(mView.bindUntilEvent(FragmentEvent.DESTROY))
                .subscribe(new AbSubscriber<ResponseBean>() {
                    @Override
                    public void OnSuccess(ResponseBean bean) {
                        // Status 6 is set before parsing, so a payload that fails to parse reports
                        // 6 and then 3.
                        mView.bindUiStatus(6);
                        try {
                            String json = GsonUtils.getInstance().toJson(bean.data);
                            SellOrderListEntity entity = GsonUtils.getInstance().fromJson(json, SellOrderListEntity.class);
                            // An exception thrown inside the view's handler is also caught below
                            // and ends in status 3.
                            mView.sellOrderEntity(entity);
                        } catch (Exception e) {
                            e.printStackTrace();
                            mView.bindUiStatus(3);
                        }
                    }

                    @Override
                    public void OnFail(ApiException e) {
                        // A request failure sets status 3 without calling sellOrderEntity, so no
                        // entity is delivered for that page.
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
        model.discharge(params).compose(mView.bindUntilEvent(FragmentEvent.DESTROY))
                .subscribe(new AbSubscriber<ResponseBean>() {
                    @Override
                    public void OnSuccess(ResponseBean bean) {
                        // This method does not show progress; it only hides it in both callbacks.
                        mView.hideProgress();
                        try {
                            mView.toast(String.valueOf(bean.msg));
                            // Posted whatever bean.code is, right after the message toast.
                            EventBus.getDefault().post(new FuWanEvent.RefreshDataEvent(1));
                        } catch (Exception e) {
                            e.printStackTrace();
                            mView.toast(String.valueOf(bean.msg));
                        }
                    }

                    @Override
                    public void OnFail(ApiException e) {
                        mView.hideProgress();
                        mView.toast(String.valueOf(e.getMsg()));
                    }

                    @Override
                    public void OnCompleted() {
                    }
                });
    }
}
