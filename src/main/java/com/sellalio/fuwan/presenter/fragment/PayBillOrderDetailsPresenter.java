/*
 * Drives the order detail screen: each public method puts its arguments into a string map, calls
 * the matching FuWanModel request and reports the reply to IPayBillOrderDetailsView.
 * buyOrderDetail reports through bindUiStatus. cancelOrder, turnOnInterface and decompose show
 * progress first and hide it from their callbacks. A cancel that succeeds also posts a refresh
 * event on the default EventBus and asks the view to reload. getUserInfo stores the returned user
 * in UserInfoManager instead of passing it to the view.
 */
package com.sellalio.fuwan.presenter.fragment;

import com.trello.rxlifecycle2.android.ActivityEvent;
import com.sellalio.common.base.IBasePresenter;
import com.sellalio.common.bean.ResponseBean;
import com.sellalio.common.exception.ApiException;
import com.sellalio.common.rx.AbSubscriber;
import com.sellalio.common.uitls.GsonUtils;
import com.sellalio.fuwan.entity.BuyOrderDetailEntity;
import com.sellalio.fuwan.entity.LoginEntity;
import com.sellalio.fuwan.model.FuWanEvent;
import com.sellalio.fuwan.model.FuWanModel;
import com.sellalio.fuwan.model.UserInfoManager;
import com.sellalio.fuwan.view.mine.IPayBillOrderDetailsView;

import java.util.HashMap;
import java.util.Map;

import org.greenrobot.eventbus.EventBus;

/**
 * 买单订单详情
 */
public class PayBillOrderDetailsPresenter implements IBasePresenter {
    IPayBillOrderDetailsView mView;
    FuWanModel model;

    public PayBillOrderDetailsPresenter(IPayBillOrderDetailsView view) {
        mView = view;
        model = new FuWanModel();
    }

    /**
     * 买单订单详情
     */
    public void buyOrderDetail(int id) {

        Map<String, String> params = new HashMap<>();

        // The id is sent as decimal text under the key id, so buyOrderDetail(42) sends id=42.
        params.put("id", String.valueOf(id));

        // RxLifecycle's bindUntilEvent(ActivityEvent.DESTROY) ends the stream when the activity is
        // destroyed, so no callback reaches a destroyed view.
        model.buyOrderDetail(params).compose(mView.bindUntilEvent(ActivityEvent.DESTROY)).subscribe(new AbSubscriber<ResponseBean>() {
            @Override
            public void OnSuccess(ResponseBean t) {
                try {

                    // t.data is written back to JSON and parsed as BuyOrderDetailEntity so that
                    // its fields can be read as that class.
                    String dataStr = GsonUtils.getInstance().toJson(t.data);
                    BuyOrderDetailEntity buyOrderDetailEntity = GsonUtils.getInstance().fromJson(dataStr, BuyOrderDetailEntity.class);

                    // Status 6 is set only after parsing works. A parse error or a throwing view
                    // callback jumps to the catch, which logs it and sets status 3.
                    mView.bindUiStatus(6);

                    mView.buyOrderDetailSuccess(buyOrderDetailEntity);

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
     * 撤销
     */
    public void cancelOrder(int orderId) {

        // OnSuccess and OnFail both hide the progress as their first step, so an exception later
        // in OnSuccess cannot leave it showing.
        mView.showProgress();

        Map<String, String> params = new HashMap<>();

        // This request uses the key order_id, while the detail and decompose requests use id.
        params.put("order_id", String.valueOf(orderId));

        model.cancelOrder(params).compose(mView.bindUntilEvent(ActivityEvent.DESTROY)).subscribe(new AbSubscriber<ResponseBean>() {
            @Override
            public void OnSuccess(ResponseBean t) {

                mView.hideProgress();

                try {
                    // No response code is checked. Any reply that reaches OnSuccess posts
                    // RefreshDataEvent(0) for other EventBus subscribers, shows the server message
                    // and calls loadBaseData to reload this screen.
                    EventBus.getDefault().post(new FuWanEvent.RefreshDataEvent(0));
                    mView.toast(String.valueOf(t.msg));
                    mView.loadBaseData();
                } catch (Exception e) {
                    e.printStackTrace();
                    mView.toast(String.valueOf(t.msg));
                }

            }

            @Override
            public void OnFail(ApiException e) {
                mView.hideProgress();
                mView.toast(String.valueOf(e.getMsg()));
            }

            @Override
            public void OnCompleted() {

            }
        });
    }

    /**
     * 中拍
     */
    public void turnOnInterface(BuyOrderDetailEntity item) {

        // Progress is hidden in OnFail or OnCompleted, not in OnSuccess.
        mView.showProgress();

        Map<String, String> params = new HashMap<>();

        // Only the id is sent. The callback keeps the whole item and hands it back to
        // turnOnInterfaceSuccess.
        params.put("id", String.valueOf(item.id));

        model.zhongpai(params).compose(mView.bindUntilEvent(ActivityEvent.DESTROY)).subscribe(new AbSubscriber<ResponseBean>() {
            @Override
            public void OnSuccess(ResponseBean t) {

                try {
                    // Code 0 passes the item and the message to the view, and any other code only
                    // shows the message. Exceptions are logged without a toast.
                    if (t.code == 0) {

                        mView.turnOnInterfaceSuccess(item, t.msg);

                    } else {
                        mView.toast(t.msg);
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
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
     * 用户信息
     */
    public void getUserInfo(int userId) {

        Map<String, String> params = new HashMap<>();

        params.put("userId", String.valueOf(userId));

        // The user is stored only when code is 0. A failed request or a parse error shows its
        // message and is not sent again.
        model.getUserInfo(params).compose(mView.bindUntilEvent(ActivityEvent.DESTROY)).subscribe(new AbSubscriber<ResponseBean>() {
            @Override
            public void OnSuccess(ResponseBean t) {

                try {
                    if (t.code == 0) {

                        String json = GsonUtils.getInstance().toJson(t.data);
                        LoginEntity loginEntity = GsonUtils.getInstance().fromJson(json, LoginEntity.class);
                        UserInfoManager.updateUser(loginEntity);

                    }
                } catch (Exception e) {

                    e.printStackTrace();
                    // ApiException.from wraps the caught exception so that its message is shown
                    // the same way as a request failure's.
                    mView.toast(ApiException.from(e).getMsg());
                }

            }

            @Override
            public void OnFail(ApiException e) {
                mView.toast(e.getMsg());
            }

            @Override
            public void OnCompleted() {

            }
        });
    }

    /**
     * Sends the order id under the key id. The server message is shown for every code, and
     * decomposeSuccess is called only for code 0. The progress shown at the start is hidden in
     * OnFail or OnCompleted.
     */
    public void decompose(int orderId) {

        mView.showProgress();

        Map<String, String> params = new HashMap<>();

        params.put("id", String.valueOf(orderId));

        model.decompose(params).compose(mView.bindUntilEvent(ActivityEvent.DESTROY)).subscribe(new AbSubscriber<ResponseBean>() {
            @Override
            public void OnSuccess(ResponseBean t) {

                try {
                    mView.toast(t.msg);

                    if (t.code == 0) {
                        mView.decomposeSuccess();
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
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
