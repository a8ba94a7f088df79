/*
 * Shows one tab of returned orders, chosen by the type argument, as a pull-to-refresh, paged list
 * driven by ReturnOrderPresenter.rateorder. initData restarts at page 1, the load-more listener
 * asks for page + 1 only while lastPage from the latest answer is larger, and rateorderSuccess
 * replaces the rows for page 1 or appends them otherwise. Tapping a row opens the details screen
 * with that row's id.
 */
package com.sellalio.fuwan.ui.fragment;

import android.os.Bundle;
import android.view.LayoutInflater;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.alibaba.android.arouter.launcher.ARouter;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.sellalio.common.base.BaseFragment;
import com.sellalio.fuwan.R;
import com.sellalio.fuwan.adapter.ReturnOrderAdapter;
import com.sellalio.fuwan.entity.RateorderEntity;
import com.sellalio.fuwan.presenter.fragment.ReturnOrderPresenter;
import com.sellalio.fuwan.view.fragment.IReturnOrderView;

/**
 * One tab of the returned sales (pull to refresh, paged); a row opens its details.
 */
public class ReturnOrderFragment extends BaseFragment<ReturnOrderPresenter, IReturnOrderView> implements IReturnOrderView {

    private ReturnOrderAdapter mAdapter;
    private SmartRefreshLayout refreshLayout;
    private int type;
    private int page = 1;
    private int lastPage;

    /**
     * The type is kept in the arguments Bundle under "type" and read back in initView.
     */
    public static BaseFragment newInstance(int type) {
        ReturnOrderFragment fragment = new ReturnOrderFragment();
        Bundle args = new Bundle();
        args.putInt("type", type);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_pay_bill_order;
    }

    @Override
    protected void initView() {
        initUiStatus(mRootView.findViewById(R.id.ll_item));
        type = getArguments().getInt("type");
        refreshLayout = mRootView.findViewById(R.id.refreshLayout);
        // Pulling down reloads from page 1.
        refreshLayout.setOnRefreshListener(refreshlayout -> initData());
        RecyclerView rvData = mRootView.findViewById(R.id.rv_data);
        rvData.setLayoutManager(new LinearLayoutManager(getContext()));
        mAdapter = new ReturnOrderAdapter();
        rvData.setAdapter(mAdapter);
        mAdapter.setEmptyView(LayoutInflater.from(getContext()).inflate(R.layout.layout_view_empty, null));
        mAdapter.setOnLoadMoreListener(() -> {
            // Example: after page 1 of a 3-page result, page becomes 2 and page 2 is requested;
            // once page reaches lastPage the adapter is told there is nothing more.
            if (lastPage <= page) {
                mAdapter.loadMoreEnd();
                return;
            }
            page++;
            mPresenter.rateorder(type, page);
        }, rvData);
        mAdapter.setOnItemClickListener((adapter, view, position) -> ARouter.getInstance()
                .build("/mine/order/ReturnOrderDetailsActivity")
                .withInt("id", mAdapter.getItem(position).id)
                .navigation());
    }

    @Override
    protected void initData() {
        page = 1;
        mPresenter.rateorder(type, page);
    }

    @Override
    public void rateorderSuccess(RateorderEntity entity) {
        // Stops the pull indicator for first-page and load-more answers alike.
        refreshLayout.finishRefresh();
        lastPage = entity.lastPage;
        // page still holds the requested number: 1 means a fresh list that replaces the rows,
        // anything higher is appended and load-more is re-armed.
        if (page == 1) {
            mAdapter.setNewData(entity.data);
        } else {
            mAdapter.addData(entity.data);
            mAdapter.loadMoreComplete();
        }
    }

    @Override
    protected Class<ReturnOrderPresenter> getPresenterClass() {
        return ReturnOrderPresenter.class;
    }

    @Override
    protected Class<IReturnOrderView> getViewClass() {
        return IReturnOrderView.class;
    }
}
