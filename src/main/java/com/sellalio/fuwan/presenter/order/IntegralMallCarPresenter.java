/*
 * Backs the points-mall cart: it loads the cart items, changes an item's quantity, deletes
 * selected items and redeems an item. Requests go through FuWanModel and are bound to the
 * activity's DESTROY event. deleteCart reloads the list through integralCart after the server
 * answers, so the view receives a fresh list rather than removing rows itself. integralcateupdate
 * reports back the type and position it was given, so the view can adjust one row. Calls that show
 * progress hide it in OnFail and OnCompleted.
 */
package com.sellalio.fuwan.presenter.order;

import com.google.gson.reflect.TypeToken;
import com.trello.rxlifecycle2.android.ActivityEvent;
import com.sellalio.common.base.IBasePresenter;
import com.sellalio.common.bean.ResponseBean;
import com.sellalio.common.exception.ApiException;
import com.sellalio.common.rx.AbSubscriber;
import com.sellalio.common.uitls.GsonUtils;
import com.sellalio.fuwan.entity.IntegralCartEntity;
import com.sellalio.fuwan.model.FuWanModel;
import com.sellalio.fuwan.view.order.IIntegralMallCarView;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class IntegralMallCarPresenter implements IBasePresenter {
    public IntegralMallCarPresenter(
            IIntegralMallCarView mView){
        this.mView=mView;
        this.model=new FuWanModel();
    }

    IIntegralMallCarView mView;
    FuWanModel model;

    public void integralCart() {
        model.integralcart()
                .compose(mView.bindUntilEvent(ActivityEvent.DESTROY))
                .subscribe(new AbSubscriber<ResponseBean>() {
                    @Override
                    public void OnSuccess(ResponseBean bean) {
                        // Status 6 is set before parsing. A parse failure here gives the view an
                        // empty list instead of status 3, so the cart simply shows as empty.
                        mView.bindUiStatus(6);
                        try {
                            String json= GsonUtils.getInstance().toJson(bean.data);
                            List<IntegralCartEntity> data=GsonUtils.getInstance().fromJson(json,
                                    new TypeToken<List<IntegralCartEntity>>(){}.getType());
                            mView.integralCart(data);
                        }catch (Exception e){
                            e.printStackTrace();
                            mView.integralCart(new ArrayList<IntegralCartEntity>());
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
     * type is sent to the server and, together with position, passed back to carUpdateNum
     * unchanged, so the view can update the row at that position.
     */
    public void integralcateupdate(int id,final int type,final int position) {
        mView.showProgress();
        Map<String,String> map=new HashMap<>();
        map.put("id",String.valueOf(id));
        map.put("type",String.valueOf(type));
        model.integralcateupdate(map)
                .compose(mView.bindUntilEvent(ActivityEvent.DESTROY))
                .subscribe(new AbSubscriber<ResponseBean>() {
                    @Override
                    public void OnSuccess(ResponseBean bean) {
                        try {
                            mView.toast(String.valueOf(bean.msg));
                            // The message is toasted for any code; the row is changed only when
                            // the code is 0.
                            if(bean.code==0) mView.carUpdateNum(type,position);
                        }catch (Exception e){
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
                        mView.hideProgress();
                    }
                });
    }

    public void deleteCart(List<IntegralCartEntity> list) {
        mView.showProgress();
        Map<String,String> map=new HashMap<>();
        // All selected items go in one request as a single comma-separated id string.
        map.put("id",getGoodsIds(list));
        model.deleteCart(map)
                .compose(mView.bindUntilEvent(ActivityEvent.DESTROY))
                .subscribe(new AbSubscriber<ResponseBean>() {
                    @Override
                    public void OnSuccess(ResponseBean bean) {
                        mView.toast(String.valueOf(bean.msg));
                        // The reload runs for any response code, so the list shown afterwards
                        // reflects what the server returns rather than what was selected.
                        integralCart();
                    }

                    @Override
                    public void OnFail(ApiException e) {
                        mView.toast(String.valueOf(e.getMsg()));
                        mView.hideProgress();
                    }

                    @Override
                    public void OnCompleted() {
                        mView.hideProgress();
                    }
                });
    }


    /**
     * Joins the entities' ids with commas and no trailing separator. Ids 3, 7 and 9 give "3,7,9",
     * a single id gives just that id, and an empty list gives an empty string.
     */
    public String getGoodsIds(List<IntegralCartEntity> list){
        StringBuilder builder=new StringBuilder();
        for (IntegralCartEntity entity:list){
            if(builder.length()==0){
                builder.append(entity.id);
            }else {
                builder.append(",");
                builder.append(entity.id);
            }
        }
        return builder.toString();
    }

    /**
     * 积分兑换
     */
    public void integralnum(String goodId){
        mView.showProgress();
        Map<String,String> map=new HashMap<>();
        // Only the id is sent; unlike the redemption in IntegralGoodDetailsPresenter, no type
        // entry is added.
        map.put("id",goodId);
        model.integralnum(map)
                .compose(mView.bindUntilEvent(ActivityEvent.DESTROY))
                .subscribe(new AbSubscriber<ResponseBean>() {
                    @Override
                    public void OnSuccess(ResponseBean bean) {
                        // Code 0 passes the sent goodId back to the view; other codes only show
                        // the server message.
                        if(bean.code==0){
                            mView.integralnumSuccess(goodId);
                        }else {
                            mView.toast(String.valueOf(bean.msg));
                        }
                    }

                    @Override
                    public void OnFail(ApiException e) {
                        mView.toast(String.valueOf(e.getMsg()));
                        mView.hideProgress();
                    }

                    @Override
                    public void OnCompleted() {
                        mView.hideProgress();
                    }
                });
    }

}
