/*
 * Shows the seller's sales orders for one order type as a paged list, with pull-to-refresh,
 * load-more, a details link per row and a receipt confirmation. Every load goes through
 * mPresenter.sellOrderList(orderType, page), whether it comes from initData, a pull-to-refresh,
 * the adapter's load-more listener or a RefreshDataEvent, and the presenter answers through
 * sellOrderEntity. The load-more listener and sellOrderEntity share page and lastPage. Page must
 * be set before each request, because the response handler reads it to decide whether to replace
 * the list or append to it. The EventBus subscription opened in initView is closed in onDestroy.
 */
package com.sellalio.fuwan.ui.fragment;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.alibaba.android.arouter.launcher.ARouter;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.footer.ClassicsFooter;
import com.scwang.smartrefresh.layout.header.ClassicsHeader;
import com.sellalio.common.base.BaseFragment;
import com.sellalio.fuwan.R;
import com.sellalio.fuwan.adapter.MySalesOrderAdapter;
import com.sellalio.fuwan.entity.SellOrderListEntity;
import com.sellalio.fuwan.model.FuWanEvent;
import com.sellalio.fuwan.presenter.mine.MySalesOrderPresenter;
import com.sellalio.fuwan.ui.dialog.CustomDialog;
import com.sellalio.fuwan.view.fragment.IMySalesOrderView;
import com.sellalio.fuwan.widget.CustomLoadMoreView;

import java.util.ArrayList;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

