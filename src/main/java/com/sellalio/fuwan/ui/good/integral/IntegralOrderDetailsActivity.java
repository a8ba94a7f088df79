/*
 * Confirms a points-mall order. The ids and cart type come from the launch route, the default
 * delivery address is fetched again on every resume, and submitting works only while an address is
 * held. The presenter answers through setDefaultAddress and addBuySuccess. On success, the new
 * order's id and totals go to the payment screen and this screen closes.
 */
package com.sellalio.fuwan.ui.good.integral;

import android.widget.TextView;

import com.alibaba.android.arouter.facade.annotation.Autowired;
import com.alibaba.android.arouter.facade.annotation.Route;
import com.alibaba.android.arouter.launcher.ARouter;
import com.sellalio.common.base.BaseActivity;
import com.sellalio.fuwan.R;
import com.sellalio.fuwan.entity.AddBuyOrderDetailsEntity;
import com.sellalio.fuwan.entity.AddressListEntity;
import com.sellalio.fuwan.presenter.order.IntegralOrderDetailsPresenter;
import com.sellalio.fuwan.ui.RoutePath;
import com.sellalio.fuwan.view.order.IIntegralOrderDetailsView;

/**
 * 积分商城提交订单：收货地址为默认地址；提交后去支付。
 * carType 1 时 id 为购物车 id（逗号分隔），0 时为商品 id（兑换 1 件）
 */
@Route(path = RoutePath.IntegralOrderDetailsActivity)
public class IntegralOrderDetailsActivity extends BaseActivity<IntegralOrderDetailsPresenter, IIntegralOrderDetailsView> implements IIntegralOrderDetailsView {

    @Autowired
    String id;
    @Autowired
    int carType;

    private TextView tvAddress;
    private AddressListEntity.DataDTO address;

    @Override
    protected void initViews() {
        setAbContentView(R.layout.activity_integral_order_details);
        // Injection must run before any click handler reads id or carType; until then they hold
        // their defaults, null and 0.
        ARouter.getInstance().inject(this);
        setTitleText("确认订单");
        tvAddress = findViewById(R.id.tv_address);
        // Opens the address list. Coming back from it triggers onResume, which reloads the default
        // address.
        tvAddress.setOnClickListener(v -> ARouter.getInstance().build(RoutePath.ReceivingAddressActivity).navigation());
        findViewById(R.id.tv_submit).setOnClickListener(v -> {
            if (address == null) {
                toast("请选择收货地址");
                return;
            }
            // The trailing 1 is sent unchanged on every submission, whatever carType is.
            mPresenter.addbuy(id, carType, 1);
        });
    }

    /**
     * 从收货地址页回来时重新取默认地址
     */
    @Override
    protected void onResume() {
        super.onResume();
        mPresenter.getDefaultAddress();
    }

    @Override
    public void setDefaultAddress(AddressListEntity.DataDTO data) {
        // A null reply clears the held address, so submit is refused, and shows the prompt to add
        // one.
        address = data;
        tvAddress.setText(data == null ? "暂无收货地址，点击添加"
                : data.username + "  " + data.phone + "\n" + data.province + data.city + data.region + data.address);
    }

    @Override
    public void addBuySuccess(AddBuyOrderDetailsEntity data) {
        ARouter.getInstance()
                .build(RoutePath.PaymentMethodActivity)
                .withInt("id", data.id)
                .withString("allintegral", data.allintegral)
                .withString("allprice", data.allprice)
                .navigation();
        // Finishing here stops the back button from returning to an order that has already been
        // submitted.
        finish();
    }

    @Override
    protected Class<IntegralOrderDetailsPresenter> getPresenterClass() {
        return IntegralOrderDetailsPresenter.class;
    }

    @Override
    protected Class<IIntegralOrderDetailsView> getViewClass() {
        return IIntegralOrderDetailsView.class;
    }
}
