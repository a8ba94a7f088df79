/*
 * Shows an order-confirmation screen for a single good and submits the order. initViews binds the
 * views, injects goodsId from the Intent and registers for EventBus address events. It then wires
 * a throttled submit button and asks the presenter for the good's details and the default address.
 * The presenter answers through the ISubmitElectricityView callbacks: setGoodDetails,
 * setDefaultAddress and setSubmitOrderShop. The address, from either the default lookup or an
 * event, is held in selectAddress, which submitting requires, and a successful submit opens a
 * payment-method dialog. The quantity is fixed at one item throughout.
 */
package com.sellalio.fuwan.ui.good.electricity;

import android.text.SpannableStringBuilder;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.cardview.widget.CardView;
import androidx.core.content.ContextCompat;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.alibaba.android.arouter.launcher.ARouter;
import com.jakewharton.rxbinding2.view.RxView;
import com.sellalio.common.base.BaseActivity;
import com.sellalio.common.net.NetUtils;
import com.sellalio.fuwan.HImageLoader;
import com.sellalio.fuwan.R;
import com.sellalio.fuwan.entity.AddressListEntity;
import com.sellalio.fuwan.entity.GoodDetailsEntity;
import com.sellalio.fuwan.entity.SubmitOrderShop;
import com.sellalio.fuwan.model.FuWanEvent;
import com.sellalio.fuwan.presenter.order.SubmitElectricityPresenter;
import com.sellalio.fuwan.ui.dialog.ElectricityPayMethodDialogFragment;
import com.sellalio.fuwan.utils.SpannableStringUtils;
import com.sellalio.fuwan.utils.StringUtils;
import com.sellalio.fuwan.view.order.ISubmitElectricityView;

import java.util.HashMap;
import java.util.Map;
import java.util.concurrent.TimeUnit;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

@Route(path = "/ui/good/electricity/SubmitElectricityActivity")
public class SubmitElectricityActivity extends BaseActivity<SubmitElectricityPresenter, ISubmitElectricityView> implements ISubmitElectricityView {


    /**
     * Package-private so the ARouter injector can assign it from the "goodsId" extra. It stays
     * null if that extra never arrives, and it is sent with both the details request and the
     * order.
     */
    String goodsId;

    @BindView(R.id.icon_shop_logo)
    ImageView iconShopLogo;
    @BindView(R.id.tv_shop_name)
    TextView tvShopName;
    @BindView(R.id.iv_good_img)
    ImageView ivGoodImg;
    @BindView(R.id.car_view)
    CardView carView;
    @BindView(R.id.tv_good_title)
    TextView tvGoodTitle;
    @BindView(R.id.tv_specifications)
    TextView tvSpecifications;
    @BindView(R.id.tv_goods_num)
    TextView tvGoodsNum;
    @BindView(R.id.tv_goods_price)
    TextView tvGoodsPrice;
    @BindView(R.id.tv_buy_num)
    TextView tvBuyNum;
    @BindView(R.id.tv_subtotal)
    TextView tvSubtotal;
    @BindView(R.id.tv_total_price)
    TextView tvTotalPrice;
    @BindView(R.id.tv_submit_order)
    TextView tvSubmitOrder;
    @BindView(R.id.ll_add_address)
    LinearLayout llAddAddress;
    @BindView(R.id.tv_user_phone)
    TextView tvUserPhone;
    @BindView(R.id.tv_address)
    TextView tvAddress;
    @BindView(R.id.ll_select_address)
    LinearLayout llSelectAddress;
    /**
     * The last details delivered by the presenter; only setGoodDetails reads it.
     */
    private GoodDetailsEntity mGoodDetailsEntity;
    /**
     * The address the order will use. It is set by setDefaultAddress or onAddressEvent, and the
     * submit click refuses to send while it is null.
     */
    private AddressListEntity.DataDTO selectAddress;

    @Override
    protected void initViews() {
        setAbContentView(R.layout.activity_submit_electricity);
        // Must run before any view is touched below. It fills the @BindView fields and hooks both
        // address rows to onClick.
        ButterKnife.bind(this);
        // Injection has to come before loadBaseData, which passes goodsId to the presenter.
        ARouter.getInstance().inject(this);
        // Paired with the unregister in onDestroy, so address events arrive only while the
        // activity is alive.
        EventBus.getDefault().register(this);
        setTitleText(getResources().getString(R.string.submit_order));
        bindUiStatus(6);
        // throttleFirst lets the first click through and drops further clicks for two seconds, so
        // a quick double tap sends only one order request. The subscription is handed to
        // addDisposable.
        addDisposable(RxView.clicks(tvSubmitOrder).throttleFirst(2, TimeUnit.SECONDS).subscribe(o -> {
            if (selectAddress == null) {
                toast("请选择地址");
                return;
            }
            // The request parameters are the address id, the goods id and an empty remark.
            Map<String, String> map = new HashMap<>();
            map.put("addressid", String.valueOf(selectAddress.id));
            map.put("goods_id", String.valueOf(goodsId));
            map.put("remark", "");
            mPresenter.submintOrderShopapp(map);
        }));
        loadBaseData();
    }

    @Override
    public void loadBaseData() {
        // Two separate requests, whose answers come back through setGoodDetails and
        // setDefaultAddress in whatever order the presenter delivers them.
        mPresenter.goodDetails(goodsId);
        mPresenter.getDefaultAddress();
    }

