/*
 * Loads one page of order records into the view. buytickorder sends the page number as text and
 * binds the request to the activity's DESTROY event. On code 0 it sets status 6, parses data into
 * a BuyTickOrderEntity and passes that to setBuyTickOrder. A non-zero code, an exception in
 * parsing or in the view call, and a network failure each set status 3.
 */
package com.sellalio.fuwan.presenter;

import com.trello.rxlifecycle2.android.ActivityEvent;
import com.sellalio.common.base.IBasePresenter;
import com.sellalio.common.bean.ResponseBean;
import com.sellalio.common.exception.ApiException;
import com.sellalio.common.rx.AbSubscriber;
import com.sellalio.common.uitls.GsonUtils;
import com.sellalio.fuwan.entity.BuyTickOrderEntity;
import com.sellalio.fuwan.model.FuWanModel;
import com.sellalio.fuwan.view.mine.IMyTicketOrderRecordView;

import java.util.HashMap;
import java.util.Map;

public class MyTicketOrderRecordPresenter implements IBasePresenter {
    IMyTicketOrderRecordView mView;
    FuWanModel model;

    public MyTicketOrderRecordPresenter(IMyTicketOrderRecordView view) {
        this.mView = view;
        this.model = new FuWanModel();
    }

    /**
     * 获取购票订单记录
     *
     * @param page
     */
    public void buytickorder(int page) {
        Map<String, String> params = new HashMap<>();
        // e.g. page 2 is sent as "2"; no bounds check is made.
        params.put("page", String.valueOf(page));
        model.buytickorder(params)
                .compose(mView.bindUntilEvent(ActivityEvent.DESTROY))
                .subscribe(new AbSubscriber<ResponseBean>() {
                    @Override
                    public void OnSuccess(ResponseBean responseBean) {
                        try {
                            if (responseBean.code == 0) {
                                // Status 6 comes before parsing, so a failed parse shows status 6
                                // and then status 3.
                                mView.bindUiStatus(6);
                                // data is written back to JSON and read as the typed entity.
                                String json = GsonUtils.getInstance().toJson(responseBean.data);
                                BuyTickOrderEntity entity = GsonUtils.getInstance().fromJson(json, BuyTickOrderEntity.class);
                                mView.setBuyTickOrder(entity);
                            } else {
                                mView.bindUiStatus(3);
                            }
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
