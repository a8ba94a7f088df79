/*
 * Shows one bought order and the actions it allows. initViews binds views, fills id from the
 * intent, registers for events, and sets up pull-to-refresh, the info list and throttled buttons,
 * then asks the presenter for the order. buyOrderDetailSuccess stores the returned entity, which
 * later button handlers and dialogs read, and fills the goods block, status, action bar, info rows
 * and payer contact. The turn-on button goes through the presenter to turnOnInterfaceSuccess,
 * whose reply message picks payment settings, a cap dialog, the turn-on sheet or a signing page.
 * Decompose success and refresh events each hide the action bar and reload the same id.
 */
package com.sellalio.fuwan.ui.mine.order;

import android.Manifest;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.alibaba.android.arouter.launcher.ARouter;
import com.jakewharton.rxbinding2.view.RxView;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.footer.ClassicsFooter;
import com.scwang.smartrefresh.layout.header.ClassicsHeader;
import com.socks.library.KLog;
import com.sellalio.common.base.BaseActivity;
import com.sellalio.common.net.NetUtils;
import com.sellalio.common.uitls.GsonUtils;
import com.sellalio.common.widget.CommonDialogs;
import com.sellalio.fuwan.HImageLoader;
import com.sellalio.fuwan.R;
import com.sellalio.fuwan.adapter.CommonInfoAdapter;
import com.sellalio.fuwan.entity.BuyOrderDetailEntity;
import com.sellalio.fuwan.entity.BuyOrderListEntity;
import com.sellalio.fuwan.entity.CommonInfoEntity;
import com.sellalio.fuwan.model.FuWanEvent;
import com.sellalio.fuwan.model.UserInfoManager;
import com.sellalio.fuwan.presenter.fragment.PayBillOrderDetailsPresenter;
import com.sellalio.fuwan.ui.RoutePath;
import com.sellalio.fuwan.ui.dialog.CustomDialog;
import com.sellalio.fuwan.ui.dialog.TurnOnDialogFragment;
import com.sellalio.fuwan.utils.JumActivityUtils;
import com.sellalio.fuwan.utils.PermissionUtils;
import com.sellalio.fuwan.view.mine.IPayBillOrderDetailsView;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.TimeUnit;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

@Route(path = RoutePath.PayBillOrderDetailsActivity)
public class PayBillOrderDetailsActivity extends BaseActivity<PayBillOrderDetailsPresenter, IPayBillOrderDetailsView> implements IPayBillOrderDetailsView {

    @BindView(R.id.iv_goods_img)
    ImageView ivGoodsImg;
    @BindView(R.id.tv_goods_title)
    TextView tvGoodsTitle;
    @BindView(R.id.tv_goods_price)
    TextView tvGoodsPrice;
    @BindView(R.id.tv_specifications)
    TextView tvSpecifications;
    @BindView(R.id.tv_order_phone)
    TextView tvOrderPhone;
    @BindView(R.id.tv_order_call)
    TextView tvOrderCall;
    @BindView(R.id.ll_select_address)
    LinearLayout llSelectAddress;
    @BindView(R.id.tv_all_price)
    TextView tvAllPrice;
    @BindView(R.id.rv_data)
    RecyclerView rvData;
    /**
     * Holds the label/value rows for order number, order time, amount and, once paid, payment
     * method; it is refilled on every successful load.
     */
    private CommonInfoAdapter mInfoAdapter;
    @BindView(R.id.tv_cancel_order)
    TextView tvCancelOrder;
    @BindView(R.id.tv_immediate_payment)
    TextView tvImmediatePayment;
    @BindView(R.id.tv_pick_up_goods)
    TextView tvPickUpGoods;
    @BindView(R.id.tv_submit_pick_up_goods)
    TextView tvSubmitPickUpGoods;
    @BindView(R.id.tv_return_goods)
    TextView tvReturnGoods;
    @BindView(R.id.ll_bottom_btn)
    LinearLayout llBottomBtn;
    @BindView(R.id.tv_order_status)
    TextView tvOrderStatus;
    @BindView(R.id.tv_turn_on)
    TextView tvTurnOn;
    @BindView(R.id.iv_pay_image)
    ImageView ivPayImage;
    @BindView(R.id.tv_pay_image)
    TextView tvPayImage;
    /**
     * Null until the first successful load and replaced on each reload; the button handlers and
     * phone dialog read it without a null check.
     */
    private BuyOrderDetailEntity mBuyOrderDetailEntity;
    /**
     * Package-private so the intent injector in this package can write it; if no "id" extra is
     * passed it stays 0 and that is what gets requested.
     */
    int id;
    @BindView(R.id.ll_add_address)
    LinearLayout llAddAddress;
    @BindView(R.id.ll_goods_details)
    LinearLayout llGoodsDetails;
    @BindView(R.id.ll_order_phone)
    LinearLayout llOrderPhone;
    @BindView(R.id.ll_pay_image)
    LinearLayout llPayImage;
    @BindView(R.id.ll_order_image)
    LinearLayout llOrderImage;
    @BindView(R.id.refresh_layout)
    SmartRefreshLayout refreshLayout;

