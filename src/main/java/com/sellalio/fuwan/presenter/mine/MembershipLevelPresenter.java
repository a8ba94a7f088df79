/*
 * Loads membership level data for an activity and passes it to the view as a
 * MembershipLevelEntity. The single request is bound to the activity's DESTROY event. Code 0
 * parses the untyped data through a JSON round trip; any other code, or a transport failure, shows
 * a toast. No progress indicator or UI status is set, so on failure the view keeps whatever it
 * showed before.
 */
package com.sellalio.fuwan.presenter.mine;

import com.trello.rxlifecycle2.android.ActivityEvent;
import com.sellalio.common.base.IBasePresenter;
import com.sellalio.common.bean.ResponseBean;
import com.sellalio.common.exception.ApiException;
import com.sellalio.common.rx.AbSubscriber;
import com.sellalio.common.uitls.GsonUtils;
import com.sellalio.fuwan.entity.MembershipLevelEntity;
import com.sellalio.fuwan.model.FuWanModel;
import com.sellalio.fuwan.view.mine.IMembershipLevelView;

/**
 * 会员等级（hui_yuan）
 */
public class MembershipLevelPresenter implements IBasePresenter {
    IMembershipLevelView mView;
    FuWanModel model;

    public MembershipLevelPresenter(IMembershipLevelView mView) {
        this.mView = mView;
        model = new FuWanModel();
    }

    public void membershipLevel() {
        model.membershipLevel().compose(mView.bindUntilEvent(ActivityEvent.DESTROY))
                .subscribe(new AbSubscriber<ResponseBean>() {
                    @Override
                    public void OnSuccess(ResponseBean bean) {
                        if (bean.code == 0) {
                            // data has no fixed type here, so it is written to JSON and read back
                            // as the entity class.
                            String json = GsonUtils.getInstance().toJson(bean.data);
                            mView.bindLevelView(GsonUtils.getInstance().fromJson(json, MembershipLevelEntity.class));
                        } else {
                            mView.toast(bean.msg);
                        }
                    }

                    @Override
                    public void OnFail(ApiException e) {
                        // A transport failure shows the exception's message, and bindLevelView is
                        // not called.
                        mView.toast(e.getMsg());
                    }

                    @Override
                    public void OnCompleted() {
                    }
                });
    }
}
