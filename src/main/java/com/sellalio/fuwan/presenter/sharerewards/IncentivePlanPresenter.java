/*
 * Fetches incentive-plan data and reports the outcome through bindUiStatus and
 * incentivePlanSuccess. yinvitenew is the only request, and it checks the response code before
 * parsing: only code 0 is parsed, and any other code sets status 3. A failure reported through
 * OnFail sets status 2, a value no other presenter in this package uses.
 */
package com.sellalio.fuwan.presenter.sharerewards;

import com.trello.rxlifecycle2.android.ActivityEvent;
import com.sellalio.common.base.IBasePresenter;
import com.sellalio.common.bean.ResponseBean;
import com.sellalio.common.exception.ApiException;
import com.sellalio.common.rx.AbSubscriber;
import com.sellalio.common.uitls.GsonUtils;
import com.sellalio.fuwan.entity.IncentivePlanEntity;
import com.sellalio.fuwan.model.FuWanModel;
import com.sellalio.fuwan.view.sharerewards.IIncentivePlanView;

public class IncentivePlanPresenter implements IBasePresenter{

    IIncentivePlanView mView;
    FuWanModel model;
    public IncentivePlanPresenter(IIncentivePlanView mView) {
        this.mView = mView;
        model = new FuWanModel();
    }


    public void yinvitenew() {
        // The stream is bound to the activity's DESTROY event, so the request is dropped when the
        // screen is destroyed.
        model.yinvitenew().compose(mView.bindUntilEvent(ActivityEvent.DESTROY))
                .subscribe(new AbSubscriber<ResponseBean>() {
                    @Override
                    public void OnSuccess(ResponseBean t) {
                        try {
                            // Status 6 is set only for code 0 and before parsing, so a parse error
                            // afterwards still ends on status 3 from the catch.
                            if(t.code == 0) {
                                mView.bindUiStatus(6);
                                // t.data is round-tripped through JSON to obtain a typed
                                // IncentivePlanEntity.
                                String jsonData = GsonUtils.getInstance().toJson(t.data);
                                IncentivePlanEntity entity = GsonUtils.getInstance()
                                        .fromJson(jsonData, IncentivePlanEntity.class);
                                mView.incentivePlanSuccess(entity);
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
                        // OnFail sends status 2, distinct from the status 3 given to a non-zero
                        // code or a parse error.
                        mView.bindUiStatus(2);
                    }

                    @Override
                    public void OnCompleted() {

                    }
                });

    }
}
