/*
 * Loads a page of rateorder data for IReturnOrderView. rateorder sends the page, a fixed status
 * and the caller's type, parses the reply into RateorderEntity and passes it to the view. The
 * request ends with the fragment's DESTROY event, and any failure sets status 3.
 */
package com.sellalio.fuwan.presenter.fragment;

import com.trello.rxlifecycle2.android.FragmentEvent;
import com.sellalio.common.base.IBasePresenter;
import com.sellalio.common.bean.ResponseBean;
import com.sellalio.common.exception.ApiException;
import com.sellalio.common.rx.AbSubscriber;
import com.sellalio.common.uitls.GsonUtils;
import com.sellalio.fuwan.entity.RateorderEntity;
import com.sellalio.fuwan.model.FuWanModel;
import com.sellalio.fuwan.view.fragment.IReturnOrderView;

import java.util.HashMap;
import java.util.Map;

public class ReturnOrderPresenter implements IBasePresenter {
    IReturnOrderView mView;
    FuWanModel model;

    public ReturnOrderPresenter(IReturnOrderView view) {
        mView = view;
        model = new FuWanModel();
    }

    public void rateorder(int type, int page) {

        Map<String, String> params = new HashMap<>();

        params.put("page", String.valueOf(page));
        // The status is fixed at 1, so rateorder(2, 1) sends page=1, status=1 and type=2.
        params.put("status", String.valueOf(1));
        params.put("type", String.valueOf(type));

        model.rateorder(params).compose(mView.bindUntilEvent(FragmentEvent.DESTROY)).subscribe(new AbSubscriber<ResponseBean>() {
            @Override
            public void OnSuccess(ResponseBean t) {

                try {

                    // Status 6 is set before parsing and no code is checked, so a parse error
                    // shows 6 and then 3.
                    mView.bindUiStatus(6);

                    String dataStr = GsonUtils.getInstance().toJson(t.data);

                    RateorderEntity rateorderEntity = GsonUtils.getInstance().fromJson(dataStr, RateorderEntity.class);

                    mView.rateorderSuccess(rateorderEntity);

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
