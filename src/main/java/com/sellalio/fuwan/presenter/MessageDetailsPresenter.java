/*
 * Loads one message by id and shows it. getMessageDetail sends the id as text and binds the
 * request to the activity's DESTROY event. On code 0 it converts the reply's data into a
 * MessageDetailEntity for getMessageSuccess. A non-zero code, an exception in parsing or in the
 * view call, and a network failure each set status 3 on the view.
 */
package com.sellalio.fuwan.presenter;

import com.trello.rxlifecycle2.android.ActivityEvent;
import com.sellalio.common.base.IBasePresenter;
import com.sellalio.common.bean.ResponseBean;
import com.sellalio.common.exception.ApiException;
import com.sellalio.common.rx.AbSubscriber;
import com.sellalio.common.uitls.GsonUtils;
import com.sellalio.fuwan.entity.MessageDetailEntity;
import com.sellalio.fuwan.model.FuWanModel;
import com.sellalio.fuwan.view.IMessageDetailsView;

import java.util.HashMap;
import java.util.Map;

public class MessageDetailsPresenter implements IBasePresenter {
    IMessageDetailsView mView;
    FuWanModel model;

    public MessageDetailsPresenter(IMessageDetailsView view) {
        this.mView = view;
        this.model = new FuWanModel();
    }

    /**
     * 获取消息详情
     *
     * @param id
     */
    public void getMessageDetail(int id) {
        Map<String, String> params = new HashMap<>();
        params.put("id", String.valueOf(id));
        model.getMessageDetail(params)
                .compose(mView.bindUntilEvent(ActivityEvent.DESTROY))
                .subscribe(new AbSubscriber<ResponseBean>() {
                    @Override
                    public void OnSuccess(ResponseBean responseBean) {
                        try {
                            // Unlike the list presenters, success sets no status 6 here; the view
                            // only receives the entity.
                            if (responseBean.code == 0) {
                                // Re-serialising data to JSON text lets Gson read it back as the
                                // typed entity.
                                String json = GsonUtils.getInstance().toJson(responseBean.data);
                                MessageDetailEntity entity = GsonUtils.getInstance().fromJson(json, MessageDetailEntity.class);
                                mView.getMessageSuccess(entity);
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
