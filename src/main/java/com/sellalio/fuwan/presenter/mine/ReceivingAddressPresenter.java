/*
 * Manages a paged list of delivery addresses for an IReceivingAddressView: it loads a page,
 * deletes an address by id and marks one as default by id. Each request goes through FuWanModel
 * composed with bindUntilEvent(ActivityEvent.DESTROY). The list load reports through bindUiStatus
 * and addressListEntity. Deletion and default-setting show progress, hide it in both callbacks,
 * toast a message, and call the view's loadBaseData only when the response code is 0.
 */
package com.sellalio.fuwan.presenter.mine;

import android.text.TextUtils;

import com.trello.rxlifecycle2.android.ActivityEvent;
import com.sellalio.common.base.IBasePresenter;
import com.sellalio.common.bean.ResponseBean;
import com.sellalio.common.exception.ApiException;
import com.sellalio.common.rx.AbSubscriber;
import com.sellalio.common.uitls.GsonUtils;
import com.sellalio.fuwan.entity.AddressListEntity;
import com.sellalio.fuwan.model.FuWanModel;
import com.sellalio.fuwan.view.mine.IReceivingAddressView;

import java.util.HashMap;
import java.util.Map;

public class ReceivingAddressPresenter implements IBasePresenter {
    FuWanModel model;

    IReceivingAddressView mView;

    public ReceivingAddressPresenter(IReceivingAddressView mView) {
        this.mView = mView;
        this.model = new FuWanModel();
    }

    /**
     * 获取收货地址列表
     */
    public void addressLists(int page) {
        Map<String, String> params = new HashMap<>();
        // The page number is sent as a decimal string; for example, 3 becomes "3".
        params.put("page", String.valueOf(page));
        model.addressLists(params).compose(mView.bindUntilEvent(ActivityEvent.DESTROY))
                .subscribe(new AbSubscriber<ResponseBean>() {
                    @Override
                    public void OnSuccess(ResponseBean bean) {
                        try {
                            // Status 6 is set before parsing, so a bad payload gives the view 6,
                            // then a null entity, then 3.
                            mView.bindUiStatus(6);
                            String json = GsonUtils.getInstance().toJson(bean.data);
                            AddressListEntity entity = GsonUtils.getInstance().fromJson(json, AddressListEntity.class);
                            mView.addressListEntity(entity);
                        } catch (Exception e) {
                            e.printStackTrace();
                            // The view's addressListEntity must accept null, which it receives
                            // here before status 3.
                            mView.addressListEntity(null);
                            mView.bindUiStatus(3);
                        }
                    }

                    @Override
                    public void OnFail(ApiException e) {
                        // A request failure reports 3 but does not pass null to addressListEntity.
                        mView.bindUiStatus(3);
                    }

                    @Override
                    public void OnCompleted() {
                    }
                });
    }

    /**
     * 删除收货地址
     */
    public void addressDel(int id) {
        // Progress is shown here and hidden first thing in both callbacks.
        mView.showProgress();
        Map<String, String> params = new HashMap<>();
        params.put("id", String.valueOf(id));
        model.addressDel(params).compose(mView.bindUntilEvent(ActivityEvent.DESTROY))
                .subscribe(new AbSubscriber<ResponseBean>() {
                    @Override
                    public void OnSuccess(ResponseBean bean) {
                        mView.hideProgress();
                        try {
                            // TextUtils.isEmpty covers both null and empty msg. Without a msg the
                            // code tells success from failure.
                            if (TextUtils.isEmpty(bean.msg)) {
                                // For example, an empty msg with code 0 toasts 删除成功, and with code
                                // 1 it toasts 删除失败. A nonempty msg is shown as sent.
                                mView.toast(bean.code == 0 ? "删除成功" : "删除失败");
                            } else {
                                mView.toast(String.valueOf(bean.msg));
                            }
                            // The reload runs only for code 0, regardless of which message was
                            // shown.
                            if (bean.code == 0) {
                                mView.loadBaseData();
                            }
                        } catch (Exception e) {
                            // An exception from toast or loadBaseData is printed and dropped;
                            // progress is already hidden by then.
                            e.printStackTrace();
                        }
                    }

                    @Override
                    public void OnFail(ApiException e) {
                        mView.hideProgress();
                        mView.toast(String.valueOf(e.getMsg()));
                    }

                    @Override
                    public void OnCompleted() {
                    }
                });
    }

    /**
     * 设置默认地址
     */
    public void addressDefaults(int id) {
        mView.showProgress();
        Map<String, String> params = new HashMap<>();
        params.put("id", String.valueOf(id));
        model.addressDefaults(params).compose(mView.bindUntilEvent(ActivityEvent.DESTROY))
                .subscribe(new AbSubscriber<ResponseBean>() {
                    @Override
                    public void OnSuccess(ResponseBean bean) {
                        mView.hideProgress();
                        try {
                            // Unlike deletion, there is no fallback text here, so a null msg shows
                            // as "null".
                            mView.toast(String.valueOf(bean.msg));
                            if (bean.code == 0) {
                                // Only code 0 calls loadBaseData.
                                mView.loadBaseData();
                            }
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }

                    @Override
                    public void OnFail(ApiException e) {
                        mView.hideProgress();
                        // A request failure shows the ApiException message; String.valueOf turns
                        // null into "null".
                        mView.toast(String.valueOf(e.getMsg()));
                    }

                    @Override
                    public void OnCompleted() {
                    }
                });
    }

}
