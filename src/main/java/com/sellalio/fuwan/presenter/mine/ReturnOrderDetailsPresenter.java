/*
 * Loads a sales order detail by id for an IReturnOrderDetailsView, using
 * FuWanModel.sellOrderDetail and parsing the result into SellOrderDetailEntity. The request is
 * composed with bindUntilEvent(ActivityEvent.DESTROY) and reports through bindUiStatus and
 * sellOrderDetailEntity.
 */
package com.sellalio.fuwan.presenter.mine;

import com.trello.rxlifecycle2.android.ActivityEvent;
import com.sellalio.common.base.IBasePresenter;
import com.sellalio.common.bean.ResponseBean;
import com.sellalio.common.exception.ApiException;
import com.sellalio.common.rx.AbSubscriber;
import com.sellalio.common.uitls.GsonUtils;
import com.sellalio.fuwan.entity.SellOrderDetailEntity;
import com.sellalio.fuwan.model.FuWanModel;
import com.sellalio.fuwan.view.mine.IReturnOrderDetailsView;

import java.util.HashMap;
import java.util.Map;

public class ReturnOrderDetailsPresenter implements IBasePresenter {
    FuWanModel model;
    IReturnOrderDetailsView mView;

    public ReturnOrderDetailsPresenter(IReturnOrderDetailsView view) {
        this.mView = view;
        this.model = new FuWanModel();
    }

    /**
     * 销售订单详情
     */
    public void sellOrderDetail(int id) {
        Map<String, String> params = new HashMap<>();
        // The id is sent as its decimal string under the key id.
        params.put("id", String.valueOf(id));
        model.sellOrderDetail(params).compose(mView.bindUntilEvent(ActivityEvent.DESTROY))
                .subscribe(new AbSubscriber<ResponseBean>() {
                    @Override
                    public void OnSuccess(ResponseBean bean) {
                        // Status 6 is set before parsing, so a payload that fails to parse reports
                        // 6 and then 3.
                        mView.bindUiStatus(6);
                        try {
                            String json = GsonUtils.getInstance().toJson(bean.data);
                            SellOrderDetailEntity entity = GsonUtils.getInstance().fromJson(json, SellOrderDetailEntity.class);
                            // An exception from the view's handler is also caught below and ends
                            // in status 3.
                            mView.sellOrderDetailEntity(entity);
                        } catch (Exception e) {
                            e.printStackTrace();
                            mView.bindUiStatus(3);
                        }
                    }

                    @Override
                    public void OnFail(ApiException e) {
                        // A request failure reports 3 and never calls sellOrderDetailEntity.
                        mView.bindUiStatus(3);
                    }

                    @Override
                    public void OnCompleted() {

                    }
                });
    }
}
