/*
 * Shows the user's paged money records. Each row shows an order number, a date and a signed
 * amount. The list reloads from page 1 every time the fragment resumes. onResume and
 * pull-to-refresh call the presenter's moneyapp for page 1, and load-more asks for the next page.
 * The moneyapp callback then replaces or appends rows and toggles llTopBar: it hides the bar while
 * rows exist and shows it when page 1 comes back empty. initData is empty, so every load starts
 * from onResume or a user gesture.
 */
package com.sellalio.fuwan.ui.fragment;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;

import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.footer.ClassicsFooter;
import com.scwang.smartrefresh.layout.header.ClassicsHeader;
import com.sellalio.common.base.BaseFragment;
import com.sellalio.fuwan.R;
import com.sellalio.fuwan.entity.MoneyAppEntity;
import com.sellalio.fuwan.presenter.fragment.PaymentDetailsPresenter;
import com.sellalio.fuwan.view.fragment.IPaymentDetailsView;
import com.sellalio.fuwan.widget.CustomLoadMoreView;

import java.util.ArrayList;

public class PaymentDetailsFragment extends BaseFragment<PaymentDetailsPresenter, IPaymentDetailsView> implements IPaymentDetailsView {

    @BindView(R.id.refresh_layout)
    SmartRefreshLayout refreshLayout;
    @BindView(R.id.ll_content)
    LinearLayout llContent;
    @BindView(R.id.ll_top_bar)
    LinearLayout llTopBar;
    @BindView(R.id.rv_data)
    RecyclerView rvData;

    private BaseQuickAdapter<MoneyAppEntity.DataDTO, BaseViewHolder> mAdapter;
    private int page = 1;
    /**
     * Stays 0 until the first non-empty result, so load-more stops before any data has arrived.
     */
    private int lastPage;

    /**
     * Stores orderType and index in the arguments, but this class never reads either of them.
     */
    public static BaseFragment newInstance(int orderType, int index) {
        PaymentDetailsFragment fragment = new PaymentDetailsFragment();
        Bundle args = new Bundle();
        args.putInt("orderType", orderType);
        args.putInt("index", index);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_payment_details;
    }

    @Override
    protected void initView() {
        ButterKnife.bind(this, mRootView);
        initUiStatus(llContent);
        bindUiStatus(6);

        refreshLayout.setRefreshHeader(new ClassicsHeader(getContext()).setDrawableArrowSize(12).setPrimaryColorId(R.color.transparent).setAccentColorId(R.color.color_D51E02).setEnableLastTime(false));
        refreshLayout.setRefreshFooter(new ClassicsFooter(getContext()).setDrawableArrowSize(12).setPrimaryColorId(R.color.transparent).setAccentColorId(R.color.color_D51E02));
        //默认不加载更多
        refreshLayout.setEnableLoadMore(false);
        refreshLayout.setEnableOverScrollBounce(false);
        refreshLayout.setEnableOverScrollDrag(false);
        refreshLayout.setOnRefreshListener(refreshlayout -> {//刷新
            // Refreshing does nothing while mPresenter is null, so the header is then left
            // spinning with no result to stop it.
            if (mPresenter != null) {
                page = 1;
                mPresenter.moneyapp(page);
            }
        });
        initAdapter();
    }

    private void initAdapter() {
        LinearLayoutManager layoutManager = new LinearLayoutManager(getContext());
        layoutManager.setOrientation(RecyclerView.VERTICAL);
        rvData.setLayoutManager(layoutManager);
        mAdapter = new BaseQuickAdapter<MoneyAppEntity.DataDTO, BaseViewHolder>(R.layout.item_fragment_payment_detail) {
            @Override
            protected void convert(BaseViewHolder helper, MoneyAppEntity.DataDTO item) {
                helper.setText(R.id.tv_order_number, String.format("订单编号:%s", item.orderNo));
                helper.setText(R.id.tv_order_date, item.createdAt);
                // A zt of 1 shows the amount in red with a plus sign, for example money "20.00"
                // gives "+20.00元". Any other zt shows it in grey with a minus sign.
                if (item.zt == 1) {
                    helper.setTextColor(R.id.tv_order_money, ContextCompat.getColor(mContext, R.color.color_D51E02));
                    helper.setText(R.id.tv_order_money, String.format("+%s元", item.money));
                } else {
                    helper.setTextColor(R.id.tv_order_money, ContextCompat.getColor(mContext, R.color.color_434343));
                    helper.setText(R.id.tv_order_money, String.format("-%s元", item.money));
                }

            }
        };
        rvData.setAdapter(mAdapter);
        CustomLoadMoreView customLoadMoreView = new CustomLoadMoreView.Builder(getContext())
                .setLoadEndText("已经划到最底下了哦~").build();
        mAdapter.setLoadMoreView(customLoadMoreView);
        View v = LayoutInflater.from(getContext()).inflate(R.layout.layout_view_empty, null);
        mAdapter.setEmptyView(v);
        mAdapter.setOnLoadMoreListener(() -> {
            // Uses the same stop rule as the order list: with lastPage 2 and page 2 loading ends,
            // otherwise page is raised and requested.
            if (lastPage <= page) {//没有更多数据了
                mAdapter.loadMoreComplete();
                mAdapter.loadMoreEnd();
                return;
            }
            page++;
            mPresenter.moneyapp(page);
        }, rvData);
    }

    /**
     * Left empty because all loading starts in onResume.
     */
    @Override
    protected void initData() {

    }

    @Override
    public void onResume() {
        super.onResume();
        // Every resume resets to page 1, so coming back to this screen drops any pages appended
        // before.
        if (mPresenter != null) {
            page = 1;
            mPresenter.moneyapp(page);
        }
    }

    @Override
    protected Class getPresenterClass() {
        return PaymentDetailsPresenter.class;
    }

    @Override
    protected Class getViewClass() {
        return IPaymentDetailsView.class;
    }

    @Override
    public void moneyapp(MoneyAppEntity entity) {
        refreshLayout.finishRefresh();
        if (entity != null && entity.data != null && entity.data.size() != 0) {
            // llTopBar is hidden whenever a result contains rows.
            llTopBar.setVisibility(View.GONE);
            lastPage = entity.lastPage;
            if (lastPage <= page) {//没有更多数据了
                mAdapter.loadMoreEnd();
            } else {
                mAdapter.setEnableLoadMore(true);
            }
            if (page == 1) {
                mAdapter.setNewData(entity.data);
            } else {
                mAdapter.addData(entity.data);
                mAdapter.loadMoreComplete();
            }
            mAdapter.notifyDataSetChanged();
        } else {
            // A null or empty result ends paging; only on page 1 does it clear the rows.
            mAdapter.loadMoreComplete();
            mAdapter.loadMoreEnd();
            if (page == 1) {
                mAdapter.setNewData(new ArrayList<>());
                mAdapter.notifyDataSetChanged();
                // Shows llTopBar only when page 1 is empty. An empty later page leaves the earlier
                // rows and the hidden bar as they were.
                llTopBar.setVisibility(View.VISIBLE);
            }
        }
    }
}