public class MySalesOrderFragment extends BaseFragment<MySalesOrderPresenter, IMySalesOrderView>
        implements IMySalesOrderView {

    /**
     * Stores orderType and index in the arguments bundle; initView and initData read orderType
     * back from it.
     */
    public static BaseFragment newInstance(int orderType, int index) {

        MySalesOrderFragment fragment = new MySalesOrderFragment();
        Bundle bundle = new Bundle();
        bundle.putInt("orderType", orderType);
        bundle.putInt("index", index);
        fragment.setArguments(bundle);
        return fragment;
    }

    @BindView(R.id.rv_data)
    RecyclerView rvData;
    @BindView(R.id.refreshLayout)
    SmartRefreshLayout refreshLayout;
    @BindView(R.id.ll_item)
    LinearLayout llItem;

    public int orderType;
    /**
     * One-based page last requested; the load-more listener and refresh set it before calling the
     * presenter.
     */
    private int page = 1;
    /**
     * Last page number reported by the server; it stays 0 until the first non-empty response, so a
     * load-more before that ends at once.
     */
    private int lastPage;

    private MySalesOrderAdapter mMySalesOrderAdapter;

    @Override
    protected void initView() {
        ButterKnife.bind(this, mRootView);
        initUiStatus(llItem);

        // EventBus refuses to register the same subscriber twice, so this check keeps a repeated
        // initView from failing.
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        }

        // This throws if the fragment was built without arguments, so create it through
        // newInstance.
        orderType = getArguments().getInt("orderType");

        refreshLayout.setRefreshHeader(new ClassicsHeader(getContext()).setDrawableArrowSize(12).setPrimaryColorId(R.color.transparent).setAccentColorId(R.color.color_D51E02).setEnableLastTime(false));
        refreshLayout.setRefreshFooter(new ClassicsFooter(getContext()).setDrawableArrowSize(12).setPrimaryColorId(R.color.transparent).setAccentColorId(R.color.color_D51E02));
        // The layout's own footer loading is off; paging is driven by the adapter's load-more
        // listener set below.
        refreshLayout.setEnableLoadMore(false);
        refreshLayout.setEnableOverScrollBounce(false);
        refreshLayout.setEnableOverScrollDrag(false);
        // Resetting to page 1 makes sellOrderEntity replace the rows instead of appending them.
        refreshLayout.setOnRefreshListener(refreshLayout -> {
            page = 1;
            mPresenter.sellOrderList(orderType, page);
        });

        LinearLayoutManager manager = new LinearLayoutManager(getContext());
        manager.setOrientation(LinearLayoutManager.VERTICAL);
        rvData.setLayoutManager(manager);
        mMySalesOrderAdapter = new MySalesOrderAdapter();
        rvData.setAdapter(mMySalesOrderAdapter);
        mMySalesOrderAdapter.setLoadMoreView(new CustomLoadMoreView.Builder(getContext()).setLoadEndText("没有更多了哦~").build());
        View view = LayoutInflater.from(getContext()).inflate(R.layout.layout_view_empty, null);
        mMySalesOrderAdapter.setEmptyView(view);

        // With lastPage 3 and page 3, the footer shows its end text and sends no request; with
        // page 2, page becomes 3 and page 3 is fetched.
        mMySalesOrderAdapter.setOnLoadMoreListener(() -> {
            if (lastPage <= page) {
                mMySalesOrderAdapter.loadMoreComplete();
                mMySalesOrderAdapter.loadMoreEnd();
                return;
            }
            page++;
            mPresenter.sellOrderList(orderType, page);
        }, rvData);

        mMySalesOrderAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                // Opens the details screen through the router, passing the row's id.
                SellOrderListEntity.DataDTO item = mMySalesOrderAdapter.getItem(position);
                ARouter.getInstance().build("/mine/order/MySalesOrderDetailsActivity").withInt("id", item.id).navigation();
            }
        });

        // A click on any clickable child view of a row opens the receipt confirmation for that
        // row's order.
        mMySalesOrderAdapter.setOnItemChildClickListener(new BaseQuickAdapter.OnItemChildClickListener() {
            @Override
            public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
                SellOrderListEntity.DataDTO item = mMySalesOrderAdapter.getItem(position);
                showConfirmReceipt(item);
            }
        });
    }

    private void showConfirmReceipt(SellOrderListEntity.DataDTO dto) {
        // The negative button sends the order number to presenter.discharge and then closes the
        // dialog; the positive button only closes it.
        CustomDialog.Builder builder = new CustomDialog.Builder(getContext())
                .setTitle("确认收款")//设置标题
                .setMessage("确定已经收款吗？")//设置内容
                .setNegativeButton("确定", (dialog, which) -> {
                    mPresenter.discharge(dto.orderNo);
                    dialog.dismiss();
                })
                .setPositiveButton("取消", (dialog, which) -> dialog.dismiss());
        builder.create().show();
    }


    @Override
    protected void initData() {
        // Does nothing until a presenter is attached; otherwise it reloads from page 1, so
        // event-driven reloads also start over.
        if (mPresenter != null) {
            orderType = getArguments().getInt("orderType");
            page = 1;
            mPresenter.sellOrderList(orderType, page);
        }
    }

    @Override
    protected Class getPresenterClass() {
        return MySalesOrderPresenter.class;
    }

    @Override
    protected Class getViewClass() {
        return IMySalesOrderView.class;
    }

    @Override
    public void sellOrderEntity(SellOrderListEntity entity) {
        // Stops the refresh header for every response, empty ones included, before any early
        // return.
        refreshLayout.finishRefresh();
        // A null, data-less or empty response ends paging; only page 1 clears the list, a later
        // page keeps the rows already loaded.
        if (entity == null || entity.data == null || entity.data.size() == 0) {
            mMySalesOrderAdapter.loadMoreComplete();
            mMySalesOrderAdapter.loadMoreEnd();
            if (page == 1) {
                mMySalesOrderAdapter.setNewData(new ArrayList<>());
                mMySalesOrderAdapter.notifyDataSetChanged();
            }
            return;
        }

        // Example: lastPage 2 on page 1 enables load-more and replaces the rows; the next page 2
        // response meets lastPage <= page, so the footer shows its end text and the rows are
        // appended.
        lastPage = entity.lastPage;
        if (lastPage <= page) {
            mMySalesOrderAdapter.loadMoreEnd();
        } else {
            mMySalesOrderAdapter.setEnableLoadMore(true);
        }
        if (page == 1) {
            mMySalesOrderAdapter.setNewData(entity.data);
        } else {
            mMySalesOrderAdapter.addData(entity.data);
            mMySalesOrderAdapter.loadMoreComplete();
        }
        mMySalesOrderAdapter.notifyDataSetChanged();
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_my_sales_order;
    }

    /**
     * Any RefreshDataEvent posted on the default bus reloads the first page of orders.
     */
    @Subscribe
    public void onRefreshDataEvent(FuWanEvent.RefreshDataEvent event) {
        initData();
    }

    @Override
    public void onDestroy() {
        // Mirrors the guarded registration in initView, so unregistering an instance that never
        // registered is skipped.
        super.onDestroy();
        if (EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().unregister(this);
        }
    }
}
