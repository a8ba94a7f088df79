/*
 * Shows ticket order records in pages. The field page holds the last page requested, and lastPage
 * holds the total reported by the most recent response that had data. A pull-to-refresh resets
 * page to 1. Scrolling to the end of the list makes the adapter's load-more listener raise page
 * and request the next page. setBuyTickOrder replaces the list for page 1, appends for later pages
 * and decides whether load-more continues.
 */
package com.sellalio.fuwan.ui.mine;

import android.view.LayoutInflater;
import android.view.View;

import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.footer.ClassicsFooter;
import com.scwang.smartrefresh.layout.header.ClassicsHeader;
import com.sellalio.common.base.BaseActivity;
import com.sellalio.fuwan.R;
import com.sellalio.fuwan.entity.BuyTickOrderEntity;
import com.sellalio.fuwan.presenter.MyTicketOrderRecordPresenter;
import com.sellalio.fuwan.ui.RoutePath;
import com.sellalio.fuwan.utils.SpannableStringUtils;
import com.sellalio.fuwan.view.mine.IMyTicketOrderRecordView;
import com.sellalio.fuwan.widget.CustomLoadMoreView;

import java.util.ArrayList;

/**
 * 订单记录
 */
@Route(path = RoutePath.MyTicketOrderRecordActivity)
public class MyTicketOrderRecordActivity extends BaseActivity<MyTicketOrderRecordPresenter, IMyTicketOrderRecordView> implements IMyTicketOrderRecordView {

    @BindView(R.id.rv_data)
    RecyclerView rvData;

    @BindView(R.id.refresh_layout)
    SmartRefreshLayout refreshLayout;

    /**
     * This anonymous adapter builds each order row from a DataDTO in convert.
     */
    private BaseQuickAdapter<BuyTickOrderEntity.DataDTO, BaseViewHolder> mOrderRecordAdapter;

    /**
     * Stays 0 until a response with data arrives, so an early load-more trigger ends at once
     * because 0 <= page.
     */
    private int lastPage;//总页数
    private int page = 1; //设置起始页


    @Override
    protected void initViews() {
        setAbContentView(R.layout.activity_my_ticket_order_record);
        ButterKnife.bind(this);
        setTitleText("订单列表");
        //设置刷新
        refreshLayout.setRefreshHeader(new ClassicsHeader(this).setDrawableArrowSize(12.0f).setPrimaryColorId(R.color
                .transparent).setAccentColorId(R.color.color_D51E02).setEnableLastTime(false));
        // Load-more is off on the refresh layout, so paging runs only through the adapter's own
        // load-more listener.
        refreshLayout.setRefreshFooter(new ClassicsFooter(this).setDrawableArrowSize(12.0f).setPrimaryColorId(R.color
                .color_ffffff).setAccentColorId(R.color.color_D51E02));
        refreshLayout.setEnableLoadMore(false);
        refreshLayout.setEnableOverScrollBounce(false);
        refreshLayout.setEnableOverScrollDrag(false);
        // A pull goes through loadBaseData, which restarts at page 1 and so replaces the list
        // instead of appending to it.
        refreshLayout.setOnRefreshListener(v -> loadBaseData());
        initAdapter();
        loadBaseData();
    }

