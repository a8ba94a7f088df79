/*
 * Loads one page of payment records for IPaymentDetailsView. moneyapp sends the page number. A
 * code-0 reply is parsed into MoneyAppEntity and passed to the view with status 6. A non-zero
 * code, a parse error or a failed request sets status 3 instead. The request is dropped when the
 * fragment is destroyed.
 */
package com.sellalio.fuwan.presenter.fragment;

import com.trello.rxlifecycle2.android.FragmentEvent;
import com.sellalio.common.base.IBasePresenter;
import com.sellalio.common.bean.ResponseBean;
import com.sellalio.common.exception.ApiException;
import com.sellalio.common.rx.AbSubscriber;
import com.sellalio.common.uitls.GsonUtils;
import com.sellalio.fuwan.entity.MoneyAppEntity;
import com.sellalio.fuwan.model.FuWanModel;
import com.sellalio.fuwan.view.fragment.IPaymentDetailsView;

import java.util.HashMap;
import java.util.Map;

/**
 * 支付明细
 */
public class PaymentDetailsPresenter implements IBasePresenter {
    IPaymentDetailsView mView;
    FuWanModel model;

    public PaymentDetailsPresenter(IPaymentDetailsView view) {
        mView = view;
        model = new FuWanModel();
    }

    public void moneyapp(int page) {

        Map<String, String> params = new HashMap<>();

        // The page is sent as decimal text, so moneyapp(3) sends page=3.
        params.put("page", String.valueOf(page));

        model.moneyapp(params).compose(mView.bindUntilEvent(FragmentEvent.DESTROY)).subscribe(new AbSubscriber<ResponseBean>() {
            @Override
            public void OnSuccess(ResponseBean t) {

                try {

                    if(t.code == 0){

                        // The code is checked first, so a non-zero code goes straight to status 3
                        // without parsing. A parse error after this line leaves the view at 6 and
                        // then at 3.
                        mView.bindUiStatus(6);

                        String dataStr = GsonUtils.getInstance().toJson(t.data);

                        MoneyAppEntity moneyAppEntity = GsonUtils.getInstance().fromJson(dataStr,MoneyAppEntity.class);
                        mView.moneyapp(moneyAppEntity);
                    }else {
                        mView.bindUiStatus(3);
                    }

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


}