    @Override
    protected void initViews() {
        setAbContentView(R.layout.activity_pay_bill_order_details);
        // Binding must follow setAbContentView, because the annotated views are looked up in that
        // layout.
        ButterKnife.bind(this);
        // Must run before loadBaseData at the end of this method, or the presenter would be asked
        // for id 0.
        ARouter.getInstance().inject(this);
        // Paired with the unregister in onDestroy; registering twice or never unregistering would
        // break that pairing.
        EventBus.getDefault().register(this);
        setTitleText(getResources().getString(R.string.order_details));
        refreshLayout.setRefreshHeader(new ClassicsHeader(this)
                .setDrawableArrowSize(12)
                .setPrimaryColorId(R.color.transparent)
                .setAccentColorId(R.color.color_D51E02)
                .setEnableLastTime(false));
        refreshLayout.setRefreshFooter(new ClassicsFooter(this)
                .setDrawableArrowSize(12)
                .setPrimaryColorId(R.color.transparent)
                .setAccentColorId(R.color.color_D51E02));
        // The page shows one order, so only pull-to-refresh is enabled; like a RefreshDataEvent it
        // clears the action bar and reloads the same id.
        refreshLayout.setEnableLoadMore(false);
        refreshLayout.setEnableOverScrollBounce(false);
        refreshLayout.setEnableOverScrollDrag(false);
        // Passing null is fine because onRefreshDataEvent never reads its event.
        refreshLayout.setOnRefreshListener(refreshLayout -> onRefreshDataEvent(null));
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(this);
        linearLayoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        rvData.setLayoutManager(linearLayoutManager);
        mInfoAdapter = new CommonInfoAdapter();
        rvData.setAdapter(mInfoAdapter);
        initBottomBtnClick();
        loadBaseData();
    }

    @Override
    public void loadBaseData() {
        // The loaded order is handled by the view callback buyOrderDetailSuccess.
        mPresenter.buyOrderDetail(id);
    }

