/*
 * Requests one page of products for a store session, filtered by a type value, and passes the
 * parsed GoodsListEntity to the view. zid, type and page are sent as strings through the same
 * model.goodsList call that EarlyShootingPresenter uses, with an added type key. A non-zero code,
 * a failed request, or an exception in conversion or in goodsListSuccess all end in
 * bindUiStatus(3). The request is dropped when the activity is destroyed.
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
import com.sellalio.fuwan.view.order.IElectricityView;

import java.util.HashMap;
import java.util.Map;

/**
 * 电商商品展厅：某一场次（zid）的商品分页
 */
public class ElectricityPresenter implements IBasePresenter {
    IElectricityView mView;

    FuWanModel model;

    public ElectricityPresenter(IElectricityView mView) {
        this.mView = mView;
        model = new FuWanModel();
    }

    /**
     * 一页商品；失败时显示错误页
     */
    public void goodsList(int zid, int type, int page) {
        Map<String, String> map = new HashMap<>();
        map.put("zid", String.valueOf(zid));
        map.put("type", String.valueOf(type));
        map.put("page", String.valueOf(page));
        model.goodsList(map).compose(mView.bindUntilEvent(ActivityEvent.DESTROY))
                .subscribe(new AbSubscriber<ResponseBean>() {
                    @Override
                    public void OnSuccess(ResponseBean data) {
                        // The try wraps the view call too, so an exception thrown by
                        // goodsListSuccess is caught and turned into status 3 just like a bad
                        // payload.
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
                        mView.bindUiStatus(3);
                    }

                    @Override
                    public void OnCompleted() {
                    }
                });
    }
}
