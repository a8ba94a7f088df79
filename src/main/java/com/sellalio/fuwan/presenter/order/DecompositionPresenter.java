/*
 * Pages through a goods list for a list screen. integralgoodslist sends the page number. On code 0
 * it parses data into a GoodsListEntity for goodsListSuccess. Every failure path sets status 3: a
 * non-zero code, an exception, or a transport failure. No status is set before the request or on
 * success, and the request is bound to the activity's DESTROY event.
 */
package com.sellalio.fuwan.presenter.order;

import com.trello.rxlifecycle2.android.ActivityEvent;
import com.sellalio.common.base.IBasePresenter;
import com.sellalio.common.bean.ResponseBean;
import com.sellalio.common.exception.ApiException;
import com.sellalio.common.rx.AbSubscriber;
import com.sellalio.common.uitls.GsonUtils;
import com.sellalio.fuwan.entity.GoodsListEntity;
import com.sellalio.fuwan.model.FuWanModel;
import com.sellalio.fuwan.view.order.IDecompositionView;

import java.util.HashMap;
import java.util.Map;

/**
 * 福气商城商品分页
 */
public class DecompositionPresenter implements IBasePresenter {
    IDecompositionView mView;

    FuWanModel model;

    public DecompositionPresenter(IDecompositionView mView) {
        this.mView = mView;
        model = new FuWanModel();
    }

    /**
     * 一页商品；失败时显示错误页
     */
    public void integralgoodslist(int page) {
        Map<String, String> map = new HashMap<>();
        // Page 2 is sent as the text "2". No page counter is kept here, so the caller decides
        // which page to ask for next.
        map.put("page", String.valueOf(page));
        model.integralgoodslist(map).compose(mView.bindUntilEvent(ActivityEvent.DESTROY))
                .subscribe(new AbSubscriber<ResponseBean>() {
                    @Override
                    public void OnSuccess(ResponseBean data) {
                        // The try covers both the parsing and goodsListSuccess, so an exception
                        // from either ends in status 3.
                        try {
                            if (data.code == 0) {
                                String json = GsonUtils.getInstance().toJson(data.data);
                                mView.goodsListSuccess(GsonUtils.getInstance().fromJson(json, GoodsListEntity.class));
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
                        // A transport failure shows no message; status 3 is its only effect.
                        mView.bindUiStatus(3);
                    }

                    @Override
                    public void OnCompleted() {
                    }
                });
    }
}
