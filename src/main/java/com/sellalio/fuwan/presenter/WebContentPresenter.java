/*
 * Fetches one notice by id and moves the view through numbered UI states. State 1 is set while
 * loading. On code 0 the view gets 6 and the parsed notice; any other code or a failed request
 * gives 3. The request ends with the activity's destroy event, and nothing is done on completion.
 */
package com.sellalio.fuwan.presenter;

import com.trello.rxlifecycle2.android.ActivityEvent;
import com.sellalio.common.base.IBasePresenter;
import com.sellalio.common.bean.ResponseBean;
import com.sellalio.common.exception.ApiException;
import com.sellalio.common.rx.AbSubscriber;
import com.sellalio.common.uitls.GsonUtils;
import com.sellalio.fuwan.entity.NoticeDetailEntity;
import com.sellalio.fuwan.model.FuWanModel;
import com.sellalio.fuwan.view.IWebContentView;

import java.util.HashMap;
import java.util.Map;

/**
 * Loads the notice that a link names by its id.
 */
public class WebContentPresenter implements IBasePresenter {
    IWebContentView mView;
    FuWanModel model = new FuWanModel();

    public WebContentPresenter(IWebContentView mView) {
        this.mView = mView;
    }

    public void noticeDetail(String id) {
        mView.bindUiStatus(1);
        Map<String, String> paramsMap = new HashMap<>();
        paramsMap.put("id", id);
        model.noticeDetail(paramsMap)
                .compose(mView.bindUntilEvent(ActivityEvent.DESTROY))
                .subscribe(new AbSubscriber<ResponseBean>() {
                    @Override
                    public void OnSuccess(ResponseBean beans) {
                        if (beans.code == 0) {
                            mView.bindUiStatus(6);
                            // The data is written to JSON and parsed as a NoticeDetailEntity, so
                            // the view receives a typed notice.
                            String data = GsonUtils.getInstance().toJson(beans.data);
                            mView.noticeDetailSuccess(GsonUtils.getInstance().fromJson(data, NoticeDetailEntity.class));
                        } else {
                            mView.bindUiStatus(3);
                            // Only a server-side refusal shows its message. OnFail just switches
                            // the state and shows no text.
                            mView.toast(beans.msg);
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
