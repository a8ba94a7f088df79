/*
 * Loads a good's details and submits an integral order for it, passing results to an
 * ISubmitDecompositionView. Both calls build a string map, hand it to a FuWanModel request, and
 * bind the stream to the view's lifecycle so it ends when the activity is destroyed. goodDetails
 * reports every failure through bindUiStatus(3), while submintOrderIntegral shows a progress
 * indicator and reports failures as toasts. The view passed to the constructor is the only state
 * the two calls share.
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
import com.sellalio.fuwan.view.order.ISubmitDecompositionView;

import java.util.HashMap;
import java.util.Map;

public class SubmitDecompositionPresenter implements IBasePresenter {
    /**
     * Receives every result and also supplies the lifecycle binding that each request is composed
     * with.
     */
    ISubmitDecompositionView mView;

    FuWanModel model;
    /**
     * Each presenter creates its own FuWanModel, so no model instance is shared between
     * presenters.
     */
    public SubmitDecompositionPresenter(ISubmitDecompositionView mView) {
        this.mView = mView;
        model=new FuWanModel();
    }

    public void goodDetails(String gid) {
        Map<String, String> map=new HashMap<>();
        // The same id is sent under both "gid" and "id"; a null gid goes through
        // String.valueOf(Object) and becomes the text "null".
        map.put("gid", String.valueOf(gid));
        map.put("id", String.valueOf(gid));
        // RxLifecycle's bindUntilEvent(DESTROY) ends the stream when the activity is destroyed, so
        // no callback reaches a destroyed view.
        model.goodsDetail(map).compose(this.mView.bindUntilEvent(ActivityEvent.DESTROY))
                .subscribe(new AbSubscriber<ResponseBean>() {
                    @Override
                    public void OnSuccess(ResponseBean data) {
                        try {
                            if (data.code==0) {
                                // data.data is serialised back to JSON and parsed into
                                // GoodDetailsEntity; any exception from this conversion or from
                                // setGoodDetails lands in the catch below and is reported like a
                                // non-zero code.
                                String json = GsonUtils.getInstance().toJson(data.data);
                                GoodDetailsEntity goodDetails = GsonUtils.getInstance().fromJson(json, GoodDetailsEntity.class);
                                mView.setGoodDetails(goodDetails);
                            }else {
                                mView.bindUiStatus(3);
                            }
                        } catch (Exception e) {
                            mView.bindUiStatus(3);
                        }
                    }

                    @Override
                    public void OnFail(ApiException e) {
                        // A failed call uses the same status 3 as a non-zero code or an exception,
                        // so the view cannot tell these cases apart.
                        mView.bindUiStatus(3);
                    }

                    @Override
                    public void OnCompleted() {
                    }
                });
    }

    public void submintOrderIntegral(String gid, String allprice) {
        // Progress is shown before the request and hidden in OnFail or OnCompleted, not in
        // OnSuccess.
        mView.showProgress();
        Map<String, String> map=new HashMap<>();
        map.put("gid", String.valueOf(gid));
        map.put("goods_id", String.valueOf(gid));
        map.put("couponid", "");
        // Only gid and allprice come from the caller; the other five fields are fixed empty or "0"
        // strings, and allprice is stored as given, so a null allprice goes in as a null value.
        map.put("allprice",  allprice);
        map.put("addressid", "0");
        map.put("remark", "");
        map.put("couponprice", "0");
        map.put("cid", "");
        model.submintOrderIntegral(map).compose(this.mView.bindUntilEvent(ActivityEvent.DESTROY))
                .subscribe(new AbSubscriber<ResponseBean>() {
                    @Override
                    public void OnSuccess(ResponseBean data) {
                        try {
                            if (data.code==0) {
                                mView.submintOrderIntegralSuccess(data);
                            }else {
                                mView.toast(String.valueOf(data.msg));
                            }
                        } catch (Exception e) {
                            // Any exception, including one thrown by submintOrderIntegralSuccess,
                            // is shown as the server message.
                            mView.toast(String.valueOf(data.msg));
                        }
                    }

                    @Override
                    public void OnFail(ApiException e) {
                        mView.hideProgress();
                        mView.toast(String.valueOf(e.getMsg()));
                    }

                    @Override
                    public void OnCompleted() {
                        mView.hideProgress();
                    }
                });
    }
}
