/*
 * Serves an auction rules screen with two independent requests. noticeList loads one page and
 * reports failures only through UI status 3, with no progress indicator and no message.
 * noticeDetail wraps a single lookup by id in a progress indicator and reports failures as toasts.
 * In both, code 0 means the untyped data field is written to JSON and parsed into the matching
 * entity before it reaches the view. Both requests are bound to the activity's DESTROY event.
 */
package com.sellalio.fuwan.presenter.mine;

import com.trello.rxlifecycle2.android.ActivityEvent;
import com.sellalio.common.base.IBasePresenter;
import com.sellalio.common.bean.ResponseBean;
import com.sellalio.common.exception.ApiException;
import com.sellalio.common.rx.AbSubscriber;
import com.sellalio.common.uitls.GsonUtils;
import com.sellalio.fuwan.entity.NoticeDetailEntity;
import com.sellalio.fuwan.entity.NoticeListEntity;
import com.sellalio.fuwan.model.FuWanModel;
import com.sellalio.fuwan.view.mine.IAuctionRulesView;

import java.util.HashMap;
import java.util.Map;

/**
 * Loads the auction rules (notices of type 2) page by page, and one rule's details.
 */
public class AuctionRulesPresenter implements IBasePresenter {
    IAuctionRulesView mView;
    FuWanModel model;

    public AuctionRulesPresenter(IAuctionRulesView iAuctionRulesView) {
        this.mView = iAuctionRulesView;
        model = new FuWanModel();
    }

    public void noticeList(int page) {
        Map<String, String> paramsMap = new HashMap<>();
        // The page number goes as decimal text, so 3 becomes "3". This method keeps no page
        // counter; the caller tracks which page comes next.
        paramsMap.put("page", String.valueOf(page));
        paramsMap.put("type", "2");
        model.noticeList(paramsMap)
                .compose(mView.bindUntilEvent(ActivityEvent.DESTROY))
                .subscribe(new AbSubscriber<ResponseBean>() {
                    @Override
                    public void OnSuccess(ResponseBean beans) {
                        // The try covers both the parsing and the view callback, so an exception
                        // from either ends in status 3 instead of escaping the subscriber.
                        try {
                            if (beans.code == 0) {
                                String data = GsonUtils.getInstance().toJson(beans.data);
                                mView.noticeListSuccess(GsonUtils.getInstance().fromJson(data, NoticeListEntity.class));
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
                        // A transport failure gives the same status 3 as a non-zero code, with no
                        // message.
                        mView.bindUiStatus(3);
                    }

                    @Override
                    public void OnCompleted() {

                    }
                });
    }

    public void noticeDetail(int id) {
        mView.showProgress();
        Map<String, String> paramsMap = new HashMap<>();
        paramsMap.put("id", String.valueOf(id));
        model.noticeDetail(paramsMap)
                .compose(mView.bindUntilEvent(ActivityEvent.DESTROY))
                .subscribe(new AbSubscriber<ResponseBean>() {
                    @Override
                    public void OnSuccess(ResponseBean beans) {
                        // Progress is hidden before the code check, so it goes away whatever the
                        // server answers.
                        mView.hideProgress();
                        if (beans.code == 0) {
                            String data = GsonUtils.getInstance().toJson(beans.data);
                            mView.noticeDetailSuccess(GsonUtils.getInstance().fromJson(data, NoticeDetailEntity.class));
                        } else {
                            // A non-zero code only shows the server message, and
                            // noticeDetailSuccess is not called.
                            mView.toast(beans.msg);
                        }
                    }

                    @Override
                    public void OnFail(ApiException e) {
                        mView.hideProgress();
                        // A transport failure shows the exception's message, not a server message.
                        mView.toast(e.getMsg());
                    }

                    @Override
                    public void OnCompleted() {

                    }
                });
    }
}
