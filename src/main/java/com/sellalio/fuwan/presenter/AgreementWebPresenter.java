/*
 * Fetches agreement content from the server for an agreement screen and pushes the parsed result
 * into the view. Each public method builds a one-entry "type" map and asks FuWanModel for an
 * observable. It ties the subscription to the activity's DESTROY event. In the callbacks it either
 * converts the reply's data into an AgreementDetailEntity for agreementDetail or reports status 3
 * to the view. The two methods differ in which model call they make and in how strictly they check
 * the reply.
 */
package com.sellalio.fuwan.presenter;

import com.google.gson.JsonSyntaxException;
import com.trello.rxlifecycle2.android.ActivityEvent;
import com.sellalio.common.base.IBasePresenter;
import com.sellalio.common.bean.ResponseBean;
import com.sellalio.common.exception.ApiException;
import com.sellalio.common.rx.AbSubscriber;
import com.sellalio.common.uitls.GsonUtils;
import com.sellalio.fuwan.entity.AgreementDetailEntity;
import com.sellalio.fuwan.model.FuWanModel;
import com.sellalio.fuwan.view.IAgreementWebView;

import java.util.HashMap;
import java.util.Map;

public class AgreementWebPresenter implements IBasePresenter {

    IAgreementWebView mView;
    FuWanModel model;

    public AgreementWebPresenter(IAgreementWebView view) {
        this.mView = view;
        // Each presenter instance creates its own FuWanModel.
        this.model = new FuWanModel();
    }

    /**
     * 获取协议列表
     *
     * @param type
     */
    public void agreementDetailList(int type) {
        Map<String, String> params = new HashMap<>();
        params.put("type", String.valueOf(type));
        // The type is sent as its decimal text, e.g. type 2 becomes "2". bindUntilEvent(DESTROY)
        // ends the subscription when the activity is destroyed, so no later callback reaches the
        // view.
        model.agreementDetailList(params)
                .compose(mView.bindUntilEvent(ActivityEvent.DESTROY))
                .subscribe(new AbSubscriber<ResponseBean>() {
                    @Override
                    public void OnSuccess(ResponseBean responseBean) {
                        try {
                            // The reply code is not checked here. Status 6 is set before parsing,
                            // so a parse failure gives status 6 followed by status 3.
                            mView.bindUiStatus(6);
                            // data arrives as a loosely typed object; writing it back to JSON and
                            // reading that as AgreementDetailEntity yields a typed copy. Only
                            // JsonSyntaxException is caught in this method.
                            String json = GsonUtils.getInstance().toJson(responseBean.data);
                            AgreementDetailEntity entity = GsonUtils.getInstance().fromJson(json, AgreementDetailEntity.class);
                            mView.agreementDetail(entity);
                        } catch (JsonSyntaxException e) {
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
     * 获取协议
     *
     * @param type
     */
    public void noticeDetailXieyi(int type) {
        Map<String, String> params = new HashMap<>();
        params.put("type", String.valueOf(type));
        model.noticeDetailXieyi(params)
                .compose(mView.bindUntilEvent(ActivityEvent.DESTROY))
                .subscribe(new AbSubscriber<ResponseBean>() {
                    @Override
                    public void OnSuccess(ResponseBean responseBean) {
                        try {
                            // Unlike agreementDetailList, a non-zero code goes straight to status
                            // 3 without parsing, and any Exception, not only a JSON one, is
                            // caught.
                            if (responseBean.code == 0) {
                                mView.bindUiStatus(6);
                                String json = GsonUtils.getInstance().toJson(responseBean.data);
                                AgreementDetailEntity entity = GsonUtils.getInstance().fromJson(json, AgreementDetailEntity.class);
                                mView.agreementDetail(entity);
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
