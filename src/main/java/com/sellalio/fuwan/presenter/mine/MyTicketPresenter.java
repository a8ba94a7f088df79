/*
 * Fetches a coupon list for an activity implementing IMyTicketView and hands it over as
 * List<MyTicketEntity>. The request takes no parameters, is composed with
 * bindUntilEvent(ActivityEvent.DESTROY), and reports its outcome through bindUiStatus.
 */
package com.sellalio.fuwan.presenter.mine;

import com.google.gson.reflect.TypeToken;
import com.trello.rxlifecycle2.android.ActivityEvent;
import com.sellalio.common.base.IBasePresenter;
import com.sellalio.common.bean.ResponseBean;
import com.sellalio.common.exception.ApiException;
import com.sellalio.common.rx.AbSubscriber;
import com.sellalio.common.uitls.GsonUtils;
import com.sellalio.fuwan.entity.MyTicketEntity;
import com.sellalio.fuwan.model.FuWanModel;
import com.sellalio.fuwan.view.mine.IMyTicketView;

import java.util.List;

public class MyTicketPresenter implements IBasePresenter {
    IMyTicketView view;
    FuWanModel model;

    public MyTicketPresenter(IMyTicketView view) {
        this.view = view;
        this.model = new FuWanModel();
    }

    public void getCouponList() {
        model.getCouponList()
                .compose(view.bindUntilEvent(ActivityEvent.DESTROY))
                .subscribe(new AbSubscriber<ResponseBean>() {

                    @Override
                    public void OnSuccess(ResponseBean bean) {
                        try {
                            // Status 6 is set before parsing, so a bad payload reports 6 and then
                            // 3.
                            view.bindUiStatus(6);
                            String json = GsonUtils.getInstance().toJson(bean.data);
                            // The TypeToken keeps the element type, which a plain List.class would
                            // lose to erasure. Without it, Gson would build generic map elements
                            // instead of MyTicketEntity.
                            List<MyTicketEntity> entityList = GsonUtils.getInstance().fromJson(json, new TypeToken<List<MyTicketEntity>>() {
                            }.getType());
                            view.setMyTicket(entityList);
                        } catch (Exception e) {
                            e.printStackTrace();
                            view.bindUiStatus(3);
                        }
                    }

                    @Override
                    public void OnFail(ApiException e) {
                        // A request failure reports status 3 and never calls setMyTicket.
                        view.bindUiStatus(3);
                    }

                    @Override
                    public void OnCompleted() {
                    }
                });
    }
}
