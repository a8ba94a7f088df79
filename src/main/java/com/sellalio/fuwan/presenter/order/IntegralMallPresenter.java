/*
 * Backs the points-mall listing: it loads a page of goods from a caller-built query, fetches the
 * category list into a field for later reading, and reports the cart count. Requests go through
 * FuWanModel and are bound to the activity's DESTROY event. integralcate does not notify the view.
 * Callers read its result through getIntegralcates once it has arrived, and before the first
 * successful load that result is null.
 */
package com.sellalio.fuwan.presenter.order;

import com.google.gson.reflect.TypeToken;
import com.trello.rxlifecycle2.android.ActivityEvent;
import com.sellalio.common.base.IBasePresenter;
import com.sellalio.common.bean.ResponseBean;
import com.sellalio.common.exception.ApiException;
import com.sellalio.common.rx.AbSubscriber;
import com.sellalio.common.uitls.GsonUtils;
import com.sellalio.common.uitls.SharedPreferencesHelper;
import com.sellalio.fuwan.entity.IntegralGoodsEntity;
import com.sellalio.fuwan.entity.IntegralcateEntity;
import com.sellalio.fuwan.model.FuWanModel;
import com.sellalio.fuwan.model.UserInfoManager;
import com.sellalio.fuwan.utils.BigDecimalUtils;
import com.sellalio.fuwan.view.order.IIntegralMallView;

import java.util.List;
import java.util.Map;

public class IntegralMallPresenter implements IBasePresenter {
    public IntegralMallPresenter(IIntegralMallView view){
        this.mView=view;
        this.model=new FuWanModel();
    }
    IIntegralMallView mView;
    FuWanModel model;

    /**
     * Returns the stored list itself, not a copy. It is null until integralcate succeeds and keeps
     * its last value if a later load fails.
     */
    public List<IntegralcateEntity> getIntegralcates() {
        return integralcates;
    }

    private List<IntegralcateEntity> integralcates;
    /**
     * The map is passed to the model as given, so every query key is chosen by the caller.
     */
    public void integralgoods(Map<String, String> map) {
        model.integralgoods(map)
                .compose(mView.bindUntilEvent(ActivityEvent.DESTROY))
                .subscribe(new AbSubscriber<ResponseBean>() {
                    @Override
                    public void OnSuccess(ResponseBean bean) {
                        try {
                            // Status 6 is set before parsing, so a parse failure replaces it with
                            // status 3.
                            mView.bindUiStatus(6);
                            String json = GsonUtils.getInstance().toJson(bean.data);
                            IntegralGoodsEntity data= GsonUtils.getInstance().fromJson(json, IntegralGoodsEntity.class);
                            mView.integralGoods(data);
                        }catch (Exception e){
                            e.printStackTrace();
                            mView.bindUiStatus(3);
                        }

                    }

                    @Override
                    public void OnCompleted() {
                    }

                    @Override
                    public void OnFail(ApiException e) {
                        mView.bindUiStatus(3);
                    }
                });
    }

    public void integralcate() {
        model.integralcate()
                .compose(mView.bindUntilEvent(ActivityEvent.DESTROY))
                .subscribe(new AbSubscriber<ResponseBean>() {
                    @Override
                    public void OnSuccess(ResponseBean bean) {
                        try{
                            String json=GsonUtils.getInstance().toJson(bean.data);
                            // Only this field is set. A parse failure or OnFail leaves it as it
                            // was, and the view is never told in either case.
                            integralcates=GsonUtils.getInstance().fromJson(json,new TypeToken<List<IntegralcateEntity>>(){}.getType());
                        }catch (Exception e){
                            e.printStackTrace();
                        }
                    }

                    @Override
                    public void OnCompleted() {
                    }

                    @Override
                    public void OnFail(ApiException e) {

                    }
                });
    }
    public void cartcount() {
        model.cartcount()
                .compose(mView.bindUntilEvent(ActivityEvent.DESTROY))
                .subscribe(new AbSubscriber<ResponseBean>() {
                    @Override
                    public void OnSuccess(ResponseBean bean) {
                        try {
                            // The data is converted through BigDecimalUtils.add and parsed as an
                            // int. Any exception reports a count of 0, while a failed request
                            // leaves the shown count alone.
                            String count = BigDecimalUtils.add(String.valueOf(bean.data), "0", 0);
                            mView.cartCountSuccess(Integer.parseInt(count));
                        }catch (Exception e){
                            e.printStackTrace();
                            mView.cartCountSuccess(0);
                        }
                    }

                    @Override
                    public void OnCompleted() {
                    }

                    @Override
                    public void OnFail(ApiException e) {

                    }
                });
    }
    /**
     * 判断用户登录状态
     */
    public boolean checkIsLogin(){
        // Requires a cached user and a nonzero stored userId; the default 0 for a missing userId
        // counts as logged out.
        return UserInfoManager.getUser()!=null&& SharedPreferencesHelper.getInstance().getInt("userId",0)!=0;
    }
}
