/*
 * Sends a points transfer with a map the caller builds and reports the result through the base
 * view. Progress is shown while the request runs. The server's message is toasted on any response,
 * bindBaseView runs only when the code is 0, and a failed request toasts the error's message. The
 * view type is IBaseView, so any screen with the common base callbacks can use this presenter.
 */
package com.sellalio.fuwan.presenter.rightscenter;

import com.trello.rxlifecycle2.android.ActivityEvent;
import com.sellalio.common.base.IBasePresenter;
import com.sellalio.common.base.IBaseView;
import com.sellalio.common.bean.ResponseBean;
import com.sellalio.common.exception.ApiException;
import com.sellalio.common.rx.AbSubscriber;
import com.sellalio.fuwan.model.FuWanModel;

import java.util.Map;

/**
 * 转赠积分（myTransfer）
 */
public class TransferPointsPresenter implements IBasePresenter {
    IBaseView mView;

    FuWanModel model;

    public TransferPointsPresenter(IBaseView mView) {
        this.mView = mView;
        model = new FuWanModel();
    }

    /**
     * 提示服务端消息，成功时 bindBaseView
     */
    public void myTransfer(Map<String, String> map) {
        mView.showProgress();
        model.myTransfer(map).compose(mView.bindUntilEvent(ActivityEvent.DESTROY))
                .subscribe(new AbSubscriber<ResponseBean>() {
                    @Override
                    public void OnSuccess(ResponseBean bean) {
                        // String.valueOf shows a null msg as "null". Progress is hidden in
                        // OnCompleted after a response and in OnFail after a failure.
                        mView.toast(String.valueOf(bean.msg));
                        if (bean.code == 0) {
                            mView.bindBaseView();
                        }
                    }

                    @Override
                    public void OnFail(ApiException e) {
                        mView.hideProgress();
                        mView.toast(String.valueOf(e.getMsg()));
                    }

                    @Override
                    public void OnCompleted() {
                        mView.hideProgress();
                    }
                });
    }
}
