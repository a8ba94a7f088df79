/*
 * Shows one sold order: the activity asks MySalesOrderDetailsPresenter for the order by the routed
 * id, and the presenter answers through sellOrderSuccess. That method fills the goods block, an
 * info list, a status label and optional buyer phone and payment-image rows. Pull-to-refresh and
 * any RefreshDataEvent repeat the same load. The last loaded entity is kept in
 * mSellOrderDetailEntity and read later by goods clicks (open goods details), the confirm-receipt
 * dialog (presenter.discharge) and the call flow (permission check, then an ACTION_CALL intent).
 * initViews must bind views and inject id before the first load, and onDestroy undoes the EventBus
 * registration that initViews makes.
 */
package com.sellalio.fuwan.ui.mine.order;

import android.Manifest;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.alibaba.android.arouter.facade.annotation.Autowired;
import com.alibaba.android.arouter.facade.annotation.Route;
import com.alibaba.android.arouter.launcher.ARouter;
import com.jakewharton.rxbinding2.view.RxView;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.footer.ClassicsFooter;
import com.scwang.smartrefresh.layout.header.ClassicsHeader;
import com.sellalio.common.base.BaseActivity;
import com.sellalio.common.net.NetUtils;
import com.sellalio.common.widget.CommonDialogs;
import com.sellalio.fuwan.HImageLoader;
import com.sellalio.fuwan.R;
import com.sellalio.fuwan.adapter.CommonInfoAdapter;
import com.sellalio.fuwan.entity.CommonInfoEntity;
import com.sellalio.fuwan.entity.SellOrderDetailEntity;
import com.sellalio.fuwan.model.FuWanEvent;
import com.sellalio.fuwan.presenter.mine.MySalesOrderDetailsPresenter;
import com.sellalio.fuwan.ui.RoutePath;
import com.sellalio.fuwan.ui.dialog.CustomDialog;
import com.sellalio.fuwan.utils.PermissionUtils;
import com.sellalio.fuwan.view.mine.IMySalesOrderDetailsView;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.TimeUnit;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

/**
 * 我的卖出订单详情
 */
@Route(path = RoutePath.MySalesOrderDetailsActivity)
public class MySalesOrderDetailsActivity extends BaseActivity<MySalesOrderDetailsPresenter, IMySalesOrderDetailsView> implements IMySalesOrderDetailsView {

    @BindView(R.id.tv_goods_num)
    TextView tvGoodsNum;
    @BindView(R.id.tv_order_status)
    TextView tvOrderStatus;
    @BindView(R.id.iv_goods_img)
    ImageView ivGoodsImg;
    @BindView(R.id.tv_goods_title)
    TextView tvGoodsTitle;
    @BindView(R.id.tv_specifications)
    TextView tvSpecifications;
    @BindView(R.id.tv_goods_price)
    TextView tvGoodsPrice;
    @BindView(R.id.rv_data)
    RecyclerView rvData;
    @BindView(R.id.tv_all_price)
    TextView tvAllPrice;

    @BindView(R.id.refresh_layout)
    SmartRefreshLayout refreshLayout;


    /**
     * Set from the "id" extra by ARouter.inject in initViews; if the extra is absent it stays 0,
     * and 0 is still sent to sellOrderDetail.
     */
    @Autowired(name = "id")
    int id;
    @BindView(R.id.ll_goods_details)
    LinearLayout llGoodsDetails;
    @BindView(R.id.tv_confirm_receipt)
    TextView tvConfirmReceipt;
    @BindView(R.id.ll_bottom_btn)
    LinearLayout llBottomBtn;
    @BindView(R.id.tv_order_phone)
    TextView tvOrderPhone;
    @BindView(R.id.tv_order_call)
    TextView tvOrderCall;
    @BindView(R.id.ll_order_phone)
    LinearLayout llOrderPhone;
    @BindView(R.id.tv_pay_image)
    TextView tvPayImage;
    @BindView(R.id.iv_pay_image)
    ImageView ivPayImage;
    @BindView(R.id.ll_pay_image)
    LinearLayout llPayImage;
    @BindView(R.id.ll_order_image)
    LinearLayout llOrderImage;
    /**
     * Label/value rows for the info list, replaced as a whole on each successful load.
     */
    private CommonInfoAdapter mInfoAdapter;
    /**
     * Null until the first sellOrderSuccess; it is assigned even if rendering then throws, so
     * clicks and dialogs use it from then on.
     */
    private SellOrderDetailEntity mSellOrderDetailEntity;

