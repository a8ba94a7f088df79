/*
 * Shows one tab of the withdrawal center: a paged list of withdrawal requests for a single order
 * type, fetched through the presenter and shown in a pull-to-refresh list. newInstance stores the
 * type in the arguments, and initView wires the views, then reads the type back. initData, or a
 * pull-down, requests page 1. The presenter answers through withdrawalLogapp, which replaces or
 * appends rows and uses the server's lastPage to decide whether load-more may fetch again. page
 * and lastPage are shared between the load-more listener and that callback.
 */
package com.sellalio.fuwan.ui.fragment;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.footer.ClassicsFooter;
import com.scwang.smartrefresh.layout.header.ClassicsHeader;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;
import com.sellalio.common.base.BaseFragment;
import com.sellalio.fuwan.R;
import com.sellalio.fuwan.entity.WithdrawalDetailsEntity;
import com.sellalio.fuwan.presenter.fragment.CashWithdrawalCenterPresenter;
import com.sellalio.fuwan.view.fragment.ICashWithdrawalCenterView;

/**
 * @Description: 提现中心-订单状态
 */
public class CashWithdrawalCenterFragment extends BaseFragment<CashWithdrawalCenterPresenter, ICashWithdrawalCenterView> implements ICashWithdrawalCenterView {

    /**
     * Filter sent with each request and also the index source for STATES. Any value outside -1..1
     * makes row binding throw out of bounds. It is set from the arguments at the end of initView.
     */
    public int orderType;

    /**
     * Builds the tab with its order type and index in the arguments; this class reads back only
     * orderType.
     */
    public static BaseFragment newInstance(int orderType, int index) {
        BaseFragment fragment = new CashWithdrawalCenterFragment();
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

    /**
     * Order matters: entry i is shown for orderType i - 1.
     */
    private static final String[] STATES = {"审核中", "提现中", "已成功"};

    private BaseQuickAdapter<WithdrawalDetailsEntity.DataDTO, BaseViewHolder> mAdapter;
    /**
     * Page last requested, 1-based. initData resets it to 1 and the load-more listener
     * pre-increments it before asking for the next page.
     */
    private int page = 1;
    /**
     * Last page number reported by the server. It is 0 until the first reply, so a load-more
     * before any reply ends at once, since 0 <= page.
     */
    private int lastPage;

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_cash_withdrawal_center;
    }

    @Override
    protected void initView() {
        ButterKnife.bind(this, mRootView);
        initUiStatus(llItem);
        bindUiStatus(6);
        refreshLayout.setRefreshHeader(new ClassicsHeader(getContext()).setDrawableArrowSize(12.0f).setPrimaryColorId(R.color.transparent).setAccentColorId(R.color.color_f7f7f7).setEnableLastTime(false));
        refreshLayout.setRefreshFooter(new ClassicsFooter(getContext()).setDrawableArrowSize(12.0f).setPrimaryColorId(R.color.color_ffffff).setAccentColorId(R.color.color_f7f7f7));
        // The layout's own load-more stays off; paging runs through the adapter's load-more
        // listener instead.
        refreshLayout.setEnableLoadMore(false);
        refreshLayout.setEnableOverScrollBounce(false);
        refreshLayout.setEnableOverScrollDrag(false);
        // Pull-down goes through initData, which resets page to 1 so the reply replaces the rows
        // instead of appending.
        refreshLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(@NonNull RefreshLayout refreshLayout) {
                initData();
            }
        });
        LinearLayoutManager layoutManager = new LinearLayoutManager(getContext());
        layoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        rvData.setLayoutManager(layoutManager);
        // Each row shows this tab's state word (orderType -1, 0, 1), the request's time and amount.
        mAdapter = new BaseQuickAdapter<WithdrawalDetailsEntity.DataDTO, BaseViewHolder>(R.layout.item_cash_withdrawal_center) {
            @Override
            protected void convert(BaseViewHolder helper, WithdrawalDetailsEntity.DataDTO item) {
                helper.setText(R.id.tv_status, STATES[orderType + 1]);
                helper.setText(R.id.tv_time, item.createdAt);
                helper.setText(R.id.tv_money, "￥" + item.money);

            }
        };
        rvData.setAdapter(mAdapter);
        mAdapter.setEmptyView(LayoutInflater.from(getContext()).inflate(R.layout.layout_view_empty, null));
        mAdapter.setOnLoadMoreListener(() -> {
            // Example: with lastPage 3, page 3 marks the end, while page 2 becomes 3 and requests
            // it.
            if (lastPage <= page) {
                mAdapter.loadMoreEnd();
            } else {
                mPresenter.withdrawalLogapp(++page, orderType);
            }
        }, rvData);
        // Read after the adapter is built; convert uses orderType only when rows bind, by which
        // time it has been set.
        orderType = getArguments().getInt("orderType");

    }

    @Override
    protected void initData() {
        page = 1;
        mPresenter.withdrawalLogapp(page, orderType);
    }

    @Override
    public void withdrawalLogapp(WithdrawalDetailsEntity entity) {
        // Stops the pull-down spinner on every reply, including load-more replies.
        refreshLayout.finishRefresh();
        lastPage = entity.lastPage;
        // Page 1 means a fresh load, so rows are replaced; later pages append and reopen
        // load-more.
        if (page == 1) {
            mAdapter.setNewData(entity.data);
        } else {
            mAdapter.addData(entity.data);
            mAdapter.loadMoreComplete();
        }
        // Checked after the rows are added so a last page also marks the end, e.g. lastPage 1
        // after page 1.
        if (lastPage <= page) {
            mAdapter.loadMoreEnd();
        }
    }

    @Override
    protected Class getPresenterClass() {
        return CashWithdrawalCenterPresenter.class;
    }

    @Override
    protected Class getViewClass() {
        return ICashWithdrawalCenterView.class;
    }


}
