/*
 * Loads a page of resale-income detail for a given times value and passes it to the view as a
 * RechargeAppDetailEntity. rechargeappdetail calls FuWanModel.rechargeappdetail, binds the stream
 * to the activity's DESTROY event and parses the data only when the response code is 0. A non-zero
 * code, a parse exception and OnFail all set status 3.
 */
package com.sellalio.fuwan.presenter.sharerewards;

import com.trello.rxlifecycle2.android.ActivityEvent;
import com.sellalio.common.base.IBasePresenter;
import com.sellalio.common.bean.ResponseBean;
import com.sellalio.common.exception.ApiException;
import com.sellalio.common.rx.AbSubscriber;
import com.sellalio.common.uitls.GsonUtils;
import com.sellalio.fuwan.entity.RechargeAppDetailEntity;
import com.sellalio.fuwan.model.FuWanModel;
import com.sellalio.fuwan.view.sharerewards.IResaleIncomeDetailView;

import java.util.HashMap;
import java.util.Map;

public class ResaleIncomeDetailPresenter implements IBasePresenter{

    IResaleIncomeDetailView mView;
    FuWanModel model;
    public ResaleIncomeDetailPresenter(IResaleIncomeDetailView mView) {
        this.mView = mView;
        model = new FuWanModel();
    }

    /**
     * page is sent as a decimal string, so page 3 becomes "3".
     */
    public void rechargeappdetail(int page , String times) {
        Map<String, String> map = new HashMap<>();
        map.put("page", String.valueOf(page));
        // times is put into the map unchanged and is not parsed or validated here.
        map.put("times", times);
        model.rechargeappdetail(map).compose(mView.bindUntilEvent(ActivityEvent.DESTROY)).subscribe(new AbSubscriber<ResponseBean>() {
            @Override
            public void OnSuccess(ResponseBean t) {
                try {
                    // Only code 0 sets status 6 and parses. For example, a reply with code 1 goes
                    // straight to status 3 without touching t.data.
                    if(t.code == 0) {
                        mView.bindUiStatus(6);
                        String jsonData = GsonUtils.getInstance().toJson(t.data);
                        RechargeAppDetailEntity entity = GsonUtils.getInstance()
                                .fromJson(jsonData, RechargeAppDetailEntity.class);
                        mView.rechargeAppDetail(entity);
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
