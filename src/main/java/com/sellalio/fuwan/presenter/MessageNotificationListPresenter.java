/*
 * Loads one page of a message list. getMessage sends the page number as text and binds the request
 * to the activity's DESTROY event. On code 0 it sets status 6, parses data into a MessageEntity
 * and passes that to messageSuccess. Any other code, any exception and any network failure set
 * status 3.
 */
package com.sellalio.fuwan.presenter;

import com.trello.rxlifecycle2.android.ActivityEvent;
import com.sellalio.common.base.IBasePresenter;
import com.sellalio.common.bean.ResponseBean;
import com.sellalio.common.exception.ApiException;
import com.sellalio.common.rx.AbSubscriber;
import com.sellalio.common.uitls.GsonUtils;
import com.sellalio.fuwan.entity.MessageEntity;
import com.sellalio.fuwan.model.FuWanModel;
import com.sellalio.fuwan.view.IMessageNotificationListView;

import java.util.HashMap;
import java.util.Map;

public class MessageNotificationListPresenter implements IBasePresenter {
    IMessageNotificationListView mView;
    FuWanModel model;

    public MessageNotificationListPresenter(IMessageNotificationListView view) {
        this.mView = view;
        this.model = new FuWanModel();
    }

    /**
     * 获取消息列表
     *
     * @param page
     */
    public void getMessage(int page) {
        Map<String, String> params = new HashMap<>();
        // e.g. page 1 is sent as "1"; the value is not range-checked here.
        params.put("page", String.valueOf(page));

        model.getMessage(params)
                .compose(mView.bindUntilEvent(ActivityEvent.DESTROY))
                .subscribe(new AbSubscriber<ResponseBean>() {
                    @Override
                    public void OnSuccess(ResponseBean responseBean) {
                        try {
                            if (responseBean.code == 0) {
                                // Status 6 is set before parsing, so on a parse failure the view
                                // gets status 6 and then status 3.
                                mView.bindUiStatus(6);
                                String json = GsonUtils.getInstance().toJson(responseBean.data);
                                MessageEntity entity = GsonUtils.getInstance().fromJson(json, MessageEntity.class);
                                mView.messageSuccess(entity);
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
