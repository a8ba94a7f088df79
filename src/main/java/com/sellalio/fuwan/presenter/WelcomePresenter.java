/*
 * Asks the server for the launch-screen guide images sized for the given screen height. The view
 * gets either the parsed list or a failure signal. No progress indicator is shown, and the request
 * stops at the activity's destroy event. Every path that yields no list ends in getcontentimgFail,
 * so the view has a single fallback to handle.
 */
package com.sellalio.fuwan.presenter;

import com.google.gson.reflect.TypeToken;
import com.trello.rxlifecycle2.android.ActivityEvent;
import com.sellalio.common.base.IBasePresenter;
import com.sellalio.common.bean.ResponseBean;
import com.sellalio.common.exception.ApiException;
import com.sellalio.common.rx.AbSubscriber;
import com.sellalio.common.uitls.GsonUtils;
import com.sellalio.fuwan.entity.GuideImgEntity;
import com.sellalio.fuwan.model.FuWanModel;
import com.sellalio.fuwan.view.IWelcomeView;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * Presenter for the launch screen: fetches the guide images for the screen's height.
 */
public class WelcomePresenter implements IBasePresenter {

    IWelcomeView mView;
    FuWanModel model;

    public WelcomePresenter(IWelcomeView view) {
        this.mView = view;
        this.model = new FuWanModel();
    }

    public void getcontentimgnew(int screenHeight) {
        Map<String, String> params = new HashMap<>();
        // The height travels as decimal text; for example 1920 is sent as "1920".
        params.put("height", String.valueOf(screenHeight));
        model.getcontentimgnew(params)
                .compose(mView.bindUntilEvent(ActivityEvent.DESTROY))
                .subscribe(new AbSubscriber<ResponseBean>() {
                    @Override
                    public void OnSuccess(ResponseBean responseBean) {
                        try {
                            if (responseBean.code == 0) {
                                String json = GsonUtils.getInstance().toJson(responseBean.data);
                                // The TypeToken keeps the list's element type at run time, so Gson
                                // builds GuideImgEntity objects instead of generic maps.
                                List<GuideImgEntity> list = GsonUtils.getInstance().fromJson(json,
                                        new TypeToken<List<GuideImgEntity>>() {
                                        }.getType());
                                mView.getcontentimgSuccess(list);
                            } else {
                                mView.getcontentimgFail();
                            }
                        } catch (Exception e) {
                            // A parse error is handled like a refused request, so the view still
                            // gets exactly one failure callback.
                            e.printStackTrace();
                            mView.getcontentimgFail();
                        }
                    }

                    @Override
                    public void OnFail(ApiException e) {
                        // Network or server errors take the same fallback, with no message shown.
                        mView.getcontentimgFail();
                    }

                    @Override
                    public void OnCompleted() {

                    }
                });
    }
}
