/*
 * Shows one returned sale. initViews injects id, hides the order image row and requests the sale
 * through the presenter. sellOrderDetailEntity then fills the status, goods, refund total and a
 * four-row info list. Unlike the pick-up screen, the list and its adapter are built inside the
 * answer, so each answer sets up a fresh adapter.
 */
package com.sellalio.fuwan.ui.mine.order;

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
import com.sellalio.fuwan.entity.CommonInfoEntity;
import com.sellalio.fuwan.entity.SellOrderDetailEntity;
import com.sellalio.fuwan.presenter.mine.ReturnOrderDetailsPresenter;
import com.sellalio.fuwan.ui.RoutePath;
import com.sellalio.fuwan.view.mine.IReturnOrderDetailsView;

import java.util.ArrayList;
import java.util.List;

/**
 * 退回详情: a returned sale, its goods and the refund (审核中 while rateStatus is 1).
 */
@Route(path = RoutePath.ReturnOrderDetailsActivity)
public class ReturnOrderDetailsActivity extends BaseActivity<ReturnOrderDetailsPresenter, IReturnOrderDetailsView> implements IReturnOrderDetailsView {
    @Autowired
    int id;

    @Override
    protected void initViews() {
        setAbContentView(R.layout.activity_my_sales_order_details);
        // This call must come before sellOrderDetail below sends the id, or the request carries 0.
        ARouter.getInstance().inject(this);
        setTitleText(getResources().getString(R.string.order_details));
        findViewById(R.id.ll_order_image).setVisibility(View.GONE);
        mPresenter.sellOrderDetail(id);
    }

    @Override
    public void sellOrderDetailEntity(SellOrderDetailEntity entity) {
        ((TextView) findViewById(R.id.tv_order_status)).setText(entity.rateStatus == 1 ? "审核中" : "已完成");
        HImageLoader.loadImage(this, NetUtils.getBaseImgUrlPre() + entity.goodInfo.mainThumb, findViewById(R.id.iv_goods_img));
        ((TextView) findViewById(R.id.tv_goods_num)).setText(String.format("商品编号：%s", entity.goodInfo.number));
        ((TextView) findViewById(R.id.tv_goods_title)).setText(entity.goodsName);
        ((TextView) findViewById(R.id.tv_specifications)).setText("规格：1件");
        ((TextView) findViewById(R.id.tv_goods_price)).setText(String.format("￥%s", entity.turnPrice));
        ((TextView) findViewById(R.id.tv_all_price)).setText(String.format("￥%s", entity.rateSjdz));
        List<CommonInfoEntity> list = new ArrayList<>();
        list.add(new CommonInfoEntity("订单编号", entity.orderNo));
        list.add(new CommonInfoEntity("下单时间", entity.createdAt));
        // Both amounts use the same ￥ format: turnPrice "100" and rateSjdz "80" give ￥100 and ￥80.
        list.add(new CommonInfoEntity("商品金额", String.format("￥%s", entity.turnPrice)));
        list.add(new CommonInfoEntity("退款金额", String.format("￥%s", entity.rateSjdz)));
        RecyclerView rvData = findViewById(R.id.rv_data);
        rvData.setLayoutManager(new LinearLayoutManager(this));
        // A new adapter is made on each answer, so a repeat answer replaces the whole list rather
        // than adding to it.
        CommonInfoAdapter adapter = new CommonInfoAdapter();
        rvData.setAdapter(adapter);
        adapter.setNewData(list);
    }

    @Override
    protected Class<ReturnOrderDetailsPresenter> getPresenterClass() {
        return ReturnOrderDetailsPresenter.class;
    }

    @Override
    protected Class<IReturnOrderDetailsView> getViewClass() {
        return IReturnOrderDetailsView.class;
    }
}
