/*
 * Drives an order screen backed by ISubmitElectricityView: it loads a good's details, fetches the
 * default address, and submits an order built by the caller. Each method sends one FuWanModel
 * request bound to the activity lifecycle and turns the response's data field into a typed entity
 * through a JSON round trip. Address lookups report every failure as a null address, detail loads
 * report failures through bindUiStatus(3), and order submission shows progress and toasts only a
 * non-zero server code. The three requests are independent of each other; the view is the only
 * shared state.
 */
package com.sellalio.fuwan.presenter.order;

import com.trello.rxlifecycle2.android.ActivityEvent;
import com.sellalio.common.base.IBasePresenter;
import com.sellalio.common.bean.ResponseBean;
import com.sellalio.common.exception.ApiException;
import com.sellalio.common.rx.AbSubscriber;
import com.sellalio.common.uitls.GsonUtils;
import com.sellalio.fuwan.entity.AddressListEntity;
import com.sellalio.fuwan.entity.GoodDetailsEntity;
import com.sellalio.fuwan.entity.SubmitOrderShop;
import com.sellalio.fuwan.model.FuWanModel;
import com.sellalio.fuwan.view.order.ISubmitElectricityView;

import java.util.HashMap;
import java.util.Map;

public class SubmitElectricityPresenter implements IBasePresenter {
    /**
     * Receives all results and supplies the lifecycle binding for each request.
     */
    ISubmitElectricityView mView;

    FuWanModel model;

    public SubmitElectricityPresenter(ISubmitElectricityView mView) {
        this.mView = mView;
        model = new FuWanModel();
    }

    public void goodDetails(String gid) {
        Map<String, String> map = new HashMap<>();
        map.put("gid", String.valueOf(gid));
        // The id goes under both "gid" and "id"; a null gid is sent as the text "null".
        map.put("id", String.valueOf(gid));
        model.goodsDetail(map).compose(this.mView.bindUntilEvent(ActivityEvent.DESTROY))
                .subscribe(new AbSubscriber<ResponseBean>() {
                    @Override
                    public void OnSuccess(ResponseBean data) {
                        try {
                            if (data.code == 0) {
                                // data.data is re-serialised and parsed into GoodDetailsEntity; an
                                // exception here or in setGoodDetails falls into the catch and
                                // gives the same status 3 as a non-zero code.
                                String json = GsonUtils.getInstance().toJson(data.data);
                                GoodDetailsEntity goodDetails = GsonUtils.getInstance().fromJson(json, GoodDetailsEntity.class);
                                mView.setGoodDetails(goodDetails);
                            } else {
                                mView.bindUiStatus(3);
                            }
                        } catch (Exception e) {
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
     * Takes no parameters, and this presenter builds no request map for it.
     */
    public void getDefaultAddress() {
        model.getdefaultaddress().compose(mView.bindUntilEvent(ActivityEvent.DESTROY))
                .subscribe(new AbSubscriber<ResponseBean>() {
                    @Override
                    public void OnSuccess(ResponseBean data) {
                        try {
                            if (data.code == 0) {
                                // The default address is parsed as a single
                                // AddressListEntity.DataDTO, not as a list.
                                String json = GsonUtils.getInstance().toJson(data.data);
                                AddressListEntity.DataDTO dataDTO = GsonUtils.getInstance().fromJson(json,
                                        AddressListEntity.DataDTO.class);
                                mView.setDefaultAddress(dataDTO);
                            } else {
                                // A non-zero code, an exception and a failed call all pass null,
                                // so setDefaultAddress must treat null as no address.
                                mView.setDefaultAddress(null);
                            }
                        } catch (Exception e) {
                            e.printStackTrace();
                            mView.setDefaultAddress(null);
                        }
                    }

                    @Override
                    public void OnFail(ApiException e) {
                        mView.setDefaultAddress(null);
                    }

                    @Override
                    public void OnCompleted() {
                    }
                });
    }

    /**
     * The caller builds the whole request map; this method adds no keys and sends it unchanged.
     */
    public void submintOrderShopapp(Map<String, String> map){
        mView.showProgress();
        model.submintOrderShopapp(map).compose(mView.bindUntilEvent(ActivityEvent.DESTROY))
                .subscribe(new AbSubscriber<ResponseBean>() {
                    @Override
                    public void OnSuccess(ResponseBean data) {
                        try {
                            if (data.code == 0) {
                                String json = GsonUtils.getInstance().toJson(data.data);
                                SubmitOrderShop submitOrderShop = GsonUtils.getInstance().fromJson(json,
                                        SubmitOrderShop.class);
                                mView.setSubmitOrderShop(submitOrderShop);
                            } else {
                                // A non-zero code is shown as a toast, but an exception in the
                                // catch below is only printed, so the user sees nothing in that
                                // case.
                                mView.toast(String.valueOf(data.msg));
                            }
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }

                    @Override
                    public void OnFail(ApiException e) {
                        // Failures only hide the progress indicator; no message is shown.
                        mView.hideProgress();
                    }

                    @Override
                    public void OnCompleted() {
                        // The success path hides progress only here, not in OnSuccess.
                        mView.hideProgress();
                    }
                });
    }

}
