/*
 * Loads a paged list of notices and the detail of one notice. Each converts beans.data to the
 * matching entity by a JSON round trip and passes it to the view. noticeList reports any failure
 * by status 3, while noticeDetail shows progress around its request and on failure only hides it.
 * Both requests stop with the activity's DESTROY event.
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
import com.sellalio.fuwan.view.mine.IActLatestView;

import java.util.HashMap;
import java.util.Map;

public class ActLatestPresenter implements IBasePresenter {
    IActLatestView mView;
    FuWanModel model;

    public ActLatestPresenter(IActLatestView iActLatestView) {
        this.mView = iActLatestView;
        model = new FuWanModel();
    }

    /**
     * Every call sends the fixed type "20" with the page number as text. A non-zero code, a parse
     * error and a request failure all pass status 3, so the view cannot tell them apart.
     */
    public void noticeList(int page) {
        Map<String, String> paramsMap = new HashMap<>();
        paramsMap.put("page", String.valueOf(page));
        paramsMap.put("type", "20");
        model.noticeList(paramsMap)
                .compose(mView.bindUntilEvent(ActivityEvent.DESTROY))
                .subscribe(new AbSubscriber<ResponseBean>() {
                    @Override
                    public void OnSuccess(ResponseBean beans) {
                        NoticeListEntity entity;
                        try {
                            if (beans.code == 0) {
                                String data = GsonUtils.getInstance().toJson(beans.data);
                                entity = GsonUtils.getInstance().fromJson(data, NoticeListEntity.class);
                                mView.noticeListSuccess(entity);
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

    public void noticeDetail(int id) {
        mView.showProgress();
        Map<String, String> paramsMap = new HashMap<>();
        paramsMap.put("id", String.valueOf(id));
        model.noticeDetail(paramsMap)
                .compose(mView.bindUntilEvent(ActivityEvent.DESTROY))
                .subscribe(new AbSubscriber<ResponseBean>() {
                    @Override
                    public void OnSuccess(ResponseBean beans) {
                        // Hidden before anything else, so the progress clears even when the code
                        // is non-zero or parsing throws.
                        mView.hideProgress();
                        NoticeDetailEntity entity;
                        try {
                            // A non-zero code or a parse error leaves the view without a detail
                            // and without a message.
                            if (beans.code == 0) {
                                String data = GsonUtils.getInstance().toJson(beans.data);
                                entity = GsonUtils.getInstance().fromJson(data, NoticeDetailEntity.class);
                                mView.noticeDetailSuccess(entity);
                            }
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }

                    @Override
                    public void OnFail(ApiException e) {
                        // A failed request only hides progress; noticeDetailSuccess is not called.
                        mView.hideProgress();
                    }

                    @Override
                    public void OnCompleted() {

                    }
                });

    }
}