    /**
     * Each stream uses throttleFirst, so the first tap passes and any further taps within the next
     * second are dropped; a double tap does not open two dialogs or screens. Subscriptions are
     * handed to addDisposable.
     */
    private void initBottomBtnClick() {
        addDisposable(RxView.clicks(tvCancelOrder).throttleFirst(1, TimeUnit.SECONDS)
                .subscribe(o -> {
                    // The confirming label sits on the negative slot and the cancelling one on the
                    // positive slot, so cancelOrder runs only from the negative button.
                    new CustomDialog.Builder(this).setTitle("提示").setMessage("确认取消订单吗?")
                            .setNegativeButton("确定", (dialog, which) -> {
                                mPresenter.cancelOrder(mBuyOrderDetailEntity.id);
                                dialog.dismiss();
                            }).setPositiveButton("取消", (dialog, which) -> {
                                dialog.dismiss();
                            }).create().show();
                }));

        addDisposable(RxView.clicks(tvImmediatePayment).throttleFirst(1, TimeUnit.SECONDS)
                .subscribe(o -> {
                    // Goods id goes as "id" and order id as "orderId", both as strings, plus the
                    // order type as an int.
                    ARouter.getInstance().build("/order/ImmediatePaymentActivity")
                            .withString("id", String.valueOf(mBuyOrderDetailEntity.goodsId))
                            .withString("orderId", String.valueOf(mBuyOrderDetailEntity.id))
                            .withInt("type", mBuyOrderDetailEntity.type)
                            .navigation();
                }));

        addDisposable(RxView.clicks(tvPickUpGoods).throttleFirst(1, TimeUnit.SECONDS)
                .subscribe(o -> {
                    // Both "gid" and "id" carry the goods id and "order" carries the order id; the
                    // cap dialog's pick-up button sends the same extras.
                    ARouter.getInstance().build("/mine/order/SubmitPickUpGoodsDetailActivity")
                            .withString("gid", String.valueOf(mBuyOrderDetailEntity.goodsId))
                            .withString("id", String.valueOf(mBuyOrderDetailEntity.goodsId))
                            .withString("order", String.valueOf(mBuyOrderDetailEntity.id))
                            .navigation();
                }));

        addDisposable(RxView.clicks(tvTurnOn).throttleFirst(1, TimeUnit.SECONDS)
                .subscribe(o -> {
                    // The presenter is called only when jumActivity returns true.
                    if (JumActivityUtils.jumActivity(this)){
                        mPresenter.turnOnInterface(mBuyOrderDetailEntity);
                    }
                }));

        addDisposable(RxView.clicks(tvOrderCall).throttleFirst(1, TimeUnit.SECONDS)
                .subscribe(o -> {
                    callPhone();
                }));
    }

    @Override
    protected Class getPresenterClass() {
        return PayBillOrderDetailsPresenter.class;
    }

    @Override
    protected Class getViewClass() {
        return IPayBillOrderDetailsView.class;
    }

