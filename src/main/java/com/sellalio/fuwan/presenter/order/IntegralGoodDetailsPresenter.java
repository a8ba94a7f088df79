/*
 * Backs a points-goods detail screen: it loads one item's details, keeps the cart badge count
 * current, adds the item to the cart and redeems it for points. Each request goes through
 * FuWanModel and is bound to the activity's DESTROY event. addCart chains into cartcount after a
 * response, so the badge is refreshed without a separate call from the view. Calls that show a
 * progress indicator hide it in both OnFail and OnCompleted.
 */
package com.sellalio.fuwan.presenter.order;

import com.trello.rxlifecycle2.android.ActivityEvent;
import com.sellalio.common.base.IBasePresenter;
import com.sellalio.common.bean.ResponseBean;
import com.sellalio.common.exception.ApiException;
import com.sellalio.common.rx.AbSubscriber;
import com.sellalio.common.uitls.GsonUtils;
import com.sellalio.common.uitls.SharedPreferencesHelper;
import com.sellalio.fuwan.entity.IntegralDetailsEntity;
import com.sellalio.fuwan.model.FuWanModel;
import com.sellalio.fuwan.model.UserInfoManager;
import com.sellalio.fuwan.utils.BigDecimalUtils;
import com.sellalio.fuwan.view.order.IIntegralGoodDetailsView;

import java.util.HashMap;
import java.util.Map;

public class IntegralGoodDetailsPresenter implements IBasePresenter {
    public IntegralGoodDetailsPresenter(IIntegralGoodDetailsView view){
        this.mView=view;
        this.model=new FuWanModel();
    }
    IIntegralGoodDetailsView mView;
    FuWanModel model;

    /**
     * The int id is sent as a string under "id", and the parsed details reach the view as one
     * IntegralDetailsEntity.
     */
    public void integraldetails(int id) {
        Map<String,String> map=new HashMap<>();
        map.put("id",String.valueOf(id));
        model.integraldetails(map)
                .compose(mView.bindUntilEvent(ActivityEvent.DESTROY))
                .subscribe(new AbSubscriber<ResponseBean>() {
                    @Override
                    public void OnSuccess(ResponseBean bean) {
                        try {
                            // Status 6 is set before the data is parsed, so a parse failure
                            // replaces it with status 3.
                            mView.bindUiStatus(6);
                            String json= GsonUtils.getInstance().toJson(bean.data);
                            IntegralDetailsEntity data= GsonUtils.getInstance().fromJson(json, IntegralDetailsEntity.class);
                            mView.integralDetails(data);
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

    public void cartcount() {
        model.cartcount()
                .compose(mView.bindUntilEvent(ActivityEvent.DESTROY))
                .subscribe(new AbSubscriber<ResponseBean>() {
                    @Override
                    public void OnSuccess(ResponseBean bean) {
                        try {
                            // The raw data is turned into a string, passed through
                            // BigDecimalUtils.add with "0" and parsed as an int. Any exception in
                            // this conversion reports a count of 0.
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

                    // A failed request leaves the count already shown in the view untouched.
                    @Override
                    public void OnFail(ApiException e) {

                    }
                });
    }

    /**
     * The goods id is sent under "gid", not "id" as in the other requests here.
     */
    public void addCart(int gid) {
        // The progress shown here is hidden again in OnFail or OnCompleted.
        mView.showProgress();
        Map<String,String> map=new HashMap<>();
        map.put("gid",String.valueOf(gid));
        model.addCart(map)
                .compose(mView.bindUntilEvent(ActivityEvent.DESTROY))
                .subscribe(new AbSubscriber<ResponseBean>() {
                    @Override
                    public void OnSuccess(ResponseBean bean) {
                        // Refreshes the cart count after every successful response, whatever
                        // bean.code is. The message is shown either way.
                        cartcount();
                        mView.toast(String.valueOf(bean.msg));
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

    /**
     * 判断用户登录状态
     */
    public boolean checkIsLogin(){
        // Both a cached user and a stored nonzero userId are required. A missing userId reads as
        // the default 0 and so counts as logged out.
        return UserInfoManager.getUser()!=null&& SharedPreferencesHelper.getInstance().getInt("userId",0)!=0;
    }

    /**
     * 积分兑换
     */
    public void integralnum(String goodId){
        // The progress shown here is hidden on failure or completion. A success with code 0 hands
        // control to the view through integralnumSuccess.
        mView.showProgress();
        Map<String,String> map=new HashMap<>();
        map.put("id",goodId);
        // Type is always sent as "1" from this screen.
        map.put("type","1");
        model.integralnum(map)
                .compose(mView.bindUntilEvent(ActivityEvent.DESTROY))
                .subscribe(new AbSubscriber<ResponseBean>() {
                    @Override
                    public void OnSuccess(ResponseBean bean) {
                        // On code 0 the view receives the same goodId that was sent; any other
                        // code only shows the server message.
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