    @Override
    protected void initViews() {
        // The content view must be set before ButterKnife.bind, which looks the bound views up in
        // the window.
        setAbContentView(R.layout.activity_my_sales_order_details);
        ButterKnife.bind(this);
        // Injects id, which must happen before the loadBaseData call at the end of this method or
        // the request goes out with 0.
        ARouter.getInstance().inject(this);
        // Paired with the unregister in onDestroy.
        EventBus.getDefault().register(this);
        setTitleText(getResources().getString(R.string.order_details));
        refreshLayout.setRefreshHeader(new ClassicsHeader(this).setDrawableArrowSize(12)
                .setPrimaryColorId(R.color.transparent).setAccentColorId(R.color.color_D51E02).setEnableLastTime(false));
        refreshLayout.setRefreshFooter(new ClassicsFooter(this).setDrawableArrowSize(12).setPrimaryColorId(R.color.transparent).setAccentColorId(R.color.color_D51E02));
        // Only pull-down refresh is used; the footer is configured but load-more stays off.
        refreshLayout.setEnableLoadMore(false);
        refreshLayout.setEnableOverScrollBounce(false);
        refreshLayout.setEnableOverScrollDrag(false);
        // Pull-down reruns the same request; sellOrderSuccess calls finishRefresh to stop the
        // header.
        refreshLayout.setOnRefreshListener((layout -> loadBaseData()));
        // throttleFirst keeps only the first click in each one-second window, so a double tap
        // opens a single dialog.
        addDisposable(RxView.clicks(tvConfirmReceipt)
                .throttleFirst(1, TimeUnit.SECONDS)
                .subscribe(unit -> showConfirmReceipt()));
        addDisposable(RxView.clicks(tvOrderCall)
                .throttleFirst(1, TimeUnit.SECONDS)
                .subscribe(unit -> {
                    callPhone();
                }));
        LinearLayoutManager manager = new LinearLayoutManager(this);
        manager.setOrientation(RecyclerView.VERTICAL);
        rvData.setLayoutManager(manager);
        mInfoAdapter = new CommonInfoAdapter();
        rvData.setAdapter(mInfoAdapter);
        loadBaseData();
    }

    @Override
    public void loadBaseData() {
        // The presenter reports the order back through sellOrderSuccess.
        mPresenter.sellOrderDetail(id);
    }

    @Override
    protected Class<MySalesOrderDetailsPresenter> getPresenterClass() {
        return MySalesOrderDetailsPresenter.class;
    }

    @Override
    protected Class<IMySalesOrderDetailsView> getViewClass() {
        return IMySalesOrderDetailsView.class;
    }

    @Override
    public void sellOrderSuccess(SellOrderDetailEntity entity) {
        mSellOrderDetailEntity = entity;
        // Stops the refresh header before rendering, so it ends even when the code below throws.
        refreshLayout.finishRefresh();
        // Any exception, such as a null goodInfo, shows the load error (with retry) instead of a
        // mix of new and old values.
        try {
            tvGoodsNum.setText(String.format("商品编号：%s", entity.goodInfo.number));
            // The thumbnail path is appended to the base image prefix, unlike the payment image
            // further down, which is loaded as given.
            HImageLoader.loadImage(this, NetUtils.getBaseImgUrlPre() + entity.goodInfo.mainThumb, ivGoodsImg);
            // Fixed quantity text, whatever the entity holds.
            tvSpecifications.setText("规格：1件");
            tvGoodsTitle.setText(entity.goodsName);
            // The same turnPrice is shown as unit price, as total and in the info list.
            tvGoodsPrice.setText(String.format("￥%s", entity.turnPrice));
            tvAllPrice.setText(String.format("￥%s", entity.turnPrice));
            // Four rows are rebuilt on every load; setNewData replaces the previous rows rather
            // than appending.
            List<CommonInfoEntity> data = new ArrayList<>();
            data.add(new CommonInfoEntity("订单编号", entity.orderNo));
            // String.valueOf shows the stored time value as is, with no date formatting.
            data.add(new CommonInfoEntity("下单时间", String.valueOf(entity.createdAt)));
            data.add(new CommonInfoEntity("出售时间", String.valueOf(entity.chuedAt)));
            data.add(new CommonInfoEntity("商品金额", String.format("￥%s", entity.turnPrice)));
            mInfoAdapter.setNewData(data);
            mInfoAdapter.notifyDataSetChanged();
            // Hidden on every load and shown again only for status 101, so a refresh after the
            // order leaves 101 removes the button.
            llBottomBtn.setVisibility(View.GONE);
            // For example, status 5 or 17 gives 待出售, 18, 20 or 21 gives 待收款, 101 gives 待放货 with
            // the bottom button, and any other code, such as 0 or 19, falls through to 已完成.
            if (entity.orderStatus == 5 || entity.orderStatus == 17) {
                tvOrderStatus.setText("待出售");
            } else if (entity.orderStatus == 18 || entity.orderStatus == 20 || entity.orderStatus == 21) {
                tvOrderStatus.setText("待收款");
            } else if (entity.orderStatus == 101) {
                tvOrderStatus.setText("待放货");
                llBottomBtn.setVisibility(View.VISIBLE);
            } else {
                tvOrderStatus.setText("已完成");
            }
            // llOrderImage is only ever made visible in these two branches, and the check after
            // them hides it when both values are empty. For example, an empty phone with an image
            // set hides the phone row but shows the image row and the section.
            if (!TextUtils.isEmpty(mSellOrderDetailEntity.payOrderPhone)) {
                llOrderPhone.setVisibility(View.VISIBLE);
                llOrderImage.setVisibility(View.VISIBLE);
                tvOrderPhone.setText(String.valueOf(mSellOrderDetailEntity.payOrderPhone));
            } else {
                llOrderPhone.setVisibility(View.GONE);
            }
            if (!TextUtils.isEmpty(mSellOrderDetailEntity.payOrderImg)) {
                tvPayImage.setVisibility(View.VISIBLE);
                llOrderImage.setVisibility(View.VISIBLE);
                llPayImage.setVisibility(View.VISIBLE);
                // Unlike the goods thumbnail, this URL gets no base prefix.
                HImageLoader.loadImage(this, mSellOrderDetailEntity.payOrderImg, ivPayImage);
            } else {
                llPayImage.setVisibility(View.GONE);
                tvPayImage.setVisibility(View.GONE);
            }
            if (TextUtils.isEmpty(mSellOrderDetailEntity.payOrderPhone) && TextUtils.isEmpty(mSellOrderDetailEntity.payOrderImg)) {
                llOrderImage.setVisibility(View.GONE);
            }
        } catch (Exception e) {
            e.printStackTrace();
            bindUiStatus(3);
        }
    }