    @Override
    public void buyOrderDetailSuccess(BuyOrderDetailEntity buyOrderDetailEntity) {
        // Called first so the refresh header closes even when filling the screen throws below.
        refreshLayout.finishRefresh();
        this.mBuyOrderDetailEntity = buyOrderDetailEntity;
        try {
            // A null goodInfo or another failure jumps to the catch, which shows the load error
            // (with retry) instead of a half-filled screen.
            HImageLoader.loadImage(this, NetUtils.getBaseImgUrlPre() + buyOrderDetailEntity.goodInfo.mainThumb, ivGoodsImg);
            // The specification text is fixed at one piece, whatever the order holds.
            tvSpecifications.setText("规格：1件");
            tvGoodsTitle.setText(buyOrderDetailEntity.goodsName);
            // turnPrice is formatted through %s, so a price of 99.00 shows as "￥99.00" in both the
            // unit price and the total.
            tvGoodsPrice.setText(String.format("￥%s", buyOrderDetailEntity.turnPrice));
            tvAllPrice.setText(String.format("￥%s", buyOrderDetailEntity.turnPrice));

            // Each status only turns on its own buttons and never hides the others. A status not
            // listed here leaves visibility and the status text untouched. decomposeSuccess,
            // onRefreshDataEvent and pull-to-refresh hide everything first so a reload starts from a
            // blank bar.
            if (buyOrderDetailEntity.orderStatus == 0) {
                llBottomBtn.setVisibility(View.VISIBLE);
                tvImmediatePayment.setVisibility(View.VISIBLE);
                tvCancelOrder.setVisibility(View.VISIBLE);
                tvOrderStatus.setText("待付款");
            } else if (buyOrderDetailEntity.orderStatus == 3 || buyOrderDetailEntity.orderStatus == 11) {
                llBottomBtn.setVisibility(View.VISIBLE);
                tvReturnGoods.setVisibility(View.GONE);
                tvTurnOn.setVisibility(View.VISIBLE);
                tvPickUpGoods.setVisibility(View.VISIBLE);
                tvOrderStatus.setText("待收货");
            } else if (buyOrderDetailEntity.orderStatus == 1 || buyOrderDetailEntity.orderStatus == 18 || buyOrderDetailEntity.orderStatus == 16) {
                llBottomBtn.setVisibility(View.VISIBLE);
                tvTurnOn.setVisibility(View.VISIBLE);
                tvPickUpGoods.setVisibility(View.VISIBLE);
                tvReturnGoods.setVisibility(View.GONE);
                tvOrderStatus.setText("待转拍");
            } else if (buyOrderDetailEntity.orderStatus == 13 || buyOrderDetailEntity.orderStatus == 8) {
                llBottomBtn.setVisibility(View.GONE);
                tvOrderStatus.setText("已取消");
            } else if (buyOrderDetailEntity.orderStatus == 100) {
                llBottomBtn.setVisibility(View.GONE);
                tvOrderStatus.setText("待确认付款");
            }

            List<CommonInfoEntity> list = new ArrayList<>();
            list.add(new CommonInfoEntity("订单编号", buyOrderDetailEntity.orderNo));
            list.add(new CommonInfoEntity("下单时间", buyOrderDetailEntity.createdAt));
            list.add(new CommonInfoEntity("商品金额", String.format("￥%s", buyOrderDetailEntity.turnPrice)));
            // The payment method row is added only after the unpaid status 0, and only for paytype
            // 1 to 3. For example, status 3 with paytype 2 gives four rows ending in Alipay, while
            // paytype 0 leaves three.
            if (buyOrderDetailEntity.orderStatus != 0) {
                if (buyOrderDetailEntity.paytype == 1) {
                    list.add(new CommonInfoEntity("支付方式", "微信支付"));
                } else if (buyOrderDetailEntity.paytype == 2) {
                    list.add(new CommonInfoEntity("支付方式", "支付宝支付"));
                } else if (buyOrderDetailEntity.paytype == 3) {
                    list.add(new CommonInfoEntity("支付方式", "余额支付"));
                }
            }
            mInfoAdapter.setNewData(list);
            mInfoAdapter.notifyDataSetChanged();
            // The contact container llOrderImage is shown when either the phone or the image is
            // present and hidden at the end when both are empty. For example, an empty phone with
            // an image URL hides the phone row but keeps the container.
            if (!TextUtils.isEmpty(this.mBuyOrderDetailEntity.payOrderPhone)) {
                llOrderPhone.setVisibility(View.VISIBLE);
                llOrderImage.setVisibility(View.VISIBLE);
                tvOrderPhone.setText(String.valueOf(this.mBuyOrderDetailEntity.payOrderPhone));
            } else {
                llOrderPhone.setVisibility(View.GONE);
            }
            KLog.e("pay_image", this.mBuyOrderDetailEntity.payOrderImg);
            if (!TextUtils.isEmpty(this.mBuyOrderDetailEntity.payOrderImg)) {
                tvPayImage.setVisibility(View.VISIBLE);
                llOrderImage.setVisibility(View.VISIBLE);
                llPayImage.setVisibility(View.VISIBLE);
                // payOrderImg is passed as is, without the base image prefix that the goods
                // thumbnail gets.
                HImageLoader.loadImage(this, this.mBuyOrderDetailEntity.payOrderImg, ivPayImage);
            }else {
                llPayImage.setVisibility(View.GONE);
                tvPayImage.setVisibility(View.GONE);
            }
            if(TextUtils.isEmpty(this.mBuyOrderDetailEntity.payOrderPhone)&&TextUtils.isEmpty(this.mBuyOrderDetailEntity.payOrderImg)){
                llOrderImage.setVisibility(View.GONE);
            }
        } catch (Exception e) {
            // Whatever was set before the exception stays on screen until the status view covers
            // it.
            e.printStackTrace();
            bindUiStatus(3);
        }
    }

