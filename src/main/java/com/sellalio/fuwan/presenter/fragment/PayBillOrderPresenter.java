/*
 * Drives the pay-bill order list fragment. It sends paged list requests, the cancel,
 * turnOnInterface, decompose and pickUpGoods actions, and a system-settings fetch through
 * FuWanModel, and reports to IPayBillOrderView. Each request is bound to the fragment's DESTROY
 * event. List loads report through bindUiStatus and hand the parsed page to the view. Actions show
 * progress first and, on success, ask the view to refresh or react. systemSetting stores its
 * result in UserInfoManager instead of passing it to the view.
 */
package com.sellalio.fuwan.presenter.fragment;

import com.trello.rxlifecycle2.android.FragmentEvent;
import com.sellalio.common.base.IBasePresenter;
import com.sellalio.common.bean.ResponseBean;
import com.sellalio.common.exception.ApiException;
import com.sellalio.common.rx.AbSubscriber;
import com.sellalio.common.uitls.GsonUtils;
import com.sellalio.fuwan.entity.BuyOrderListEntity;
import com.sellalio.fuwan.entity.SystemSettingEntity;
import com.sellalio.fuwan.model.FuWanModel;
import com.sellalio.fuwan.model.UserInfoManager;
import com.sellalio.fuwan.view.fragment.IPayBillOrderView;

import java.util.HashMap;
import java.util.Map;

/**
 * 买单订单列表
 */
public class PayBillOrderPresenter implements IBasePresenter {
    IPayBillOrderView mView;
    /**
     * The model is created at the field, so the constructor only stores the view.
     */
    FuWanModel model = new FuWanModel();

    public PayBillOrderPresenter(IPayBillOrderView view) {
        mView = view;
    }

    /**
     * 买单订单列表
     *
     * @param page  分页页码
     */
    public void buyOrderList(int ctype, int page) {

        Map<String, String> params = new HashMap<>();

        params.put("ctype", String.valueOf(ctype));
        // Both values are sent as decimal text: buyOrderList(2, 1) sends ctype=2 and page=1.
        params.put("page", String.valueOf(page));

        model.buyOrderList(params).compose(mView.bindUntilEvent(FragmentEvent.DESTROY)).subscribe(new AbSubscriber<ResponseBean>() {
            @Override
            public void OnSuccess(ResponseBean t) {

                try {

                    // Status 6 is set before parsing and no response code is checked, so a parse
                    // error leaves the view first at 6 and then at 3 from the catch.
                    mView.bindUiStatus(6);

                    // t.data is written back to JSON and parsed as BuyOrderListEntity so that its
                    // fields can be read as that class.
                    String dataStr = GsonUtils.getInstance().toJson(t.data);

                    BuyOrderListEntity buyOrderListEntity = GsonUtils.getInstance().fromJson(dataStr, BuyOrderListEntity.class);

                    mView.buyOrderList(buyOrderListEntity);

                } catch (Exception e) {
                    e.printStackTrace();
                    mView.bindUiStatus(3);
                }
            }

            @Override
            public void OnFail(ApiException e) {
                // A failed request sets status 3 without showing its message.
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

        mView.showProgress();

        Map<String, String> params = new HashMap<>();

        // The key here is order_id, while turnOnInterface and decompose use id.
        params.put("order_id", String.valueOf(orderId));

        model.cancelOrder(params).compose(mView.bindUntilEvent(FragmentEvent.DESTROY)).subscribe(new AbSubscriber<ResponseBean>() {
            @Override
            public void OnSuccess(ResponseBean t) {

                // Progress is hidden before the try, so an exception below cannot leave it
                // showing.
                mView.hideProgress();

                try {
                    mView.toast(String.valueOf(t.msg));
                    // Any reply that reaches OnSuccess counts as done: the message is shown and
                    // the view is asked to reload its list.
                    mView.buyOrderListRefresh();

                } catch (Exception e) {
                    e.printStackTrace();
                    // If the first toast or the refresh throws, the message is shown from here so
                    // the user still gets feedback.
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
     * 提货
     */
    public void pickUpGoods(Map<String, String> params) {

        // The caller builds the whole parameter map, and it goes to model.tihuo unchanged.
        mView.showProgress();

        model.tihuo(params).compose(mView.bindUntilEvent(FragmentEvent.DESTROY)).subscribe(new AbSubscriber<ResponseBean>() {
            @Override
            public void OnCompleted() {

            }

            @Override
            public void OnFail(ApiException e) {

            }

            @Override
            public void OnSuccess(ResponseBean t) {

            }
        });
    }

    /**
     * 中拍
     */
    public void turnOnInterface(BuyOrderListEntity.DataDTO item) {

        mView.showProgress();

        Map<String, String> params = new HashMap<>();

        // Only the id is sent. The item itself is handed back to turnOnInterfaceSuccess.
        params.put("id", String.valueOf(item.id));

        model.zhongpai(params).compose(mView.bindUntilEvent(FragmentEvent.DESTROY)).subscribe(new AbSubscriber<ResponseBean>() {
            @Override
            public void OnSuccess(ResponseBean t) {

                try {
                    // Code 0 passes the item and the message to the view, and any other code only
                    // shows the message. Progress is hidden in OnFail or OnCompleted.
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
     * 系统设置
     */
    public void systemSetting() {

        // No progress is shown. On success the parsed SystemSettingEntity is stored through
        // UserInfoManager.updateSetting, and the view is not told.
        model.systemSettings().compose(mView.bindUntilEvent(FragmentEvent.DESTROY)).subscribe(new AbSubscriber<ResponseBean>() {
            @Override
            public void OnSuccess(ResponseBean t) {

                try {

                    String dataStr = GsonUtils.getInstance().toJson(t.data);

                    SystemSettingEntity systemSettingEntity = GsonUtils.getInstance().fromJson(dataStr, SystemSettingEntity.class);

                    UserInfoManager.updateSetting(systemSettingEntity);

                } catch (Exception e) {
                    // Parse errors are only logged and change no view status.
                    e.printStackTrace();
                }
            }

            @Override
            public void OnFail(ApiException e) {
                // Only a failed request sets status 3. Success sets no status here.
                mView.bindUiStatus(3);
            }

            @Override
            public void OnCompleted() {

            }
        });
    }

    /**
     * The message is shown for every code, and decomposeSuccess is called only for code 0.
     * Progress is hidden in OnFail or OnCompleted.
     */
    public void decompose(int orderId) {

        mView.showProgress();

        Map<String, String> params = new HashMap<>();

        params.put("id", String.valueOf(orderId));

        model.decompose(params).compose(mView.bindUntilEvent(FragmentEvent.DESTROY)).subscribe(new AbSubscriber<ResponseBean>() {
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
