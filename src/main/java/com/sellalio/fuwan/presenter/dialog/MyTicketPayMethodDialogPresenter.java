/*
 * Backs the ticket-buying dialog with two requests, both bound to the fragment's destroy event.
 * getUserInfo loads the user for the given id and hands it to the view. sendBuytick sends the
 * order map and passes the message and parsed data to rechargeSuccess on code 0. getUserInfo shows
 * no progress and ignores any nonzero code silently. sendBuytick hides its progress as soon as a
 * reply or failure arrives.
 */
package com.sellalio.fuwan.presenter.dialog;

import com.trello.rxlifecycle2.android.FragmentEvent;
import com.sellalio.common.base.IBasePresenter;
import com.sellalio.common.bean.ResponseBean;
import com.sellalio.common.exception.ApiException;
import com.sellalio.common.rx.AbSubscriber;
import com.sellalio.common.uitls.GsonUtils;
import com.sellalio.fuwan.entity.ArousePaymentEntity;
import com.sellalio.fuwan.entity.LoginEntity;
import com.sellalio.fuwan.model.FuWanModel;
import com.sellalio.fuwan.view.dialog.IMyTicketPayMethodDialogView;

import java.util.HashMap;
import java.util.Map;

/**
 * 购买入场券：用户伏特余额与下单（buytickapp）
 */
public class MyTicketPayMethodDialogPresenter implements IBasePresenter {
    IMyTicketPayMethodDialogView mView;
    FuWanModel model;

    public MyTicketPayMethodDialogPresenter(IMyTicketPayMethodDialogView mView) {
        this.mView = mView;
        model = new FuWanModel();
    }

    public void getUserInfo(int id) {
        Map<String, String> map = new HashMap<>();
        // The id is sent as decimal text; for example 42 becomes "42".
        map.put("userId", String.valueOf(id));
        model.getUserInfo(map)
                .compose(mView.bindUntilEvent(FragmentEvent.DESTROY))
                .subscribe(new AbSubscriber<ResponseBean>() {
                    @Override
                    public void OnSuccess(ResponseBean bean) {
                        if (bean.code == 0) {
                            // The user is re-serialized and parsed as a LoginEntity. It goes only
                            // to the view and is not saved through UserInfoManager.
                            String json = GsonUtils.getInstance().toJson(bean.data);
                            mView.bindUserInfoView(GsonUtils.getInstance().fromJson(json, LoginEntity.class));
                        }
                    }

                    @Override
                    public void OnFail(ApiException e) {
                        mView.toast(e.getMsg());
                    }

                    @Override
                    public void OnCompleted() {
                    }
                });
    }

    /**
     * code 0：消息"支付成功"表示已用伏特付清，否则 data 为调起微信/支付宝的参数；其余 code 提示消息
     */
    public void sendBuytick(Map<String, String> map) {
        mView.showProgress();
        model.sendBuytick(map)
                .compose(mView.bindUntilEvent(FragmentEvent.DESTROY))
                .subscribe(new AbSubscriber<ResponseBean>() {
                    @Override
                    public void OnSuccess(ResponseBean bean) {
                        // Progress is hidden here, so it does not depend on OnCompleted, which
                        // does nothing.
                        mView.hideProgress();
                        if (bean.code == 0) {
                            String json = GsonUtils.getInstance().toJson(bean.data);
                            // The data is parsed on every code 0, including a paid-in-full reply,
                            // so the view gets an entity in both cases and chooses using the
                            // message.
                            mView.rechargeSuccess(bean.msg, GsonUtils.getInstance().fromJson(json, ArousePaymentEntity.class));
                        } else {
                            mView.toast(bean.msg);
                        }
                    }

                    @Override
                    public void OnFail(ApiException e) {
                        // Failures hide progress too, then show the error text as a toast.
                        mView.hideProgress();
                        mView.toast(e.getMsg());
                    }

                    @Override
                    public void OnCompleted() {
                    }
                });
    }
}
