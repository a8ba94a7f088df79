/*
 * Drives a payment screen: it loads payment data and an order's details into the view, uploads a
 * picture through a Qiniu UploadManager, and submits the payment form. Every server call goes
 * through FuWanModel and is bound to the activity's DESTROY event, so a response that arrives
 * after the activity is destroyed never reaches the view. The upload depends on state shared
 * across calls: getQiniutoken must succeed and fill qiniutoken before uploadPic can send anything.
 * The loading calls report failure as UI status 3. fwNewpay and uploadPic report failure through
 * toasts, hideProgress and uploadPicError instead.
 */
package com.sellalio.fuwan.presenter.order;

import com.qiniu.android.storage.UploadManager;
import com.trello.rxlifecycle2.android.ActivityEvent;
import com.sellalio.common.base.IBasePresenter;
import com.sellalio.common.bean.ResponseBean;
import com.sellalio.common.exception.ApiException;
import com.sellalio.common.rx.AbSubscriber;
import com.sellalio.common.uitls.GsonUtils;
import com.sellalio.fuwan.entity.BuyOrderDetailEntity;
import com.sellalio.fuwan.entity.PaymentDataEntity;
import com.sellalio.fuwan.model.FuWanModel;
import com.sellalio.fuwan.view.order.IImmediatePaymentView;

import java.io.File;
import java.util.HashMap;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

public class ImmediatePaymentPresenter implements IBasePresenter {
    IImmediatePaymentView view;
    FuWanModel model;
    UploadManager uploadManager;
    public ImmediatePaymentPresenter(IImmediatePaymentView view){
        this.view=view;
        model=new FuWanModel();
        uploadManager = new UploadManager();
    }
    /**
     * Null until getQiniutoken succeeds; uploadPic reads it and also rewrites it.
     */
    public String qiniutoken;
    /**
     * 获取七牛Token
     */
    public void getQiniutoken(){
        model.getQiniutoken()
                .compose(view.bindUntilEvent(ActivityEvent.DESTROY))
                .subscribe(new AbSubscriber<ResponseBean>() {

                    @Override
                    public void OnSuccess(ResponseBean response) {
                        try {
                            // The whole response is serialized again and parsed with org.json, so
                            // the token is read from its "data" key. A missing key or an
                            // unparsable result throws, sets status 3 and leaves qiniutoken as it
                            // was.
                            String json= GsonUtils.getInstance().toJson(response);
                            JSONObject jsonObject=new JSONObject(json);
                            qiniutoken = jsonObject.getString("data");
                        }catch (Exception  e){
                            e.printStackTrace();
                            view.bindUiStatus(3);
                        }

                    }

                    @Override
                    public void OnFail(ApiException e) {
                        view.bindUiStatus(3);
                    }

                    @Override
                    public void OnCompleted() {

                    }
                });
    }
    public void getPaymentData(String paymentId){
        Map<String,String> map=new HashMap<>();
        map.put("id",paymentId);
        model.getPaymentData(map).compose(view.bindUntilEvent(ActivityEvent.DESTROY))
                .subscribe(new AbSubscriber<ResponseBean>() {

                    @Override
                    public void OnSuccess(ResponseBean response) {
                        // Status 6 is set before parsing, so a parse failure below replaces it
                        // with status 3.
                        view.bindUiStatus(6);
                        try {
                            String json= GsonUtils.getInstance().toJson(response.data);
                            PaymentDataEntity data=GsonUtils.getInstance().fromJson(json,PaymentDataEntity.class);
                            view.setPaymentData(data);
                        }catch (Exception e){
                            view.bindUiStatus(3);
                            e.printStackTrace();
                        }
                    }

                    @Override
                    public void OnFail(ApiException e) {
                        view.bindUiStatus(3);
                    }

                    @Override
                    public void OnCompleted() {

                    }
                });
    }

    public void buyOrderDetail(String id){
        Map<String,String> map=new HashMap<>();
        map.put("id",String.valueOf(id));
        model.buyOrderDetail(map)
                .compose(view.bindUntilEvent(ActivityEvent.DESTROY))
                .subscribe(new AbSubscriber<ResponseBean>() {
                    @Override
                    public void OnSuccess(ResponseBean bean) {
                        try {
                            String json=GsonUtils.getInstance().toJson(bean.data);
                            BuyOrderDetailEntity data=GsonUtils.getInstance().fromJson(json,BuyOrderDetailEntity.class);
                            // Status 6 is set only after parsing succeeds; a failed parse goes
                            // straight to status 3.
                            view.bindUiStatus(6);
                            view.buyOrderDetailSuccess(data);
                        }catch (Exception e){
                            e.printStackTrace();
                            view.bindUiStatus(3);
                        }

                    }

                    @Override
                    public void OnFail(ApiException e) {
                        view.bindUiStatus(3);
                    }

                    @Override
                    public void OnCompleted() {

                    }
                });
    }

    public void uploadPic(String path){
        // qiniutoken is null until getQiniutoken has succeeded: the upload fails without a token.
        if (qiniutoken == null) {
            view.uploadPicError();
            view.hideProgress();
            return;
        }
        // Strips every double quote and writes the result back to the field. A token stored as
        // "\"abc\"" is sent as abc, and later uploads reuse the stripped value.
        qiniutoken = qiniutoken.replaceAll("\"","");
        // The callback reads the uploaded file's key from the response JSON and hands it to the
        // view. hideProgress is called here only when the upload fails, so on success this method
        // leaves the progress indicator as it is.
        uploadManager.put(new File(path), null, qiniutoken, (key, info, response) -> {
            try {
                if (info.isOK()) {
                    view.uploadPicSuccess(response.getString("key"));
                } else {
                    view.uploadPicError();
                    view.hideProgress();
                }
            } catch (JSONException e) {
                e.printStackTrace();
            }
        }, null);
    }
    /**
     * The caller builds the whole request map, and it is passed on unchanged.
     */
    public void fwNewpay(Map<String,String> map){
        view.showProgress();
        model.fwNewpay(map)
                .compose(view.bindUntilEvent(ActivityEvent.DESTROY))
                .subscribe(new AbSubscriber<ResponseBean>() {
                    @Override
                    public void OnSuccess(ResponseBean bean) {
                        try {
                            view.toast(String.valueOf(bean.msg));
                            // The server message is toasted for any code, but the view moves on
                            // through bindBaseView only when the code is 0.
                            if (bean.code==0){
                                view.bindBaseView();
                            }
                        }catch (Exception e){
                            e.printStackTrace();
                        }

                    }

                    // hideProgress runs on both the failure path and completion, so the progress
                    // shown at the start is dismissed either way.
                    @Override
                    public void OnFail(ApiException e) {
                        view.toast(String.valueOf(e.getMsg()));
                        view.hideProgress();
                    }

                    @Override
                    public void OnCompleted() {
                        view.hideProgress();
                    }
                });
    }
}
