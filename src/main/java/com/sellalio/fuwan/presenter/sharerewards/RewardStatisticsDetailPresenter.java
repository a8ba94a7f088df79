/*
 * Loads a page of reward-statistics detail for a dates value and passes it to the view as a
 * CommissionAppDetailEntity. commissionappdetail calls FuWanModel.commissionappdetail with the
 * page and dates, then binds the stream to the activity's DESTROY event so a destroyed screen gets
 * no callbacks. Only code 0 is parsed. Any other code, a parse exception or OnFail sets status 3,
 * so a failed load never calls commissionAppDetail.
 */
package com.sellalio.fuwan.presenter.sharerewards;

import com.trello.rxlifecycle2.android.ActivityEvent;
import com.sellalio.common.base.IBasePresenter;
import com.sellalio.common.bean.ResponseBean;
import com.sellalio.common.exception.ApiException;
import com.sellalio.common.rx.AbSubscriber;
import com.sellalio.common.uitls.GsonUtils;
import com.sellalio.fuwan.entity.CommissionAppDetailEntity;
import com.sellalio.fuwan.model.FuWanModel;
import com.sellalio.fuwan.view.sharerewards.IRewardStatisticsDetailView;

import java.util.HashMap;
import java.util.Map;

public class RewardStatisticsDetailPresenter implements IBasePresenter{

    IRewardStatisticsDetailView mView;
    FuWanModel model;
    public RewardStatisticsDetailPresenter(IRewardStatisticsDetailView mView) {
        this.mView = mView;
        model = new FuWanModel();
    }


    /**
     * The page is sent as a decimal string and dates unchanged; neither is range-checked or
     * validated here.
     */
    public void commissionappdetail(int page , String dates) {
        Map<String, String> map = new HashMap<>();
        map.put("page", String.valueOf(page));
        map.put("dates", dates);
        model.commissionappdetail(map).compose(mView.bindUntilEvent(ActivityEvent.DESTROY))
                .subscribe(new AbSubscriber<ResponseBean>() {
                    @Override
                    public void OnSuccess(ResponseBean t) {
                        try {
                            // Code 0 alone sets status 6 and parses; for example, code 1 leads
                            // straight to status 3 without reading t.data.
                            if(t.code == 0) {
                                mView.bindUiStatus(6);
                                String jsonData = GsonUtils.getInstance().toJson(t.data);
                                CommissionAppDetailEntity entity = GsonUtils.getInstance()
                                        .fromJson(jsonData, CommissionAppDetailEntity.class);
                                // This is reached only after status 6 and a successful parse of
                                // t.data as CommissionAppDetailEntity.
                                mView.commissionAppDetail(entity);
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