    /**
     * Converts the order to the list DTO that the turn-on sheet takes by serialising it and
     * parsing it back, so fields are matched by JSON name. The server message then chooses the
     * path by exact text match.
     */
    @Override
    public void turnOnInterfaceSuccess(BuyOrderDetailEntity buyOrderDetailEntity, String message) {
        //转换为转拍弹框所需数据
        String json = GsonUtils.getInstance().toJson(buyOrderDetailEntity);
        BuyOrderListEntity.DataDTO dataDTO = GsonUtils.getInstance().fromJson(json, BuyOrderListEntity.DataDTO.class);
        // Missing payment details send the user to the payment-methods settings instead of any
        // dialog.
        if ("收款信息不全".equals(message)) {
            ARouter.getInstance().build("/mine/setting/PaymentMethodsActivity").navigation();
        } else {
            if (TextUtils.equals("高于封顶价格", message)) {
                new CustomDialog.Builder(this)
                        .setTitle("提示").setMessage("此拍品已达转拍上限价格，为了降低拍卖双方的拍卖风险，保障用户权益，本平台不再提供转拍服务。")
                        .setNegativeButton("分解", (dialog, which) -> {
                            decompositionDialog(buyOrderDetailEntity);
                            dialog.dismiss();
                        })
                        .setPositiveButton("提货", (dialog, which) -> {
                            ARouter.getInstance().build("/mine/order/SubmitPickUpGoodsDetailActivity")
                                    .withString("gid", String.valueOf(buyOrderDetailEntity.goodsId))
                                    .withString("id", String.valueOf(buyOrderDetailEntity.goodsId))
                                    .withString("order", String.valueOf(buyOrderDetailEntity.id))
                                    .navigation();
                            dialog.dismiss();
                        }).create().show();
            } else {
                // Only a user with isSign equal to 1 gets the turn-on sheet; anyone else is sent
                // to the signing web page.
                if (UserInfoManager.getUser().isSign == 1) {
                    TurnOnDialogFragment turnOnDialogFragment = TurnOnDialogFragment.newInstance(dataDTO);
                    turnOnDialogFragment.show(getSupportFragmentManager(), Gravity.BOTTOM);
                } else {
                    ARouter.getInstance().build("/web/WebActivity")
                            .withString("title", "签约")
                            .withString("link", NetUtils.getBaseUrl() + "mobile/signpageapp?userId=" + UserInfoManager.getUser().id)
                            .navigation();
                }
            }
        }
    }


    //点击分解之后
    @Override
    public void decomposeSuccess() {
        // Clears every action button so the reload starts from a blank bar, then broadcasts
        // RefreshDataEvent(1) to registered subscribers before reloading this order.
        llBottomBtn.setVisibility(View.GONE);
        tvCancelOrder.setVisibility(View.GONE);
        tvImmediatePayment.setVisibility(View.GONE);
        tvReturnGoods.setVisibility(View.GONE);
        tvTurnOn.setVisibility(View.GONE);
        tvPickUpGoods.setVisibility(View.GONE);
        tvSubmitPickUpGoods.setVisibility(View.GONE);
        EventBus.getDefault().post(new FuWanEvent.RefreshDataEvent(1));
        loadBaseData();
    }


    //分解弹框
    private void decompositionDialog(BuyOrderDetailEntity buyOrderDetailEntity) {
        new CustomDialog.Builder(this).setTitle("提示").setMessage("确认分解订单吗?")
                .setNegativeButton("确定", (dialog, which) -> {
                    // The decompose request uses the order id; a success is reported through
                    // decomposeSuccess.
                    mPresenter.decompose(buyOrderDetailEntity.id);
                    dialog.dismiss();
                }).setPositiveButton("取消", (dialog, which) -> {
                    dialog.dismiss();
                }).create().show();
    }

