/*
 * Refreshes the cached user, fetches an upload token, uploads a payment-code image with the Qiniu
 * UploadManager and records the resulting key with the server. getQiniutoken must succeed before
 * uploadPic, because the token it stores in qiniutoken is shared by every later upload. uploadPic
 * then hands the storage key to setUserCodeData, which tells the view the outcome. The class never
 * shows progress. Every upload failure path hides it, but the success path does not call
 * hideProgress here. Server requests stop with the activity's DESTROY event.
 */
package com.sellalio.fuwan.presenter.mine;

import com.qiniu.android.storage.UploadManager;
import com.trello.rxlifecycle2.android.ActivityEvent;
import com.sellalio.common.base.IBasePresenter;
import com.sellalio.common.bean.ResponseBean;
import com.sellalio.common.exception.ApiException;
import com.sellalio.common.rx.AbSubscriber;
import com.sellalio.common.uitls.GsonUtils;
import com.sellalio.fuwan.entity.LoginEntity;
import com.sellalio.fuwan.model.FuWanModel;
import com.sellalio.fuwan.model.UserInfoManager;
import com.sellalio.fuwan.view.mine.ActPaymentMethodsView;

import java.io.File;
import java.util.HashMap;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

public class ActPaymentMethodsPresenter implements IBasePresenter {
    ActPaymentMethodsView mView;
    FuWanModel model;
    /**
     * One UploadManager per presenter, reused by every upload.
     */
    UploadManager uploadManager;

    public ActPaymentMethodsPresenter(ActPaymentMethodsView iActPaymentMethodsView) {
        this.mView = iActPaymentMethodsView;
        model = new FuWanModel();
        uploadManager = new UploadManager();
    }


    public void getUserInfo(int userId) {
        Map<String, String> paramsMap = new HashMap<>();
        paramsMap.put("userId", String.valueOf(userId));
        // Code 0 refreshes the cache and passes the user to userInfoSuccess; a non-zero code does
        // nothing; parse errors and request failures pass status 3.
        model.getUserInfo(paramsMap).compose(mView.bindUntilEvent(ActivityEvent.DESTROY))
                .subscribe(new AbSubscriber<ResponseBean>() {
                    @Override
                    public void OnSuccess(ResponseBean beans) {
                        try {
                            if (beans.code == 0) {
                                String data = GsonUtils.getInstance().toJson(beans.data);
                                LoginEntity loginEntity = GsonUtils.getInstance().fromJson(data, LoginEntity.class);
                                UserInfoManager.updateUser(loginEntity);
                                mView.userInfoSuccess(loginEntity);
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

    //获取七牛token
    private String qiniutoken;

    /**
     * Each success replaces the stored token; the view is not told it arrived, and failures pass
     * status 3.
     */
    public void getQiniutoken() {
        model.getQiniutoken()
                .compose(mView.bindUntilEvent(ActivityEvent.DESTROY))
                .subscribe(new AbSubscriber<ResponseBean>() {
                    @Override
                    public void OnSuccess(ResponseBean beans) {
                        try {
                            // The whole response bean is serialized here, not beans.data. Its
                            // "data" field is read with JSONObject.getString, which throws when
                            // the field is missing and so leads to status 3.
                            String data = GsonUtils.getInstance().toJson(beans);
                            JSONObject jsonObject = new JSONObject(data);
                            qiniutoken = jsonObject.getString("data");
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

    public void uploadPic(String path, int payType) {
        // qiniutoken is null until getQiniutoken has succeeded: the upload fails without a token.
        if (qiniutoken == null) {
            mView.uploadPicError();
            mView.hideProgress();
            return;
        }
        // Every double quote is removed and the result is written back to the field, so later
        // uploads reuse the stripped token.
        qiniutoken = qiniutoken.replaceAll("\"", "");
        // A null key and null options are passed, so the key used afterwards is the one read from
        // the response's "key" field.
        uploadManager.put(new File(path), null, qiniutoken, (key, info, response) -> {
            try {
                // On success the view gets uploadPicSuccess from setUserCodeData once the server
                // accepts the key. A failed upload hides progress. JSON errors are only logged.
                if (info.isOK()) {
                    setUserCodeData(response.getString("key"), payType);
                } else {
                    mView.uploadPicError();
                    mView.hideProgress();
                }
            } catch (JSONException e) {
                e.printStackTrace();
            }

        }, null);
    }

    //商家提交收款码数据
    private void setUserCodeData(String path, int payType) {
        Map<String, String> paramsMap = new HashMap<>();
        // UserInfoManager.getUser() must not be null here, as its id is read directly.
        paramsMap.put("id", String.valueOf(UserInfoManager.getUser().id));
        paramsMap.put("pay_type", String.valueOf(payType));
        // path is the storage key, not a local file path; the same value goes to uploadPicSuccess.
        paramsMap.put("code", path);
        model.setUserCodeData(paramsMap)
                .compose(mView.bindUntilEvent(ActivityEvent.DESTROY))
                .subscribe(new AbSubscriber<ResponseBean>() {
                    @Override
                    public void OnCompleted() {
                    }

                    @Override
                    public void OnSuccess(ResponseBean beans) {
                        // Only code 0 reports success; any other code or a failed request reports
                        // an upload error and hides progress.
                        if (beans.code == 0) {
                            mView.uploadPicSuccess(path);
                        } else {
                            mView.uploadPicError();
                            mView.hideProgress();
                        }
                    }

                    @Override
                    public void OnFail(ApiException e) {
                        mView.uploadPicError();
                        mView.hideProgress();
                    }
                });
    }

}
