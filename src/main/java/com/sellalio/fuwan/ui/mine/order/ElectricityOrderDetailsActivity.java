/*
 * Shows one shop order looked up by the id that ARouter injects from the Intent, and offers the
 * actions its status allows. initViews binds views, injects the id, sets up the info list and then
 * calls loadBaseData, which asks the presenter for the order. buyOrderDetailSuccess fills the
 * header, status, pay countdown and info rows, then rebuilds the bottom buttons for that status.
 * The loaded entity is kept in mBuyOrderDetailEntity, which the logistics row and the confirm, pay
 * and cancel handlers read, so those actions need a completed load first. A confirmed receipt, the
 * end of the pay countdown and a RefreshDataEvent each refetch the order through loadBaseData.
 */
package com.sellalio.fuwan.ui.mine.order;

import android.os.Bundle;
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
import com.sellalio.common.base.BaseActivity;
import com.sellalio.fuwan.HImageLoader;
import com.sellalio.fuwan.R;
import com.sellalio.fuwan.adapter.CommonInfoAdapter;
import com.sellalio.fuwan.entity.BuyOrderDetailEntity;
import com.sellalio.fuwan.entity.CommonInfoEntity;
import com.sellalio.fuwan.model.FuWanEvent;
import com.sellalio.fuwan.presenter.order.ElectricityOrderDetailsPresenter;
import com.sellalio.fuwan.ui.dialog.CustomDialog;
import com.sellalio.fuwan.ui.dialog.ElectricityPayMethodDialogFragment;
import com.sellalio.fuwan.utils.StringUtils;
import com.sellalio.fuwan.view.order.IElectricityOrderDetailsView;
import com.sellalio.fuwan.widget.CountDownTextView;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.TimeUnit;

import org.greenrobot.eventbus.Subscribe;