    /**
     * With the default thread mode the handler runs on the posting thread, and it changes views,
     * so events must be posted from the main thread.
     */
    @Subscribe
    public void onRefreshDataEvent(FuWanEvent.RefreshDataEvent event) {
        llBottomBtn.setVisibility(View.GONE);
        tvCancelOrder.setVisibility(View.GONE);
        tvImmediatePayment.setVisibility(View.GONE);
        tvReturnGoods.setVisibility(View.GONE);
        tvTurnOn.setVisibility(View.GONE);
        tvPickUpGoods.setVisibility(View.GONE);
        tvSubmitPickUpGoods.setVisibility(View.GONE);
        loadBaseData();
    }

    @Override
    protected void onDestroy() {
        // Unregistering before super stops further events from reaching this activity's views once
        // it is being destroyed.
        EventBus.getDefault().unregister(this);
        super.onDestroy();
    }

    @OnClick(R.id.ll_goods_details)
    public void onClick(View view) {
        // A tap before the first load finishes does nothing, because the goods id is not known
        // yet.
        if (mBuyOrderDetailEntity != null)
            ARouter.getInstance().build("/mine/order/OrderGoodDetailsActivity")
                    .withInt("id", mBuyOrderDetailEntity.goodsId)
                    .navigation();
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Runs on every resume, including when the user comes back from the screens this one
        // opens.
        mPresenter.getUserInfo(UserInfoManager.getUser().id); // 这里获取个人的信息
    }

    /**
     * Permission outcomes: if granted, a call confirmation opens; onUserHasAlreadyTurnedDown shows
     * a dialog leading to app settings; onUserHasAlreadyTurnedDownAndDontAsk requests CALL_PHONE
     * again.
     */
    public void callPhone() {
        PermissionUtils.checkPermission(this, Manifest.permission.CALL_PHONE, new PermissionUtils.PermissionCheckCallBack() {
            @Override
            public void onHasPermission() {
                showPhoneDialog();
            }

            @Override
            public void onUserHasAlreadyTurnedDown(String... permission) {
                showReqPermissionsDialog(getResources().getString(R.string.need_phone_tips), PayBillOrderDetailsActivity.this);
            }

            @Override
            public void onUserHasAlreadyTurnedDownAndDontAsk(String... permission) {
                PermissionUtils.requestPermission(PayBillOrderDetailsActivity.this, Manifest.permission.CALL_PHONE,
                        3);
            }
        });
    }

    protected void showReqPermissionsDialog(String message, Context context) {
        // Confirm opens this app's system settings page for the given context; cancel only closes
        // the dialog.
        CommonDialogs.showSelectDialog(this, "申请权限", message, "前往", "取消", new CommonDialogs.DialogClickListener() {

            @Override
            public void confirm() {
                PermissionUtils.toAppSetting(context);
            }

            @Override
            public void cancel() {
            }
        });
    }

    void showPhoneDialog() {
        // ACTION_CALL places the call straight away and needs CALL_PHONE, which is why callPhone
        // checks that permission before this dialog.
        new CustomDialog.Builder(this).setTitle("温馨提示").setMessage("确定要拨打" + mBuyOrderDetailEntity.payOrderPhone + "吗?")
                .setNegativeButton("确定", (dialog, which) -> {
                    Intent intent = new Intent();
                    intent.setAction(Intent.ACTION_CALL);
                    intent.setData(Uri.parse("tel:" + mBuyOrderDetailEntity.payOrderPhone));
                    startActivity(intent);
                    dialog.dismiss();
                }).setPositiveButton("取消", (dialog, which) -> {
                    dialog.dismiss();
                }).create().show();
    }
}