    private void initAdapter() {
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(this);
        linearLayoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        rvData.setLayoutManager(linearLayoutManager);
        mOrderRecordAdapter = new BaseQuickAdapter<BuyTickOrderEntity.DataDTO, BaseViewHolder>(R.layout.item_my_ticket_order_record) {

            @Override
            protected void convert(BaseViewHolder helper, BuyTickOrderEntity.DataDTO item) {
                helper.setText(R.id.tv_order_num, String.format("订单编号：%s", item.orderNumber));
                // Only status 1 shows as paid, and any other value, 0 included, shows as awaiting
                // payment.
                if (item.status == 1) {
                    helper.setText(R.id.tv_order_status, "已支付");
                } else {
                    helper.setText(R.id.tv_order_status, "待支付");
                }
                helper.setText(R.id.tv_price, String.format("%s：￥%s", item.name, item.goodsPrice));
                helper.setText(R.id.tv_order_date, String.format("下单时间：%s", item.createdAt));
                // The append calls join into one line. For example, isUseNum "10" and price "9.9"
                // read as "伏特：-10  实付款：￥9.9".
                helper.setText(R.id.tv_volt_num, SpannableStringUtils.getBuilder("伏特：")
                        .append("-")
                        .setForegroundColor(ContextCompat.getColor(mContext, R.color.color_D51E02))
                        .append(item.isUseNum)
                        .setProportion(1.2f)
                        .setForegroundColor(ContextCompat.getColor(mContext, R.color.color_D51E02))
                        .append("  实付款：")
                        .append("￥")
                        .setForegroundColor(ContextCompat.getColor(mContext, R.color.color_D51E02))
                        .append(item.price)
                        .setProportion(1.2f)
                        .setForegroundColor(ContextCompat.getColor(mContext, R.color.color_D51E02))
                        .append("")
                        .create());
            }
        };
        rvData.setAdapter(mOrderRecordAdapter);
        //设置加载
        mOrderRecordAdapter.setLoadMoreView(new CustomLoadMoreView.Builder(this).
                setLoadEndText("没有更多了哦~").build());
        //设置空布局
        View emptyView = LayoutInflater.from(this).inflate(R.layout.layout_view_empty, null);
        // Shown whenever the adapter holds no rows, such as after an empty page-1 response sets an
        // empty list.
        mOrderRecordAdapter.setEmptyView(emptyView);
        // Fires when rvData scrolls to the end. With lastPage 3, page moves 1→2→3, and at page 3
        // the next trigger ends loading.
        mOrderRecordAdapter.setOnLoadMoreListener(() -> {
            //实现加载
            if (lastPage <= page) {
                //加载完成
                mOrderRecordAdapter.loadMoreComplete();
                // Switches the footer to the end view with the text "没有更多了哦~" and stops further
                // triggers.
                mOrderRecordAdapter.loadMoreEnd();
            } else {
                //继续请求加载更多
                page += 1;
                // The page number is raised before the request, so the response handler sees the
                // page it is for and appends.
                mPresenter.buytickorder(page);
            }
        }, rvData);
    }

    @Override
    public void loadBaseData() {
        // page is reset so that the response is treated as the first page and replaces the old
        // rows.
        page = 1;
        mPresenter.buytickorder(page);
    }

    @Override
    protected Class<MyTicketOrderRecordPresenter> getPresenterClass() {
        return MyTicketOrderRecordPresenter.class;
    }

    @Override
    protected Class<IMyTicketOrderRecordView> getViewClass() {
        return IMyTicketOrderRecordView.class;
    }

    @Override
    public void setBuyTickOrder(BuyTickOrderEntity entity) {
        // Runs for refresh and for load-more responses alike, so the header never stays spinning.
        refreshLayout.finishRefresh();
        // Null, missing or empty data ends load-more. Only on page 1 does it clear the list, so an
        // empty later page keeps the rows already shown.
        if (entity == null || entity.data == null || entity.data.size() == 0) {
            mOrderRecordAdapter.loadMoreComplete();
            mOrderRecordAdapter.loadMoreEnd();
            if (page == 1) {
                mOrderRecordAdapter.setNewData(new ArrayList<>());
                mOrderRecordAdapter.notifyDataSetChanged();
            }
            return;
        }
        // For example, lastPage 2 at page 1 keeps load-more enabled, and at page 2 it ends.
        lastPage = entity.lastPage;
        if (lastPage <= page) {
            //加载完成
            mOrderRecordAdapter.loadMoreEnd();
        } else {
            //继续请求加载
            mOrderRecordAdapter.setEnableLoadMore(true);
        }
        // Page 1 replaces the rows. A later page appends them and closes the pending load-more so
        // another can fire.
        if (page == 1) {
            mOrderRecordAdapter.setNewData(entity.data);
        } else {
            mOrderRecordAdapter.addData(entity.data);
            mOrderRecordAdapter.loadMoreComplete();
        }
        mOrderRecordAdapter.notifyDataSetChanged();
    }

}
