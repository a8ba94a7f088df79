/*
 * Loads one goods item's details for a detail screen. goodDetails sends the id under two keys. On
 * code 0 it parses the untyped data into a GoodDetailsEntity for setGoodDetails. A non-zero code,
 * an exception in parsing or in the view callback, and a transport failure all set UI status 3.
 * This method sets no status on success; it only calls setGoodDetails. The request is bound to the
 * activity's DESTROY event.
 */
package com.sellalio.fuwan.presenter.order;

import com.trello.rxlifecycle2.android.ActivityEvent;
import com.sellalio.common.base.IBasePresenter;
import com.sellalio.common.bean.ResponseBean;
import com.sellalio.common.exception.ApiException;
import com.sellalio.common.rx.AbSubscriber;
import com.sellalio.common.uitls.GsonUtils;
import com.sellalio.fuwan.entity.GoodDetailsEntity;
import com.sellalio.fuwan.model.FuWanModel;
import com.sellalio.fuwan.view.order.IDecompositionDetailsView;

import java.util.HashMap;
import java.util.Map;

/**
 * 福气商品详情
 */
public class DecompositionDetailsPresenter implements IBasePresenter {
    IDecompositionDetailsView mView;

    FuWanModel model;

    public DecompositionDetailsPresenter(IDecompositionDetailsView mView) {
        this.mView = mView;
        model = new FuWanModel();
    }

    /**
     * id 同时以 gid 和 id 发送，与下单页一致；失败时显示错误页
     */
    public void goodDetails(int id) {
        Map<String, String> map = new HashMap<>();
        map.put("gid", String.valueOf(id));
        // For example, id 15 sends gid=15 and id=15.
        map.put("id", String.valueOf(id));
        model.goodsDetail(map).compose(mView.bindUntilEvent(ActivityEvent.DESTROY))
                .subscribe(new AbSubscriber<ResponseBean>() {
                    @Override
                    public void OnSuccess(ResponseBean data) {
                        // The try covers both the parsing and setGoodDetails, so an exception from
                        // either ends in status 3 instead of escaping the subscriber.
                        try {
                            if (data.code == 0) {
                                String json = GsonUtils.getInstance().toJson(data.data);
                                mView.setGoodDetails(GsonUtils.getInstance().fromJson(json, GoodDetailsEntity.class));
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
                        // A transport failure gives the same status 3 as a server rejection, with
                        // no message shown.
                        mView.bindUiStatus(3);
                    }

                    @Override
                    public void OnCompleted() {
                    }
                });
    }
}
