/*
 * Loads the share list for the exclusive-posters screen and hands it to the view as a
 * ShareRewardsEntity. shareList asks FuWanModel for the list and ties the stream to the activity's
 * lifetime. Each reply then ends in one of three places: a parsed entity for the view, the login
 * route, or status 3 when parsing or the request fails. View and model are held per presenter, so
 * each screen builds its own pair.
 */
package com.sellalio.fuwan.presenter.sharerewards;

import com.alibaba.android.arouter.launcher.ARouter;
import com.trello.rxlifecycle2.android.ActivityEvent;
import com.sellalio.common.base.IBasePresenter;
import com.sellalio.common.bean.ResponseBean;
import com.sellalio.common.exception.ApiException;
import com.sellalio.common.rx.AbSubscriber;
import com.sellalio.common.uitls.GsonUtils;
import com.sellalio.fuwan.entity.ShareRewardsEntity;
import com.sellalio.fuwan.model.FuWanModel;
import com.sellalio.fuwan.view.sharerewards.IExclusivePostersView;

public class ExclusivePostersPresenter implements IBasePresenter {

    IExclusivePostersView mView;
    FuWanModel model;

    public ExclusivePostersPresenter(IExclusivePostersView mView) {
        this.mView = mView;
        model = new FuWanModel();
    }

    public void shareList() {
        // Binding until DESTROY disposes the request once the activity is destroyed, so no
        // callback reaches a view that is gone.
        model.sharelist().compose(mView.bindUntilEvent(ActivityEvent.DESTROY))
                .subscribe(new AbSubscriber<ResponseBean>() {
                    @Override
                    public void OnSuccess(ResponseBean t) {
                        try {
                            // Status 6 is sent before the code check, so it goes out even when
                            // code 101 leads to the login route.
                            mView.bindUiStatus(6);
                            // Code 101 skips parsing entirely and opens the NewLoginActivity route
                            // with the int extra page set to 1.
                            if (101 == t.code) {
                                ARouter.getInstance().build("/ui/NewLoginActivity").
                                        withInt("page",1).navigation();
                            } else {
                                // t.data is written back to JSON and read as ShareRewardsEntity; a
                                // shape mismatch throws into the catch below.
                                String jsonData = GsonUtils.getInstance().toJson(t.data);
                                ShareRewardsEntity rewardsEntity = GsonUtils.getInstance()
                                        .fromJson(jsonData, ShareRewardsEntity.class);
                                mView.shareSuccess(rewardsEntity);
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
