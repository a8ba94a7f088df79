/*
 * Pick-up screen for a paid order. On opening it requests the order's goods and the user's default
 * address, lets the user swap the address through the address list, and submits the order id
 * together with the address id. The chosen address lives in one field, which only showAddress
 * writes, whether the address came from the default-address reply or from an EventBus
 * AddressEvent. The EventBus subscription lasts from initViews to onDestroy.
 */
package com.sellalio.fuwan.ui.mine.order;

import android.view.View;
import android.widget.TextView;

import com.alibaba.android.arouter.facade.annotation.Autowired;
import com.alibaba.android.arouter.facade.annotation.Route;
import com.alibaba.android.arouter.launcher.ARouter;
import com.sellalio.common.base.BaseActivity;
import com.sellalio.common.net.NetUtils;
import com.sellalio.fuwan.HImageLoader;
import com.sellalio.fuwan.R;
import com.sellalio.fuwan.entity.AddressListEntity;
import com.sellalio.fuwan.entity.BuyOrderDetailEntity;
import com.sellalio.fuwan.model.FuWanEvent;
import com.sellalio.fuwan.presenter.mine.SubmitPickUpGoodsDetailPresenter;
import com.sellalio.fuwan.ui.RoutePath;
import com.sellalio.fuwan.view.mine.ISubmitPickUpGoodsDetailView;

import java.util.HashMap;
import java.util.Map;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

/**
 * 提货: the paid order "order" is sent to the chosen address; the default address is chosen
 * first, the address list picks another.
 */
@Route(path = RoutePath.SubmitPickUpGoodsDetailActivity)
public class SubmitPickUpGoodsDetailActivity extends BaseActivity<SubmitPickUpGoodsDetailPresenter, ISubmitPickUpGoodsDetailView> implements ISubmitPickUpGoodsDetailView {
    @Autowired
    String order;
    private AddressListEntity.DataDTO address;

    @Override
    protected void initViews() {
        setAbContentView(R.layout.activity_submit_pick_up_goods_detail);
        // Fills "order" from the intent extras. It must run before buyOrderDetail and the submit
        // handler read it, or both would see null.
        ARouter.getInstance().inject(this);
        // Registration lets onAddressEvent receive addresses chosen on another screen; onDestroy
        // undoes it.
        EventBus.getDefault().register(this);
        setTitleText("提货");
        View.OnClickListener selectAddress = v -> ARouter.getInstance().build("/mine/address/ReceivingAddressActivity").navigation();
        findViewById(R.id.ll_select_address).setOnClickListener(selectAddress);
        findViewById(R.id.ll_add_address).setOnClickListener(selectAddress);
        findViewById(R.id.tv_submit).setOnClickListener(v -> {
            // address stays null until a default or picked address arrives, and showAddress sets
            // it back to null when handed null, so this guard is what stops a request without
            // address_id.
            if (address == null) {
                toast("请选择收货地址");
                return;
            }
            Map<String, String> params = new HashMap<>();
            params.put("order_id", order);
            params.put("address_id", String.valueOf(address.id));
            mPresenter.tihuo(params);
        });
        mPresenter.buyOrderDetail(order);
        // Both requests go out at once, and their replies may arrive in either order, since each
        // fills separate views.
        mPresenter.getDefaultAddress();
    }

    @Override
    public void buyOrderDetailSuccess(BuyOrderDetailEntity entity) {
        // The image URL is the network base prefix joined to the thumbnail path. The price reads
        // "￥99.00" for a turnPrice of "99.00".
        HImageLoader.loadImage(this, NetUtils.getBaseImgUrlPre() + entity.goodInfo.mainThumb, findViewById(R.id.iv_goods_img));
        ((TextView) findViewById(R.id.tv_goods_title)).setText(entity.goodsName);
        ((TextView) findViewById(R.id.tv_goods_price)).setText(String.format("￥%s", entity.turnPrice));
    }

    @Override
    public void setDefaultAddress(AddressListEntity.DataDTO address) {
        showAddress(address);
    }

    @Subscribe
    public void onAddressEvent(FuWanEvent.AddressEvent event) {
        showAddress(event.address);
    }

    /**
     * A null address shows the add-address row and hides the selected-address row, leaving the old
     * name and address text in the hidden views.
     */
    private void showAddress(AddressListEntity.DataDTO address) {
        this.address = address;
        findViewById(R.id.ll_select_address).setVisibility(address == null ? View.GONE : View.VISIBLE);
        findViewById(R.id.ll_add_address).setVisibility(address == null ? View.VISIBLE : View.GONE);
        if (address != null) {
            ((TextView) findViewById(R.id.tv_user_phone)).setText(address.username + "     " + address.phone);
            ((TextView) findViewById(R.id.tv_address)).setText("地址：" + address.province + address.city + address.region + address.address);
        }
    }

    /**
     * The order now waits to be shipped: the order lists reload.
     */
    @Override
    public void bindBaseView() {
        EventBus.getDefault().post(new FuWanEvent.RefreshDataEvent(3));
        finish();
    }

    @Override
    protected void onDestroy() {
        // Unregistering before super.onDestroy pairs with the registration in initViews, so the
        // destroyed activity gets no more address events.
        EventBus.getDefault().unregister(this);
        super.onDestroy();
    }

    @Override
    protected Class<SubmitPickUpGoodsDetailPresenter> getPresenterClass() {
        return SubmitPickUpGoodsDetailPresenter.class;
    }

    @Override
    protected Class<ISubmitPickUpGoodsDetailView> getViewClass() {
        return ISubmitPickUpGoodsDetailView.class;
    }
}
