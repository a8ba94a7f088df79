/*
 * Shows the recipient and address of the order named by the routed id, lets the user pick another
 * saved address, and submits that choice for the order. initViews injects id, registers with
 * EventBus and fetches the order detail to show its current address. Tapping the address area
 * opens the address list; a row tap there posts an AddressEvent, which onAddressEvent stores in
 * address and displays. submit sends id together with the chosen address's id and closes the
 * screen once the server returns code 0, and onDestroy unregisters from EventBus.
 */
package com.sellalio.fuwan.ui.mine.address;

import android.widget.TextView;

import com.alibaba.android.arouter.facade.annotation.Autowired;
import com.alibaba.android.arouter.facade.annotation.Route;
import com.alibaba.android.arouter.launcher.ARouter;
import com.sellalio.common.base.BaseActivity;
import com.sellalio.common.bean.ResponseBean;
import com.sellalio.common.exception.ApiException;
import com.sellalio.common.rx.AbSubscriber;
import com.sellalio.common.uitls.GsonUtils;
import com.sellalio.fuwan.R;
import com.sellalio.fuwan.entity.AddressListEntity;
import com.sellalio.fuwan.entity.IntegralOrderDetailEntity;
import com.sellalio.fuwan.model.FuWanEvent;
import com.sellalio.fuwan.model.FuWanModel;
import com.sellalio.fuwan.ui.RoutePath;
import com.trello.rxlifecycle2.android.ActivityEvent;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

import java.util.HashMap;
import java.util.Map;

/**
 * 修改地址：显示待付款的积分商城订单 id 的收货人与地址，点它到收货地址里另选一个，确认后改寄到那里
 */
@Route(path = RoutePath.UpdateOrderAddressActivity)
public class UpdateOrderAddressActivity extends BaseActivity {

    /**
     * Filled by ARouter.inject from the "id" extra; it stays 0 when the extra is not supplied.
     */
    @Autowired
    int id;

    /**
     * Null until an address has been picked from the list; submit refuses to send while it is
     * null, so the order's own address alone can never be submitted.
     */
    private AddressListEntity.DataDTO address;

    @Override
    protected void initViews() {
        setAbContentView(R.layout.activity_update_order_address);
        // Must run before the detail request below reads id.
        ARouter.getInstance().inject(this);
        // Registered before the address list can be opened, so the chosen-address event is not
        // missed; onDestroy removes the registration.
        EventBus.getDefault().register(this);
        setTitleText("修改地址");
        findViewById(R.id.ll_select_address).setOnClickListener(v -> ARouter.getInstance().build(RoutePath.ReceivingAddressActivity).navigation());
        findViewById(R.id.tv_submit).setOnClickListener(v -> submit());
        Map<String, String> map = new HashMap<>();
        map.put("id", String.valueOf(id));
        // bindUntilEvent(DESTROY) drops the request when the screen is destroyed, so its callbacks
        // never update a destroyed activity.
        new FuWanModel().integralorderdetail(map)
                .compose(bindUntilEvent(ActivityEvent.DESTROY))
                .subscribe(new AbSubscriber<ResponseBean>() {
                    @Override
                    public void OnSuccess(ResponseBean o) {
                        if (o.code != 0) {
                            toast(String.valueOf(o.msg));
                            return;
                        }
                        // o.data arrives untyped, so it is written back to JSON and read again as
                        // IntegralOrderDetailEntity to get typed fields.
                        IntegralOrderDetailEntity data = GsonUtils.getInstance().fromJson(GsonUtils.getInstance().toJson(o.data), IntegralOrderDetailEntity.class);
                        // The detail's address is already a single string, whereas a picked
                        // address is assembled from province, city, region and street in
                        // onAddressEvent.
                        showAddress(data.username, data.phone, data.address);
                    }

                    @Override
                    public void OnFail(ApiException e) {
                        toast(e.getMsg());
                    }

                    @Override
                    public void OnCompleted() {
                    }
                });
    }

    @Subscribe
    public void onAddressEvent(FuWanEvent.AddressEvent event) {
        address = event.address;
        showAddress(address.username, address.phone, address.province + address.city + address.region + address.address);
    }

    /**
     * Used both for the order's current address and for a picked one; name and phone are separated
     * by five spaces, as in the address list rows.
     */
    private void showAddress(String username, String phone, String text) {
        ((TextView) findViewById(R.id.tv_user_phone)).setText(username + "     " + phone);
        ((TextView) findViewById(R.id.tv_address)).setText("地址：" + text);
    }

    private void submit() {
        if (address == null) {
            toast("请选择收货地址");
            return;
        }
        Map<String, String> map = new HashMap<>();
        map.put("id", String.valueOf(id));
        map.put("address_id", String.valueOf(address.id));
        // The progress indicator shown here is hidden again in both the success and the failure
        // callbacks.
        showProgress();
        new FuWanModel().integraldeleteaddressedit(map)
                .compose(bindUntilEvent(ActivityEvent.DESTROY))
                .subscribe(new AbSubscriber<ResponseBean>() {
                    @Override
                    public void OnSuccess(ResponseBean o) {
                        hideProgress();
                        // The server message is shown for success and rejection alike; only code 0
                        // closes the screen, so after a rejection the choice stays in place for
                        // another try.
                        toast(String.valueOf(o.msg));
                        if (o.code == 0) {
                            finish();
                        }
                    }

                    @Override
                    public void OnFail(ApiException e) {
                        hideProgress();
                        toast(e.getMsg());
                    }

                    @Override
                    public void OnCompleted() {
                    }
                });
    }

    @Override
    protected void onDestroy() {
        // Undoes the registration made in initViews before the base class tears down.
        EventBus.getDefault().unregister(this);
        super.onDestroy();
    }

    @Override
    protected Class getPresenterClass() {
        return null;
    }

    @Override
    protected Class getViewClass() {
        return null;
    }
}
