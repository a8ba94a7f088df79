/*
 * Loads paged pickup order lists and confirms orders for IPickUpOrderView through FuWanModel, with
 * both requests bound to the fragment's DESTROY event. buyOrderList sends ctype and page and
 * passes the parsed BuyOrderListEntity to the view. sureOrder passes a map built by the caller
 * straight to the model, shows the server message and reports success only for code 0.
 */
package com.sellalio.fuwan.presenter.fragment;

import com.trello.rxlifecycle2.android.FragmentEvent;
import com.sellalio.common.base.IBasePresenter;
import com.sellalio.common.bean.ResponseBean;
import com.sellalio.common.exception.ApiException;
import com.sellalio.common.rx.AbSubscriber;
import com.sellalio.common.uitls.GsonUtils;
import com.sellalio.fuwan.entity.BuyOrderListEntity;
import com.sellalio.fuwan.model.FuWanModel;
import com.sellalio.fuwan.view.fragment.IPickUpOrderView;

import java.util.HashMap;
import java.util.Map;

/**
 * 取货订单列表
 */
public class PickUpOrderPresenter implements IBasePresenter {
    IPickUpOrderView mView;
    FuWanModel model;

    public PickUpOrderPresenter(IPickUpOrderView view){
        mView = view;
        model = new FuWanModel();
    }

    public void buyOrderList(int ctype,int page){

        Map<String,String> params = new HashMap<>();

        params.put("ctype",String.valueOf(ctype));
        params.put("page",String.valueOf(page));

        model.buyOrderList(params).compose(mView.bindUntilEvent(FragmentEvent.DESTROY)).subscribe(new AbSubscriber<ResponseBean>() {
            @Override
            public void OnSuccess(ResponseBean t) {

                try {

                    // Status 6 is set before parsing and no code is checked, so a parse error
                    // leaves the view first at 6 and then at 3.
                    mView.bindUiStatus(6);

                    String dataStr = GsonUtils.getInstance().toJson(t.data);

                    BuyOrderListEntity buyOrderListEntity = GsonUtils.getInstance().fromJson(dataStr,BuyOrderListEntity.class);

                    mView.buyOrderList(buyOrderListEntity);

                }catch (Exception e){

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

    /**
     * 确认订单
     */
    public void sureOrder(Map<String,String> params){

        mView.showProgress();

        // The progress shown above is hidden in OnFail or OnCompleted. OnSuccess has no try block.
        model.sureOrder(params).compose(mView.bindUntilEvent(FragmentEvent.DESTROY)).subscribe(new AbSubscriber<ResponseBean>() {
            @Override
            public void OnSuccess(ResponseBean t) {
                // The message is shown for every code, and String.valueOf shows a null message as
                // the text null. Only code 0 calls sureOrderSuccess.
                mView.toast(String.valueOf(t.msg));

                if(t.code == 0){
                    mView.sureOrderSuccess();
                }
            }

            @Override
            public void OnFail(ApiException e) {
                mView.hideProgress();
            }

            @Override
            public void OnCompleted() {
                mView.hideProgress();
            }
        });
    }

}
