/*
 * Fetches the share rewards figures for a fragment and drives its UI status from the result.
 * sharelist sets status 1 before the request. The server code then picks one of three outcomes: 0
 * passes the parsed entity to the view, 101 opens the /ui/NewLoginActivity route with page 1, and
 * any other code shows the server message. The request is bound to the fragment's DESTROY event,
 * so results stop reaching this subscriber once the fragment is destroyed.
 */
package com.sellalio.fuwan.presenter.fragment;

import com.alibaba.android.arouter.launcher.ARouter;
import com.trello.rxlifecycle2.android.FragmentEvent;
import com.sellalio.common.base.IBasePresenter;
import com.sellalio.common.bean.ResponseBean;
import com.sellalio.common.exception.ApiException;
import com.sellalio.common.rx.AbSubscriber;
import com.sellalio.common.uitls.GsonUtils;
import com.sellalio.fuwan.entity.ShareRewardsEntity;
import com.sellalio.fuwan.model.FuWanModel;
import com.sellalio.fuwan.view.fragment.ITabShareRewardsView;

/**
 * The user's share rewards figures.
 */
public class TabShareRewardsPresenter implements IBasePresenter {
    ITabShareRewardsView mView;
    FuWanModel model = new FuWanModel();

    public TabShareRewardsPresenter(ITabShareRewardsView mView) {
        this.mView = mView;
    }

    public void sharelist() {
        mView.bindUiStatus(1);
        model.sharelist().compose(mView.bindUntilEvent(FragmentEvent.DESTROY))
                .subscribe(new AbSubscriber<ResponseBean>() {
                    @Override
                    public void OnSuccess(ResponseBean data) {
                        if (data.code == 0) {
                            mView.bindUiStatus(6);
                            // data.data has no fixed type here, so it is written back to JSON and
                            // read again as a ShareRewardsEntity.
                            mView.shareRewardsSuccess(GsonUtils.getInstance().fromJson(GsonUtils.getInstance().toJson(data.data), ShareRewardsEntity.class));
                        } else if (data.code == 101) {
                            // Code 101 sets status 6, the same value as success, so status 1 from
                            // the start is replaced before navigation.
                            mView.bindUiStatus(6);
                            ARouter.getInstance().build("/ui/NewLoginActivity").withInt("page", 1).navigation();
                        } else {
                            mView.bindUiStatus(3);
                            mView.toast(data.msg);
                        }
                    }

                    @Override
                    public void OnFail(ApiException e) {
                        // A transport failure sets status 3 but shows no toast; only a non-zero,
                        // non-101 server code shows a message.
                        mView.bindUiStatus(3);
                    }

                    @Override
                    public void OnCompleted() {
                    }
                });
    }
}
