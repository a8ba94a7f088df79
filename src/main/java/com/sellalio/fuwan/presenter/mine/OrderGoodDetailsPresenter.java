/*
 * Fetches one lot's details for an order screen. goodDetails sends the goods id under two keys. On
 * code 0 it sets UI status 6 and passes the parsed GoodDetailsEntity to the view. A non-zero code
 * sets status 3 and shows the server message; a transport failure sets status 3 without a message.
 * The request is bound to the activity's DESTROY event.
 */
package com.sellalio.fuwan.presenter.mine;

import com.trello.rxlifecycle2.android.ActivityEvent;
import com.sellalio.common.base.IBasePresenter;
import com.sellalio.common.bean.ResponseBean;
import com.sellalio.common.exception.ApiException;
import com.sellalio.common.rx.AbSubscriber;
import com.sellalio.common.uitls.GsonUtils;
import com.sellalio.fuwan.entity.GoodDetailsEntity;
import com.sellalio.fuwan.model.FuWanModel;
import com.sellalio.fuwan.view.mine.IOrderGoodDetailsView;

import java.util.HashMap;
import java.util.Map;

/**
 * 订单商品详情: the lot's details by its goods id.
 */
public class OrderGoodDetailsPresenter implements IBasePresenter {
    IOrderGoodDetailsView mView;
    FuWanModel model;

    public OrderGoodDetailsPresenter(IOrderGoodDetailsView view) {
        mView = view;
        model = new FuWanModel();
    }

    public void goodDetails(int goodsId) {
        Map<String, String> map = new HashMap<>();
        // Both keys carry the same value, so 42 gives gid=42 and id=42.
        map.put("gid", String.valueOf(goodsId));
        map.put("id", String.valueOf(goodsId));
        model.goodsDetail(map).compose(mView.bindUntilEvent(ActivityEvent.DESTROY)).subscribe(new AbSubscriber<ResponseBean>() {
            @Override
            public void OnSuccess(ResponseBean t) {
                if (t.code == 0) {
                    // The status is set before the entity is delivered, so the view switches state
                    // first and then receives the data.
                    mView.bindUiStatus(6);
                    mView.goodDetailsSuccess(GsonUtils.getInstance().fromJson(GsonUtils.getInstance().toJson(t.data), GoodDetailsEntity.class));
                } else {
                    mView.bindUiStatus(3);
                    mView.toast(t.msg);
                }
            }

            @Override
            public void OnFail(ApiException e) {
                // Unlike a non-zero code, a transport failure shows no toast.
                mView.bindUiStatus(3);
            }

            @Override
            public void OnCompleted() {

            }
        });
    }
}
