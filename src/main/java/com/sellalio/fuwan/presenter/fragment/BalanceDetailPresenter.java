/*
 * Loads one page of balance log entries filtered by a type id and hands them to the view as a
 * BalanceLogappEntity. The view's UI status is set to 6 when code is 0, and to 3 on a non-zero
 * code, a parse error or a failed request, so every outcome that reaches a callback leaves the
 * view in one of those two states.
 */
package com.sellalio.fuwan.presenter.fragment;

import com.trello.rxlifecycle2.android.FragmentEvent;
import com.sellalio.common.base.IBasePresenter;
import com.sellalio.common.bean.ResponseBean;
import com.sellalio.common.exception.ApiException;
import com.sellalio.common.rx.AbSubscriber;
import com.sellalio.common.uitls.GsonUtils;
import com.sellalio.fuwan.entity.BalanceLogappEntity;
import com.sellalio.fuwan.model.FuWanModel;
import com.sellalio.fuwan.view.fragment.IBalanceDetailView;

import java.util.HashMap;
import java.util.Map;

public class BalanceDetailPresenter implements IBasePresenter{
    IBalanceDetailView mView;
    FuWanModel model;
    public BalanceDetailPresenter(IBalanceDetailView mView){
        this.mView = mView;
        model = new FuWanModel();
    }

    /**
     * page and id are sent as strings under "page" and "types": page 2 with id 1 sends page "2"
     * and types "1".
     */
    public void balanceLogapp(int page, int id) {
        Map<String, String> map = new HashMap<>();
        map.put("types", String.valueOf(id));
        map.put("page", String.valueOf(page));
        model.balanceLogapp(map)
                .compose(mView.bindUntilEvent(FragmentEvent.DESTROY))
                .subscribe(new AbSubscriber<ResponseBean>() {
                    @Override
                    public void OnSuccess(ResponseBean bean) {
                        try {
                            if (bean.code == 0) {
                                // Status 6 is set before parsing; if parsing then throws, the
                                // catch block overwrites it with 3.
                                mView.bindUiStatus(6);
                                // Round-tripping data through JSON turns it into the typed entity.
                                String json = GsonUtils.getInstance().toJson(bean.data);
                                BalanceLogappEntity balanceLogappEntity = GsonUtils.getInstance().fromJson(json, BalanceLogappEntity.class);
                                mView.balanceLogapp(balanceLogappEntity);
                            }else {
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
