/*
 * Loads a page of resale income for a dates value and passes it to the view as a
 * RechargeAppEntity. rechargeapp sends both parameters through FuWanModel.rechargeapp and ties the
 * stream to the activity's DESTROY event. Only a reply with code 0 is parsed. Any other code, a
 * parse exception or an OnFail call sets status 3, so the view sees 6 only together with a
 * successful code.
 */
package com.sellalio.fuwan.presenter.sharerewards;

import com.trello.rxlifecycle2.android.ActivityEvent;
import com.sellalio.common.base.IBasePresenter;
import com.sellalio.common.bean.ResponseBean;
import com.sellalio.common.exception.ApiException;
import com.sellalio.common.rx.AbSubscriber;
import com.sellalio.common.uitls.GsonUtils;
import com.sellalio.fuwan.entity.RechargeAppEntity;
import com.sellalio.fuwan.model.FuWanModel;
import com.sellalio.fuwan.view.sharerewards.IResaleIncomeView;

import java.util.HashMap;
import java.util.Map;

public class ResaleIncomePresenter implements IBasePresenter{

    IResaleIncomeView mView;
    FuWanModel model;
    public ResaleIncomePresenter(IResaleIncomeView mView) {
        this.mView = mView;
        model = new FuWanModel();
    }

    /**
     * page becomes its decimal string, so 2 becomes "2", and dates is sent as given under key
     * dates.
     */
    public void rechargeapp(int page , String dates) {
        Map<String, String> map = new HashMap<>();
        map.put("page", String.valueOf(page));
        map.put("dates", dates);
        model.rechargeapp(map).compose(mView.bindUntilEvent(ActivityEvent.DESTROY))
                .subscribe(new AbSubscriber<ResponseBean>() {
                    @Override
                    public void OnSuccess(ResponseBean t) {
                        try {
                            // A non-zero code never reads t.data; for example, code 5 sets status
                            // 3 at once.
                            if(t.code == 0) {
                                mView.bindUiStatus(6);
                                String jsonData = GsonUtils.getInstance().toJson(t.data);
                                RechargeAppEntity entity = GsonUtils.getInstance()
                                        .fromJson(jsonData, RechargeAppEntity.class);
                                // Status 6 was set before parsing, so if this call or the parse
                                // throws, the catch still moves the view to status 3.
                                mView.rechargeAppSuccess(entity);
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