@Route(path = "/ui/mine/order/ElectricityOrderDetailsActivity")
public class ElectricityOrderDetailsActivity extends BaseActivity<ElectricityOrderDetailsPresenter, IElectricityOrderDetailsView>
        implements IElectricityOrderDetailsView {
    /**
     * Order id passed to the presenter; ARouter.inject in initViews fills it from the Intent's
     * "id" extra, and it stays 0 if the extra is missing and nothing else set it.
     */
    int id;
    @BindView(R.id.tv_order_finish)
    TextView tvOrderFinish;
    @BindView(R.id.tv_order_finish_time)
    TextView tvOrderFinishTime;
    @BindView(R.id.ll_order_finish)
    LinearLayout llOrderFinish;
    @BindView(R.id.tv_order_finish_line)
    View tvOrderFinishLine;
    @BindView(R.id.tv_user_name)
    TextView tvUserName;
    @BindView(R.id.tv_user_address)
    TextView tvUserAddress;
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
    @BindView(R.id.ll_goods_details)
    LinearLayout llGoodsDetails;
    @BindView(R.id.rv_data)
    RecyclerView rvData;
    @BindView(R.id.tv_all_price)
    TextView tvAllPrice;
    @BindView(R.id.tv_delect_order)
    TextView tvDelectOrder;
    @BindView(R.id.tv_submit_goods)
    TextView tvSubmitGoods;
    @BindView(R.id.ll_bottom_btn)
    LinearLayout llBottomBtn;
    @BindView(R.id.tv_cancel_order)
    TextView tvCancelOrder;
    @BindView(R.id.tv_immediate_payment)
    TextView tvImmediatePayment;
    @BindView(R.id.tv_pay_time)
    CountDownTextView tvPayTime;

    /**
     * Backs the vertical label/value list of order number, time, amount, payment and delivery
     * rows; the whole list is replaced on each load.
     */
    private CommonInfoAdapter mInfoAdapter;
    /**
     * Most recently loaded order; null until the first buyOrderDetailSuccess, and read by the
     * logistics row and every bottom-button handler.
     */
    private BuyOrderDetailEntity mBuyOrderDetailEntity;

    @Override
    protected void initViews() {
        setAbContentView(R.layout.activity_electricity_order_details);
        ButterKnife.bind(this);
        // Must run before loadBaseData below, since the fetch uses id and only this injection sets
        // it.
        ARouter.getInstance().inject(this);
        setTitleText(getResources().getString(R.string.order_details));

        LinearLayoutManager layoutManager = new LinearLayoutManager(this);
        layoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        rvData.setLayoutManager(layoutManager);
        mInfoAdapter = new CommonInfoAdapter();
        rvData.setAdapter(mInfoAdapter);

        loadBaseData();
    }

    @Override
    public void loadBaseData() {
        // Single refetch path, called from initViews, sureOrderSuccess, the pay countdown's finish
        // listener and onRefreshDataEvent, each time with the same injected id.
        mPresenter.shopOrderDetail(id);
    }

    @Override
    public void buyOrderDetailSuccess(BuyOrderDetailEntity buyOrderDetailEntity) {
        // Stored before any view is touched, so the click handlers see this order even if filling
        // the views below throws.
        mBuyOrderDetailEntity = buyOrderDetailEntity;
        try {
            // Any exception here stops filling at that point and is only printed. Views set before
            // it show the new order and the rest keep what the previous load left. An order without
            // goodInfo skips only the goods number and image.
            if (buyOrderDetailEntity.goodInfo != null) {
                tvGoodsNum.setText(String.format("商品编号：%s", buyOrderDetailEntity.goodInfo.number));
                HImageLoader.loadImage(this, buyOrderDetailEntity.goodInfo.mainThumb, ivGoodsImg);
            }
            tvSpecifications.setText("规格：1件");
            tvGoodsTitle.setText(buyOrderDetailEntity.goodsName);
            tvGoodsPrice.setText(String.format("￥%s", buyOrderDetailEntity.turnPrice));
            tvAllPrice.setText(String.format("￥%s", buyOrderDetailEntity.turnPrice));
            tvUserName.setText(String.format("%s %s", buyOrderDetailEntity.username, StringUtils.turn2Star(buyOrderDetailEntity.mobile)));
            tvUserAddress.setText(String.format("地址：%s", buyOrderDetailEntity.address));
            // Runs on every load whatever the status, ahead of any new startCountDown in the
            // unpaid branch.
            tvPayTime.recycler();
            // Status decides the header text and whether the logistics row and its divider show; a
            // status outside 0 to 4 matches no branch, so those views keep what an earlier load
            // set.
            if (buyOrderDetailEntity.orderStatus == 0) {
                tvOrderStatus.setText("待付款");
                llOrderFinish.setVisibility(View.GONE);
                tvOrderFinishLine.setVisibility(View.GONE);
                // The countdown view stays hidden; the user sees the remaining time through the
                // status text that the tick listener writes.
                tvPayTime.setVisibility(View.GONE);
                tvPayTime.setNormalText("")
                        .setBeforeIndex(12)
                        .setCountDownClickable(false)
                        .setIsShowComplete(false)
                        .setShowFormatTime(true)
                        .setOnCountDownTickListener((millis, remainTimeText, countDownTextView) -> {
                            tvPayTime.setText(remainTimeText);
                            tvOrderStatus.setText(String.format("待付款(剩余:%s)", remainTimeText));
                        })
                        .setOnCountDownFinishListener(() -> {
                            // When the payment window runs out the order is refetched, so the
                            // screen follows whatever status the server now reports.
                            tvOrderStatus.setText("待付款");
                            loadBaseData();
                        });
                // The deadline passed to the countdown is the order's endTime.
                tvPayTime.startCountDown(buyOrderDetailEntity.endTime);
                tvPayTime.setEnabled(true);
            } else if (buyOrderDetailEntity.orderStatus == 1) {
                llOrderFinish.setVisibility(View.GONE);
                tvOrderFinishLine.setVisibility(View.GONE);
                tvOrderStatus.setText("待发货");
            } else if (buyOrderDetailEntity.orderStatus == 2) {
                // Shipped and completed orders show the logistics row with expressOther and
                // expressNoOther as its two lines; tapping it opens the logistics screen.
                llOrderFinish.setVisibility(View.VISIBLE);
                tvOrderFinishLine.setVisibility(View.VISIBLE);
                tvOrderFinish.setText(buyOrderDetailEntity.expressOther);
                tvOrderFinishTime.setText(buyOrderDetailEntity.expressNoOther);
                tvOrderStatus.setText("待收货");
            } else if (buyOrderDetailEntity.orderStatus == 3) {
                llOrderFinish.setVisibility(View.VISIBLE);
                tvOrderFinishLine.setVisibility(View.VISIBLE);
                tvOrderFinish.setText(buyOrderDetailEntity.expressOther);
                tvOrderFinishTime.setText(buyOrderDetailEntity.expressNoOther);
                tvOrderStatus.setText("已完成");
            } else if (buyOrderDetailEntity.orderStatus == 4) {
                llOrderFinish.setVisibility(View.GONE);
                tvOrderFinishLine.setVisibility(View.GONE);
                tvOrderStatus.setText("已取消");
            }

            // Example: status 2 with paytype 2 yields five rows (order number, order time, amount,
            // 支付宝支付, 普通快递), while an unpaid order yields only the first three.
            List<CommonInfoEntity> infoEntity = new ArrayList<>();
            infoEntity.add(new CommonInfoEntity("订单编号", buyOrderDetailEntity.orderNo));
            infoEntity.add(new CommonInfoEntity("下单时间", buyOrderDetailEntity.createdAt));
            infoEntity.add(new CommonInfoEntity("商品金额", String.format("￥%s", buyOrderDetailEntity.turnPrice)));
            if (buyOrderDetailEntity.orderStatus != 0) {
                // Payment method is listed only for orders past unpaid, and only for paytype 1, 2
                // or 3; any other value adds no row.
                if (buyOrderDetailEntity.paytype == 1) {
                    infoEntity.add(new CommonInfoEntity("支付方式", "微信支付"));
                } else if (buyOrderDetailEntity.paytype == 2) {
                    infoEntity.add(new CommonInfoEntity("支付方式", "支付宝支付"));
                } else if (buyOrderDetailEntity.paytype == 3) {
                    infoEntity.add(new CommonInfoEntity("支付方式", "余额支付"));
                }
            }
            if (buyOrderDetailEntity.orderStatus == 2 || buyOrderDetailEntity.orderStatus == 3) {
                infoEntity.add(new CommonInfoEntity("快递方式", "普通快递"));
            }


            mInfoAdapter.setNewData(infoEntity);
            mInfoAdapter.notifyDataSetChanged();
            // Buttons are rebuilt last, after every view for this status has been set.
            initButtonClick(mBuyOrderDetailEntity.orderStatus);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public void sureOrderSuccess() {
        loadBaseData();
    }

    @OnClick({R.id.ll_order_finish, R.id.ll_goods_details})
    public void onClick(View view) {
        if (view.getId() == R.id.ll_order_finish) {
            // Only the logistics row acts here; a tap on ll_goods_details reaches this method and
            // is ignored. The row is visible only for status 2 or 3, which a completed load must
            // have set, so mBuyOrderDetailEntity is filled by then.
            ARouter.getInstance().build("/mine/order/LogisticsInfoActivity")
                    .withString("ordersn", mBuyOrderDetailEntity.orderNo)
                    .withString("expressNo", mBuyOrderDetailEntity.expressNoOther)
                    .withString("expressCode", mBuyOrderDetailEntity.expressCode)
                    .withString("express", mBuyOrderDetailEntity.expressOther)
                    .navigation();
        }
    }

    /**
     * tv_submit_goods 确认收货
     * tv_immediate_payment 立即支付
     * tv_cancel_order 取消订单
     */

    private void initButtonClick(int type) {
        // Everything is hidden first so buttons left from an earlier status do not stay on screen;
        // tvDelectOrder stays hidden because nothing in this class shows it.
        llBottomBtn.setVisibility(View.GONE);
        tvDelectOrder.setVisibility(View.GONE);
        tvSubmitGoods.setVisibility(View.GONE);
        tvCancelOrder.setVisibility(View.GONE);
        tvImmediatePayment.setVisibility(View.GONE);
//0=待付款,1=待发货,2待收货,3=已完成,4=已取消
        if (type == 0) {
            //待付款
            llBottomBtn.setVisibility(View.VISIBLE);
            tvCancelOrder.setVisibility(View.VISIBLE);
            tvImmediatePayment.setVisibility(View.VISIBLE);
        } else if (type == 2) {
            //待收货
            llBottomBtn.setVisibility(View.VISIBLE);
            tvSubmitGoods.setVisibility(View.VISIBLE);
        }

        //确定收货
        addDisposable(RxView.clicks(tvSubmitGoods)
                .throttleFirst(1, TimeUnit.SECONDS)
                .subscribe(o -> new CustomDialog.Builder(this).setTitle("提示").setMessage("确认收货吗?")
                        .setNegativeButton("确定", (dialog, which) -> {
                            // Reached after a throttled tap (throttleFirst passes the first tap
                            // and drops others within one second) and the dialog's confirm, which
                            // sits on the builder's negative button. The order id goes as a string
                            // under order_id, and success returns through sureOrderSuccess, which
                            // reloads.
                            Map<String, String> map = new HashMap<>();
                            map.put("order_id", String.valueOf(mBuyOrderDetailEntity.id));
                            mPresenter.shopOrderConfirm(map);
                            dialog.dismiss();
                        }).setPositiveButton("取消", (dialog, which) -> dialog.dismiss()).create().show())
        );
        //立即付款
        addDisposable(RxView.clicks(tvImmediatePayment)
                .throttleFirst(1, TimeUnit.SECONDS)
                .subscribe(o -> {
                    // Opens the payment method sheet at the bottom of the screen with the order id
                    // as a string and turnPrice, and passes 1 as the third argument.
                    ElectricityPayMethodDialogFragment
                            .newInstance(String.valueOf(mBuyOrderDetailEntity.id), mBuyOrderDetailEntity.turnPrice, 1)
                            .show(getSupportFragmentManager(), Gravity.BOTTOM);
                })
        );
        //取消订单
        addDisposable(RxView.clicks(tvCancelOrder)
                .throttleFirst(1, TimeUnit.SECONDS)
                .subscribe(o -> {
                    new CustomDialog.Builder(this).setTitle("提示").setMessage("确定取消订单吗?")
                            .setNegativeButton("确定", (dialog, which) -> {
                                // Cancel sends the numeric order id rather than a map.
                                mPresenter.shopOrderCancel(mBuyOrderDetailEntity.id);
                                dialog.dismiss();
                            }).setPositiveButton("取消", (dialog, which) -> dialog.dismiss()).create().show();
                })
        );
    }

    @Override
    protected Class<ElectricityOrderDetailsPresenter> getPresenterClass() {
        return ElectricityOrderDetailsPresenter.class;
    }

    @Override
    protected Class<IElectricityOrderDetailsView> getViewClass() {
        return IElectricityOrderDetailsView.class;
    }

    @Subscribe
    public void onRefreshDataEvent(FuWanEvent.RefreshDataEvent event) {
        // Any RefreshDataEvent handed to this method refetches the order with the same id.
        loadBaseData();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Binds the annotated fields against the window as it stands once super.onCreate has
        // returned.
        ButterKnife.bind(this);
    }
}
