/*
 * Shows one status's points-mall orders with pull-to-refresh and paged load-more. initData resets
 * to page 1 and requests the orderType from the arguments; onResume, pull-to-refresh and the
 * refreshSuccess callback all call it. buyOrderList replaces or appends rows according to page and
 * ends the refresh spinner. Row taps and the adapter's button callbacks either open another screen
 * through ARouter with fields of the row's order, or pass the order id to a presenter action.
 */
package com.sellalio.fuwan.ui.fragment;

import android.os.Bundle;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.alibaba.android.arouter.launcher.ARouter;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.sellalio.common.base.BaseFragment;
import com.sellalio.fuwan.R;
import com.sellalio.fuwan.adapter.IntegralMallPickUpOrderAdapter;
import com.sellalio.fuwan.entity.IntegralOrderEntity;
import com.sellalio.fuwan.presenter.fragment.IntegralMallPickUpOrderFragmentPresenter;
import com.sellalio.fuwan.ui.RoutePath;
import com.sellalio.fuwan.view.fragment.IIntegralMallPickUpOrderFragmentView;

/**
 * 积分商城订单列表（一个状态一页，orderType -1 为全部）
 */
public class IntegralMallPickUpOrderFragment extends BaseFragment<IntegralMallPickUpOrderFragmentPresenter, IIntegralMallPickUpOrderFragmentView> implements IIntegralMallPickUpOrderFragmentView {

    /**
     * orderType is read from the arguments on every request, so it has to be set here before the
     * fragment loads.
     */
    public static BaseFragment newInstance(int orderType) {
        BaseFragment fragment = new IntegralMallPickUpOrderFragment();
        Bundle bundle = new Bundle();
        bundle.putInt("orderType", orderType);
        fragment.setArguments(bundle);
        return fragment;
    }

    private IntegralMallPickUpOrderAdapter mAdapter;
    private SmartRefreshLayout refreshLayout;
    private int page = 1;
    /**
     * Stays 0 until the first response, so an early load-more just ends.
     */
    private int lastPage;

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_electricity_order;
    }

    @Override
    protected void initView() {
        initUiStatus(mRootView.findViewById(R.id.ll_item));
        refreshLayout = mRootView.findViewById(R.id.refreshLayout);
        // Paging uses the adapter's load-more, so the refresh layout's own load-more is turned off
        // and the layout only pulls to refresh.
        refreshLayout.setEnableLoadMore(false);
        refreshLayout.setOnRefreshListener(layout -> initData());
        RecyclerView rvData = mRootView.findViewById(R.id.rv_data);
        rvData.setLayoutManager(new LinearLayoutManager(getContext()));
        mAdapter = new IntegralMallPickUpOrderAdapter();
        mAdapter.setEmptyView(getLayoutInflater().inflate(R.layout.layout_view_empty, null));
        mAdapter.setOnLoadMoreListener(() -> {
            // lastPage ≤ page means there is no later page. For example, with lastPage 3 and page
            // 3 already loaded, load-more ends.
            if (lastPage <= page) {
                mAdapter.loadMoreEnd();
            } else {
                // Incremented before the request, so buyOrderList sees page > 1 and appends.
                page++;
                mPresenter.integralorder(getArguments().getInt("orderType"), page);
            }
        }, rvData);
        // Row taps, onItemClickListener and onCheckDetails all open the same details screen
        // through checkDetails.
        mAdapter.setOnItemClickListener((adapter, view, position) -> checkDetails(position));
        mAdapter.setIntegralMallClickListener(new IntegralMallPickUpOrderAdapter.IIntegralMallClickListener() {
            @Override
            public void onItemClickListener(int position) {
                checkDetails(position);
            }

            @Override
            public void onSubmitPay(int position) {
                IntegralOrderEntity.DataDTO dto = mAdapter.getItem(position);
                // Passes the order's id and its points and price totals to the payment screen.
                ARouter.getInstance()
                        .build(RoutePath.PaymentMethodActivity)
                        .withInt("id", dto.id)
                        .withString("allintegral", dto.allintegral)
                        .withString("allprice", dto.allprice)
                        .navigation();
            }

            @Override
            public void onUpdateOrder(int position) {
                ARouter.getInstance()
                        .build(RoutePath.UpdateOrderAddressActivity)
                        .withInt("id", mAdapter.getItem(position).id)
                        .navigation();
            }

            @Override
            public void onCancelOrder(int position) {
                // Cancel, confirm receipt and delete each send only the order id to the presenter;
                // refreshSuccess reloads from page 1.
                mPresenter.integralcacle(mAdapter.getItem(position).id);
            }

            @Override
            public void onCheckDetails(int position) {
                checkDetails(position);
            }

            @Override
            public void onCheckLogistics(int position) {
                IntegralOrderEntity.DataDTO dto = mAdapter.getItem(position);
                // The logistics screen gets the order number and the express number, code and
                // name.
                ARouter.getInstance()
                        .build(RoutePath.LogisticsInfoActivity)
                        .withString("ordersn", dto.ordersn)
                        .withString("expressNo", dto.expressNo)
                        .withString("expressCode", dto.expressCode)
                        .withString("express", dto.express)
                        .navigation();
            }

            @Override
            public void onSubmitGoods(int position) {
                mPresenter.integralOrderSuccess(mAdapter.getItem(position).id);
            }

            @Override
            public void onDeleteOrder(int position) {
                mPresenter.integraldelete(mAdapter.getItem(position).id);
            }
        });
        rvData.setAdapter(mAdapter);
    }

    private void checkDetails(int position) {
        // position indexes the adapter's current data, so it must come from a callback on the list
        // as it is now.
        ARouter.getInstance()
                .build(RoutePath.IntegralMallPickUpOrderDetailsActivity)
                .withInt("id", mAdapter.getItem(position).id)
                .navigation();
    }

    /**
     * 切到本页（只有当前页 resume）或从支付、详情回来时重新加载，其他页改过的订单随即显示
     */
    @Override
    public void onResume() {
        super.onResume();
        // Resets to page 1 and reloads, so orders changed on other screens show up on return.
        initData();
    }

    @Override
    protected void initData() {
        page = 1;
        mPresenter.integralorder(getArguments().getInt("orderType"), page);
    }

    @Override
    public void buyOrderList(IntegralOrderEntity buyOrderList) {
        // Called on every response, including load-more ones, where no refresh is running.
        refreshLayout.finishRefresh();
        lastPage = buyOrderList.lastPage;
        if (page == 1) {
            mAdapter.setNewData(buyOrderList.data);
        } else {
            mAdapter.addData(buyOrderList.data);
            // No loadMoreEnd here; the end is reached when the next load-more sees lastPage ≤
            // page.
            mAdapter.loadMoreComplete();
        }
    }

    @Override
    public void refreshSuccess() {
        // Reloads from page 1, dropping any pages appended before.
        initData();
    }

    @Override
    protected Class<IntegralMallPickUpOrderFragmentPresenter> getPresenterClass() {
        return IntegralMallPickUpOrderFragmentPresenter.class;
    }

    @Override
    protected Class<IIntegralMallPickUpOrderFragmentView> getViewClass() {
        return IIntegralMallPickUpOrderFragmentView.class;
    }
}
