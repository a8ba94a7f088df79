/*
 * Handles a purchase screen for ISubmitOrderView: it loads a good's details, runs a purchase
 * request, and submits an order with a total given by the caller. Each request is built as a
 * string map, sent through FuWanModel and bound to the activity lifecycle so callbacks stop once
 * the activity is destroyed. purchase and submintOrder both report success through purchaseSuccess
 * and let the caller choose whether a progress indicator is shown, while detail loading reports
 * failures through bindUiStatus(3). The view passed to the constructor is the only shared state.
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
import com.sellalio.fuwan.view.order.ISubmitOrderView;

import java.util.HashMap;
import java.util.Map;

public class SubmitOrderPresenter implements IBasePresenter {
    /**
     * Receives every result and supplies the lifecycle binding for each request.
     */
    ISubmitOrderView mView;

    FuWanModel model;
    public SubmitOrderPresenter(ISubmitOrderView mView) {
        this.mView = mView;
        model=new FuWanModel();
    }

    public void goodDetails(String gid) {
        Map<String, String> map=new HashMap<>();
        map.put("gid", String.valueOf(gid));
        // The same id goes under "gid" and "id"; a null gid becomes the text "null".
        map.put("id", String.valueOf(gid));
        model.goodsDetail(map).compose(this.mView.bindUntilEvent(ActivityEvent.DESTROY))
                .subscribe(new AbSubscriber<ResponseBean>() {
                    @Override
                    public void OnSuccess(ResponseBean data) {
                        try {
                            if (data.code==0) {
                                // The generic data field is re-serialised and parsed into
                                // GoodDetailsEntity; any exception here or in setGoodDetails ends
                                // in status 3, the same as a non-zero code.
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
                        mView.bindUiStatus(3);
                    }

                    @Override
                    public void OnCompleted() {
                    }
                });
    }

    public void purchase(String gid, boolean showProgress) {
        // When showProgress is false no indicator is shown, but hideProgress is still called in
        // OnFail and OnCompleted, so the view must accept a hide without a prior show.
        if(showProgress){
            mView.showProgress();
        }
        Map<String, String> map=new HashMap<>();
        map.put("gid", String.valueOf(gid));
        // purchase sends only the id, under both "gid" and "goods_id".
        map.put("goods_id", String.valueOf(gid));
        model.purchase(map).compose(this.mView.bindUntilEvent(ActivityEvent.DESTROY))
                .subscribe(new AbSubscriber<ResponseBean>() {
                    @Override
                    public void OnSuccess(ResponseBean data) {
                        try {
                            if (data.code==0) {
                                // On success the whole ResponseBean goes to the view, not a parsed
                                // entity.
                                mView.purchaseSuccess(data);
                            }else if (data.code==1001){
                                // code 1001 shows no message
                            }else {
                                mView.toast(String.valueOf(data.msg));
                            }
                        } catch (Exception e) {
                            // An exception, for example one thrown from purchaseSuccess, is shown
                            // as the server message.
                            mView.toast(String.valueOf(data.msg));
                        }
                    }

                    @Override
                    public void OnFail(ApiException e) {
                        // Failures hide progress and toast the exception's own message.
                        mView.hideProgress();
                        mView.toast(String.valueOf(e.getMsg()));
                    }

                    @Override
                    public void OnCompleted() {
                        mView.hideProgress();
                    }
                });
    }

    public void submintOrder(String gid, String allprice, boolean showProgress) {
        if(showProgress){
            mView.showProgress();
        }
        Map<String, String> map=new HashMap<>();
        map.put("gid", String.valueOf(gid));
        map.put("goods_id", String.valueOf(gid));
        map.put("couponid", "");
        // Only gid and allprice vary; couponid, remark and cid are empty, addressid and
        // couponprice are "0", and a null allprice is stored as a null value.
        map.put("allprice",  allprice);
        map.put("addressid", "0");
        map.put("remark", "");
        map.put("couponprice", "0");
        map.put("cid", "");
        model.submintOrder(map).compose(this.mView.bindUntilEvent(ActivityEvent.DESTROY))
                .subscribe(new AbSubscriber<ResponseBean>() {
                    @Override
                    public void OnSuccess(ResponseBean data) {
                        try {
                            if (data.code==0) {
                                // A successful order reuses purchaseSuccess, so the view handles
                                // both calls through one callback.
                                mView.purchaseSuccess(data);
                            }else if (data.code==1001){
                                // Code 1001 and every other non-zero code toast the server message
                                // here, unlike purchase, which stays silent on 1001.
                                mView.toast(String.valueOf(data.msg));
                            }else {
                                mView.toast(String.valueOf(data.msg));
                            }
                        } catch (Exception e) {
                            // The stack trace is printed before the server message is toasted.
                            e.printStackTrace();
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
                        // On the success path progress is hidden only here, not in OnSuccess.
                        mView.hideProgress();
                    }
                });
    }



}
