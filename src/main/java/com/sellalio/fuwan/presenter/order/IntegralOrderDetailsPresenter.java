/*
 * Supports the points order-confirmation screen: it loads the user's default address and asks the
 * server to build the order details for an item, a type and a quantity. Both requests go through
 * FuWanModel and are bound to the activity's DESTROY event. The two calls share no state, so they
 * may be issued in either order.
 */
package com.sellalio.fuwan.presenter.order;

import com.trello.rxlifecycle2.android.ActivityEvent;
import com.sellalio.common.base.IBasePresenter;
import com.sellalio.common.bean.ResponseBean;
import com.sellalio.common.exception.ApiException;
import com.sellalio.common.rx.AbSubscriber;
import com.sellalio.common.uitls.GsonUtils;
import com.sellalio.fuwan.entity.AddBuyOrderDetailsEntity;
import com.sellalio.fuwan.entity.AddressListEntity;
import com.sellalio.fuwan.model.FuWanModel;
import com.sellalio.fuwan.view.order.IIntegralOrderDetailsView;

import java.util.HashMap;
import java.util.Map;

public class IntegralOrderDetailsPresenter implements IBasePresenter {
    public IntegralOrderDetailsPresenter(
            IIntegralOrderDetailsView view){
        this.mView=view;
        this.model=new FuWanModel();
    }
    IIntegralOrderDetailsView mView;
    FuWanModel model;

    /**
     * Any path that does not yield a parsed address calls setDefaultAddress(null): a nonzero code,
     * a parse failure or a failed request. The view receives null in each of these cases.
     */
    public void getDefaultAddress() {
        model.getdefaultaddress()
                .compose(mView.bindUntilEvent(ActivityEvent.DESTROY))
                .subscribe(new AbSubscriber<ResponseBean>() {
                    @Override
                    public void OnSuccess(ResponseBean bean) {
                        try {
                            if(bean.code==0){
                                String json= GsonUtils.getInstance().toJson(bean.data);
                                AddressListEntity.DataDTO data= GsonUtils.getInstance().fromJson(json, AddressListEntity.DataDTO.class);
                                mView.setDefaultAddress(data);
                            }else {
                                mView.setDefaultAddress(null);
                            }

                        }catch (Exception e){
                            e.printStackTrace();
                            mView.setDefaultAddress(null);
                        }
                    }

                    @Override
                    public void OnCompleted() {
                    }

                    @Override
                    public void OnFail(ApiException e) {
                        mView.setDefaultAddress(null);
                    }
                });
    }

    /**
     * id, type and total are sent as strings under keys of the same names; a total of 2, for
     * example, is sent as "2".
     */
    public void addbuy(String id, int type, int total) {
        Map<String,String> map=new HashMap<>();
        map.put("id",id);
        map.put("type",String.valueOf(type));
        map.put("total",String.valueOf(total));
        model.addbuy(map)
                .compose(mView.bindUntilEvent(ActivityEvent.DESTROY))
                .subscribe(new AbSubscriber<ResponseBean>() {
                    @Override
                    public void OnSuccess(ResponseBean bean) {
                        try {
                            // Only code 0 carries a draft; any other code shows the server's message.
                            if (bean.code != 0) {
                                mView.toast(String.valueOf(bean.msg));
                                return;
                            }
                            // Status 6 is set before parsing, so a parse failure replaces it with
                            // status 3. A nonzero code above changes neither status.
                            mView.bindUiStatus(6);
                            String json = GsonUtils.getInstance().toJson(bean.data);
                            AddBuyOrderDetailsEntity data=GsonUtils.getInstance().fromJson(json,AddBuyOrderDetailsEntity.class);
                            mView.addBuySuccess(data);
                        }catch (Exception e){
                            e.printStackTrace();
                            mView.bindUiStatus(3);
                        }
                    }

                    @Override
                    public void OnFail(ApiException e) {
                        // A failed request sets status 3 without showing a toast.
                        mView.bindUiStatus(3);
                    }

                    @Override
                    public void OnCompleted() {

                    }
                });
    }
}
