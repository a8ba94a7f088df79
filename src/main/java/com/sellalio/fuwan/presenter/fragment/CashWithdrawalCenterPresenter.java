/*
 * Builds the page query, sends it through FuWanModel and reports the result to
 * ICashWithdrawalCenterView. It sets status 6 and delivers a parsed WithdrawalDetailsEntity on
 * code 0, and sets status 3 on a non-zero code or a failed request.
 */
package com.sellalio.fuwan.presenter.fragment;

import com.trello.rxlifecycle2.android.FragmentEvent;
import com.sellalio.common.base.IBasePresenter;
import com.sellalio.common.bean.ResponseBean;
import com.sellalio.common.exception.ApiException;
import com.sellalio.common.rx.AbSubscriber;
import com.sellalio.common.uitls.GsonUtils;
import com.sellalio.fuwan.entity.WithdrawalDetailsEntity;
import com.sellalio.fuwan.model.FuWanModel;
import com.sellalio.fuwan.view.fragment.ICashWithdrawalCenterView;

import java.util.HashMap;
import java.util.Map;

/**
 * Loads pages of the user's withdrawal requests in one state. Requests end with the fragment's DESTROY event.
 */
public class CashWithdrawalCenterPresenter implements IBasePresenter{

    ICashWithdrawalCenterView mView;
    FuWanModel model;
    public CashWithdrawalCenterPresenter(ICashWithdrawalCenterView mView){
        this.mView = mView;
        model = new FuWanModel();
    }

    /**
     * orderType is sent as "type": -1 审核中, 0 提现中, 1 已成功.
     */
    public void withdrawalLogapp(int page, int orderType) {
        // Both values are sent as strings: page 1 with orderType -1 sends type "-1" and page "1".
        Map<String, String> map = new HashMap<>();
        map.put("type", String.valueOf(orderType));
        map.put("page", String.valueOf(page));
        model.withdrawalLogapp(map)
                .compose(mView.bindUntilEvent(FragmentEvent.DESTROY))
                .subscribe(new AbSubscriber<ResponseBean>() {
                    @Override
                    public void OnSuccess(ResponseBean bean) {
                        // Status 6 is set before the entity is built and delivered.
                        if (bean.code == 0) {
                            mView.bindUiStatus(6);
                            // No try/catch wraps this parse, so an exception thrown here is not
                            // mapped to status 3 by this method.
                            mView.withdrawalLogapp(GsonUtils.getInstance().fromJson(GsonUtils.getInstance().toJson(bean.data), WithdrawalDetailsEntity.class));
                        } else {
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