    @OnClick({R.id.iv_goods_img, R.id.tv_goods_title, R.id.tv_specifications, R.id.tv_goods_price, R.id.ll_goods_details})
    public void onClick(View view) {
        // Clicks before the first load do nothing; all five bound views open the same goods page
        // by goodsId.
        if (mSellOrderDetailEntity != null) {
            ARouter.getInstance()
                    .build("/mine/order/OrderGoodDetailsActivity")
                    .withInt("id", mSellOrderDetailEntity.goodsId)
                    .navigation();
        }
    }

    /**
     * The negative slot holds the confirming action, which sends orderNo to presenter.discharge
     * and closes the dialog; the positive slot only closes it.
     */
    private void showConfirmReceipt() {
        new CustomDialog.Builder(this)
                .setTitle("确认收款")
                .setMessage("确定已经收款吗？")
                .setNegativeButton("确定", (dialog, which) -> {
                    // Reads the field at click time, so it uses the order from the most recent
                    // load.
                    mPresenter.discharge(mSellOrderDetailEntity.orderNo);
                    dialog.dismiss();
                })
                .setPositiveButton("取消", (dialog, which) -> dialog.dismiss())
                .create()
                .show();
    }

    /**
     * EventBus's default thread mode delivers on the posting thread, so the reload runs on
     * whichever thread posted the event.
     */
    @Subscribe
    public void onRefreshDataEvent(FuWanEvent.RefreshDataEvent event) {
        loadBaseData();
    }

    @Override
    protected void onDestroy() {
        // Unregisters before super so the bus no longer holds this activity or triggers reloads
        // after it is destroyed.
        EventBus.getDefault().unregister(this);
        super.onDestroy();
    }


    public void callPhone() {
        // Three outcomes: with the permission held, it shows the call confirmation; the TurnedDown
        // callback opens a dialog pointing to app settings; the DontAsk callback requests
        // CALL_PHONE again with request code 3.
        PermissionUtils.checkPermission(this, Manifest.permission.CALL_PHONE, new PermissionUtils.PermissionCheckCallBack() {
            @Override
            public void onHasPermission() {
                showPhoneDialog();
            }

            @Override
            public void onUserHasAlreadyTurnedDown(String... permission) {
                showReqPermissionsDialog(getResources().getString(R.string.need_phone_tips), MySalesOrderDetailsActivity.this);
            }

            @Override
            public void onUserHasAlreadyTurnedDownAndDontAsk(String... permission) {
                PermissionUtils.requestPermission(MySalesOrderDetailsActivity.this, Manifest.permission.CALL_PHONE, 3);
            }
        });
    }


    /**
     * Confirm opens this app's settings page through context; cancel only closes the dialog.
     */
    protected void showReqPermissionsDialog(final String text, Context context) {
        // The dialog is shown on this activity, while the settings jump uses the context passed
        // in.
        CommonDialogs.showSelectDialog(this,
                "申请权限", text, "前往", "取消", new CommonDialogs.DialogClickListener() {
                    @Override
                    public void confirm() {
                        PermissionUtils.toAppSetting(context);
                    }

                    @Override
                    public void cancel() {
                    }
                });

    }

    /**
     * Reads payOrderPhone from the last loaded entity both when building the message and when
     * dialing; ACTION_CALL places the call directly, which is why callPhone checks CALL_PHONE
     * first.
     */
    void showPhoneDialog() {
        new CustomDialog.Builder(this)
                .setTitle("温馨提示")
                .setMessage("确定要拨打" + mSellOrderDetailEntity.payOrderPhone + "吗?")
                .setNegativeButton("确定", (dialog, which) -> {
                    //用intent启动拨打电话
                    Intent intent = new Intent();
                    intent.setAction(Intent.ACTION_CALL);
                    // The tel: URI carries the phone string unchanged.
                    intent.setData(Uri.parse("tel:" + mSellOrderDetailEntity.payOrderPhone));
                    startActivity(intent);
                    dialog.dismiss();
                })
                .setPositiveButton("取消", (dialog, which) -> dialog.dismiss())
                .create()
                .show();
    }
}
