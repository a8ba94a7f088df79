/*
 * Loads pages of orders, parsed as IntegralOrderEntity, and runs three actions on a single order,
 * each keyed by an id: integralOrderSuccess, integralcacle and integraldelete. The list call sets
 * view status 6 and then delivers the entity, or sets 3 on a parse or request error. The three
 * actions share one flow: show progress, send the id under "id", toast the server's message and
 * call refreshSuccess, then hide progress in OnFail or OnCompleted. All streams end with the
 * fragment's DESTROY event.
 */
package com.sellalio.fuwan.presenter.fragment;

import com.trello.rxlifecycle2.android.FragmentEvent;
import com.sellalio.common.base.IBasePresenter;
import com.sellalio.common.bean.ResponseBean;
import com.sellalio.common.exception.ApiException;
import com.sellalio.common.rx.AbSubscriber;
import com.sellalio.common.uitls.GsonUtils;
import com.sellalio.fuwan.entity.IntegralOrderEntity;
import com.sellalio.fuwan.model.FuWanModel;
import com.sellalio.fuwan.view.fragment.IIntegralMallPickUpOrderFragmentView;

import java.util.HashMap;
import java.util.Map;

public class IntegralMallPickUpOrderFragmentPresenter implements IBasePresenter {
    IIntegralMallPickUpOrderFragmentView mView;
    FuWanModel model;
    public IntegralMallPickUpOrderFragmentPresenter(IIntegralMallPickUpOrderFragmentView mView){
        this.mView = mView;
        model = new FuWanModel();
    }

    /**
     * type and page are sent as strings: type 2 with page 1 gives type "2" and page "1".
     */
    public void integralorder(int type, int page) {
        Map<String, String> map = new HashMap<>();
        map.put("type", String.valueOf(type));
        map.put("page", String.valueOf(page));
        model.integralorder(map)
                .compose(mView.bindUntilEvent(FragmentEvent.DESTROY))
                .subscribe(new AbSubscriber<ResponseBean>() {
                    @Override
                    public void OnSuccess(ResponseBean bean) {
                        try {
                            // bean.code is not read: any reply that reaches OnSuccess sets status
                            // 6 and is parsed, and only a thrown exception moves the view to 3.
                            mView.bindUiStatus(6);
                            // data is serialised back to JSON so Gson can rebuild it as the typed
                            // entity.
                            String json = GsonUtils.getInstance().toJson(bean.data);
                            IntegralOrderEntity integralOrderEntity = GsonUtils.getInstance().fromJson(json, IntegralOrderEntity.class);
                            mView.buyOrderList(integralOrderEntity);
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

    /**
     * Sends the order id under "id" and refreshes the view on any reply that reaches OnSuccess.
     */
    public void integralOrderSuccess(int id) {
        mView.showProgress();
        Map<String, String> map = new HashMap<>();
        map.put("id", String.valueOf(id));
        model.integralOrderSuccess(map)
                .compose(mView.bindUntilEvent(FragmentEvent.DESTROY))
                .subscribe(new AbSubscriber<ResponseBean>() {
                    @Override
                    public void OnSuccess(ResponseBean bean) {
                        // Unlike the list call, this has no check of any kind: the message is
                        // toasted and refreshSuccess runs even for a non-zero code.
                        mView.toast(String.valueOf(bean.msg));
                        mView.refreshSuccess();
                    }

                    @Override
                    public void OnFail(ApiException e) {
                        mView.hideProgress();
                    }

                    // Progress is hidden only when the stream completes or fails, so
                    // refreshSuccess runs before the indicator goes away.
                    @Override
                    public void OnCompleted() {
                        mView.hideProgress();
                    }
                });
    }

    /**
     * Same flow as integralOrderSuccess, but against model.integralcacle; the id is again sent
     * under "id".
     */
    public void integralcacle(int id) {
        mView.showProgress();
        Map<String, String> map = new HashMap<>();
        map.put("id", String.valueOf(id));
        model.integralcacle(map)
                .compose(mView.bindUntilEvent(FragmentEvent.DESTROY))
                .subscribe(new AbSubscriber<ResponseBean>() {
                    @Override
                    public void OnSuccess(ResponseBean bean) {
                        mView.toast(String.valueOf(bean.msg));
                        mView.refreshSuccess();
                    }

                    @Override
                    public void OnFail(ApiException e) {
                        mView.hideProgress();
                    }

                    @Override
                    public void OnCompleted() {
                        mView.hideProgress();
                    }
                });
    }

    /**
     * Same flow again against model.integraldelete, so any reply that reaches OnSuccess also
     * triggers refreshSuccess.
     */
    public void integraldelete(int id) {
        mView.showProgress();
        Map<String, String> map = new HashMap<>();
        map.put("id", String.valueOf(id));
        model.integraldelete(map)
                .compose(mView.bindUntilEvent(FragmentEvent.DESTROY))
                .subscribe(new AbSubscriber<ResponseBean>() {
                    @Override
                    public void OnSuccess(ResponseBean bean) {
                        mView.toast(String.valueOf(bean.msg));
                        mView.refreshSuccess();
                    }

                    @Override
                    public void OnFail(ApiException e) {
                        mView.hideProgress();
                    }

                    @Override
                    public void OnCompleted() {
                        mView.hideProgress();
                    }
                });
    }
}