    @Override
    public void setGoodDetails(GoodDetailsEntity entity) {
        mGoodDetailsEntity = entity;
        // Any exception while filling the views is caught and printed, so a malformed entity
        // leaves the card partly filled instead of crashing the screen. The image URL is the base
        // image prefix joined directly to mainThumb.
        try {
            HImageLoader.loadImage(this, NetUtils.getBaseImgUrlPre() + mGoodDetailsEntity.mainThumb, ivGoodImg);
            tvShopName.setText("伏玩网络");
            tvGoodTitle.setText(mGoodDetailsEntity.goodsname);
            tvSpecifications.setText(String.format("规格：%s", "星耀款"));
            // The specification row gets fixed text but is hidden; INVISIBLE keeps its space in
            // the layout.
            tvSpecifications.setVisibility(View.INVISIBLE);
            tvGoodsNum.setText(String.format("商品编号：%s", mGoodDetailsEntity.number));
            tvGoodsPrice.setText(String.format("￥%s", mGoodDetailsEntity.turnPrice));
            tvBuyNum.setText(String.format("%s件", "1"));
            // The quantity is hard-coded to 1, so the subtotal equals turnPrice unchanged. For
            // example, turnPrice "99.00" gives the text 共1件 小计：￥99.00.
            SpannableStringBuilder subtotalText = SpannableStringUtils.getBuilder("共")
                    .append("1").append("件")
                    .append(" 小计：")
                    .setForegroundColor(ContextCompat.getColor(this, R.color.color_282828))
                    .append("￥")
                    .setForegroundColor(ContextCompat.getColor(this, R.color.color_D51E02))
                    .append(mGoodDetailsEntity.turnPrice)
                    .setForegroundColor(ContextCompat.getColor(this, R.color.color_D51E02))
                    .setProportion(1.3f)
                    .create();
            tvSubtotal.setText(subtotalText);
            // Built the same way as the subtotal, with spaces around the count and a different
            // label, so it also shows turnPrice for one item.
            SpannableStringBuilder totalText = SpannableStringUtils.getBuilder("共 ")
                    .append("1").append(" 件")
                    .append(" 价格：")
                    .setForegroundColor(ContextCompat.getColor(this, R.color.color_282828))
                    .append("￥")
                    .setForegroundColor(ContextCompat.getColor(this, R.color.color_D51E02))
                    .append(mGoodDetailsEntity.turnPrice)
                    .setForegroundColor(ContextCompat.getColor(this, R.color.color_D51E02))
                    .setProportion(1.3f)
                    .create();
            tvTotalPrice.setText(totalText);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Both the add row and the select row open the same address-list route. Nothing is returned
     * here; selectAddress changes only through setDefaultAddress or onAddressEvent.
     */
    @OnClick({R.id.ll_select_address, R.id.ll_add_address})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.ll_add_address:
            case R.id.ll_select_address:
                ARouter.getInstance().build("/mine/address/ReceivingAddressActivity").navigation();
                break;
        }
    }

    /**
     * A default address counts only when it is non-null and has a non-empty address line.
     * Otherwise the add-address row is shown and selectAddress keeps its previous value, which is
     * null unless an event has already set one.
     */
    @Override
    public void setDefaultAddress(AddressListEntity.DataDTO data) {
        if (data != null && !TextUtils.isEmpty(data.address)) {
            llSelectAddress.setVisibility(View.VISIBLE);
            llAddAddress.setVisibility(View.GONE);
            selectAddress = data;
            setAddressView();
        } else {
            llSelectAddress.setVisibility(View.GONE);
            llAddAddress.setVisibility(View.VISIBLE);
        }
    }

    @Override
    public void setSubmitOrderShop(SubmitOrderShop data) {
        // Shows the payment-method dialog anchored at the bottom, using the new order's id and pay
        // price.
        ElectricityPayMethodDialogFragment.newInstance(data.id, data.pay_price, 0).show(getSupportFragmentManager(), Gravity.BOTTOM);
    }

    @Override
    protected Class<SubmitElectricityPresenter> getPresenterClass() {
        return SubmitElectricityPresenter.class;
    }

    @Override
    protected Class<ISubmitElectricityView> getViewClass() {
        return ISubmitElectricityView.class;
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Unregistering here runs on every destroy, matching the register in initViews, so the bus
        // stops delivering events to a destroyed activity.
        EventBus.getDefault().unregister(this);
    }

    /**
     * Handles each AddressEvent posted while registered. A null address is ignored, which keeps
     * the current selection and row visibility.
     */
    @Subscribe
    public void onAddressEvent(FuWanEvent.AddressEvent event) {
        if (event.address != null) {
            llSelectAddress.setVisibility(View.VISIBLE);
            llAddAddress.setVisibility(View.GONE);
            selectAddress = event.address;
            setAddressView();
        }
    }

    /**
     * Renders selectAddress, so callers must assign it first. The phone is masked with turn2Star
     * before display, and the address line concatenates province, city, region and street with no
     * separators.
     */
    private void setAddressView() {
        String username = selectAddress.username;
        String phone = selectAddress.phone;
        phone = StringUtils.turn2Star(phone);
        tvUserPhone.setText(username + "     " + phone);
        String province = selectAddress.province;
        String city = selectAddress.city;
        String region = selectAddress.region;
        String address = selectAddress.address;
        tvAddress.setText("地址：" + province + city + region + address);
    }
}
