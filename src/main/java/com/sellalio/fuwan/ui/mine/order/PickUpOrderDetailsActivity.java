/*
 * Shows one pick-up order and lets the user confirm its receipt. initViews sets up the info list
 * and the confirm button, then loadBaseData requests the order by id. buyOrderDetailSuccess fills
 * the status, goods, prices and info rows, and shows the bottom row only for status 3. Confirming
 * sends the id through sureOrder. On sureOrderSuccess the screen posts a refresh event and loads
 * the order again. mInfoAdapter is created in setup and refilled by each answer.
 */
package com.sellalio.fuwan.ui.mine.order;

import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.alibaba.android.arouter.facade.annotation.Autowired;
import com.alibaba.android.arouter.facade.annotation.Route;
import com.alibaba.android.arouter.launcher.ARouter;
import com.sellalio.common.base.BaseActivity;
import com.sellalio.common.net.NetUtils;
import com.sellalio.fuwan.HImageLoader;
import com.sellalio.fuwan.R;
import com.sellalio.fuwan.adapter.CommonInfoAdapter;
import com.sellalio.fuwan.entity.BuyOrderDetailEntity;
import com.sellalio.fuwan.entity.CommonInfoEntity;
import com.sellalio.fuwan.model.FuWanEvent;
import com.sellalio.fuwan.presenter.mine.PickUpOrderDetailsPresenter;
import com.sellalio.fuwan.ui.RoutePath;
import com.sellalio.fuwan.ui.dialog.CustomDialog;
import com.sellalio.fuwan.view.mine.IPickUpOrderDetailsView;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.greenrobot.eventbus.EventBus;

/**
 * A pick-up order: status (2 待发货, 3 待收货, 4 已完成), goods, receiver and shipping; a
 * shipped order's receipt is confirmed here.
 */
@Route(path = RoutePath.PickUpOrderDetailsActivity)
public class PickUpOrderDetailsActivity extends BaseActivity<PickUpOrderDetailsPresenter, IPickUpOrderDetailsView> implements IPickUpOrderDetailsView {
    @Autowired
    int id;
    /**
     * This adapter is created once and refilled on each detail answer, so a reload after
     * confirming replaces the rows instead of adding a second list.
     */
    private CommonInfoAdapter mInfoAdapter;

    @Override
    protected void initViews() {
        // Reuses the sales order detail layout. ll_order_image is hidden below because nothing
        // here fills it.
        setAbContentView(R.layout.activity_my_sales_order_details);
        ARouter.getInstance().inject(this);
        setTitleText(getResources().getString(R.string.order_details));
        RecyclerView rvData = findViewById(R.id.rv_data);
        rvData.setLayoutManager(new LinearLayoutManager(this));
        mInfoAdapter = new CommonInfoAdapter();
        rvData.setAdapter(mInfoAdapter);
        findViewById(R.id.ll_order_image).setVisibility(View.GONE);
        // The click opens a dialog, and only its 确定 button sends the request.
        TextView confirm = findViewById(R.id.tv_confirm_receipt);
        confirm.setText("确认收货");
        confirm.setOnClickListener(v -> new CustomDialog.Builder(this).setTitle("提示").setMessage("确认收货吗?")
                .setNegativeButton("确定", (dialog, which) -> {
                    Map<String, String> params = new HashMap<>();
                    // The order id goes to the presenter as a string under key "id", so id 42
                    // becomes "42".
                    params.put("id", String.valueOf(id));
                    mPresenter.sureOrder(params);
                    // The dialog closes right after sending, without waiting for the answer. The
                    // screen updates later in sureOrderSuccess.
                    dialog.dismiss();
                })
                .setPositiveButton("取消", (dialog, which) -> dialog.dismiss()).create().show());
        loadBaseData();
    }

    @Override
    public void loadBaseData() {
        mPresenter.buyOrderDetail(id);
    }

    @Override
    public void buyOrderDetailSuccess(BuyOrderDetailEntity entity) {
        ((TextView) findViewById(R.id.tv_order_status)).setText(entity.orderStatus == 2 ? "待发货" : entity.orderStatus == 3 ? "待收货" : "已完成");
        // Only status 3 shows the bottom row. A reload that returns another status hides it again.
        findViewById(R.id.ll_bottom_btn).setVisibility(entity.orderStatus == 3 ? View.VISIBLE : View.GONE);
        // goodInfo is read directly, so it must be present in every answer.
        HImageLoader.loadImage(this, NetUtils.getBaseImgUrlPre() + entity.goodInfo.mainThumb, findViewById(R.id.iv_goods_img));
        ((TextView) findViewById(R.id.tv_goods_num)).setText(String.format("商品编号：%s", entity.goodInfo.number));
        ((TextView) findViewById(R.id.tv_goods_title)).setText(entity.goodsName);
        ((TextView) findViewById(R.id.tv_specifications)).setText("规格：1件");
        ((TextView) findViewById(R.id.tv_goods_price)).setText(String.format("￥%s", entity.turnPrice));
        ((TextView) findViewById(R.id.tv_all_price)).setText(String.format("￥%s", entity.turnPrice));
        List<CommonInfoEntity> list = new ArrayList<>();
        list.add(new CommonInfoEntity("订单编号", entity.orderNo));
        list.add(new CommonInfoEntity("下单时间", entity.createdAt));
        list.add(new CommonInfoEntity("收货人", entity.username + " " + entity.mobile));
        list.add(new CommonInfoEntity("收货地址", entity.address));
        // TextUtils.isEmpty treats null and "" alike. Without a waybill number the list has four
        // rows, and with one it has five.
        if (!TextUtils.isEmpty(entity.expressNoOther)) {
            list.add(new CommonInfoEntity("物流", entity.expressOther + " " + entity.expressNoOther));
        }
        mInfoAdapter.setNewData(list);
    }

    @Override
    public void sureOrderSuccess() {
        // Other EventBus subscribers refresh through this event, while this screen fetches the
        // order again to show its new status.
        EventBus.getDefault().post(new FuWanEvent.RefreshDataEvent(4));
        loadBaseData();
    }

    @Override
    protected Class<PickUpOrderDetailsPresenter> getPresenterClass() {
        return PickUpOrderDetailsPresenter.class;
    }

    @Override
    protected Class<IPickUpOrderDetailsView> getViewClass() {
        return IPickUpOrderDetailsView.class;
    }
}
