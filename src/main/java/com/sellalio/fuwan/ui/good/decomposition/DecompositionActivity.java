/*
 * Shows a paged two-column grid of goods, with pull-to-refresh and adapter-driven load more.
 * loadBaseData resets page to 1 and requests that page. It runs on every onResume and on every
 * pull refresh, but not in initViews. The adapter's load-more listener increments page while it is
 * below lastPage and requests the next page. goodsListSuccess then replaces or appends the items,
 * updates lastPage and sets the load-more state. page and lastPage are shared between that
 * listener and that callback.
 */
package com.sellalio.fuwan.ui.good.decomposition;

import android.text.TextUtils;
import android.view.View;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.alibaba.android.arouter.launcher.ARouter;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.footer.ClassicsFooter;
import com.scwang.smartrefresh.layout.header.ClassicsHeader;
import com.sellalio.common.base.BaseActivity;
import com.sellalio.common.uitls.StatusBarUtil;
import com.sellalio.fuwan.HImageLoader;
import com.sellalio.fuwan.R;
import com.sellalio.fuwan.entity.GoodsListEntity;
import com.sellalio.fuwan.presenter.order.DecompositionPresenter;
import com.sellalio.fuwan.utils.SpannableStringUtils;
import com.sellalio.fuwan.view.order.IDecompositionView;
import com.sellalio.fuwan.widget.CustomLoadMoreView;

import java.util.ArrayList;

@Route(path = "/ui/good/decomposition/DecompositionActivity")
public class DecompositionActivity extends BaseActivity<DecompositionPresenter, IDecompositionView> implements IDecompositionView {

    @BindView(R.id.rv_data)
    RecyclerView rvData;
    @BindView(R.id.refresh_layout)
    SmartRefreshLayout refreshLayout;
    private BaseQuickAdapter<GoodsListEntity.DataDTO, BaseViewHolder> mAdapter;
    /**
     * The 1-based page last requested: set to 1 by loadBaseData and increased by the load-more
     * listener just before each request.
     */
    private int page;
    /**
     * Taken from the last non-empty response. It is 0 before any response, so a load-more trigger
     * at that point just ends load more.
     */
    private int lastPage;

    @Override
    protected void initViews() {
        setAbContentView(R.layout.activity_decomposition);
        ButterKnife.bind(this);
        ARouter.getInstance().inject(this);
        setTitleText("福气商城");
        setTopLineGone();

        refreshLayout.setRefreshHeader(new ClassicsHeader(this)
                .setDrawableArrowSize(12.0f)
                .setPrimaryColorId(R.color.transparent)
                .setAccentColorId(R.color.color_D51E02)
                .setEnableLastTime(false));
        refreshLayout.setRefreshFooter(new ClassicsFooter(this)
                .setDrawableArrowSize(12.0f)
                .setPrimaryColorId(R.color.transparent)
                .setAccentColorId(R.color.color_D51E02));
        // The refresh layout's own load more is turned off; paging is driven by the adapter's
        // load-more listener instead.
        refreshLayout.setEnableLoadMore(false);
        refreshLayout.setEnableOverScrollBounce(false);
        refreshLayout.setEnableOverScrollDrag(false);
        refreshLayout.setOnRefreshListener(refreshLayout -> {
            loadBaseData();
        });
        initAdapter();
    }

    @Override
    public void loadBaseData() {
        page = 1;
        mPresenter.integralgoodslist(page);
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Reloads page 1 on every resume, so returning from a details screen refreshes the list
        // and drops any later pages already loaded.
        loadBaseData();
    }

    @Override
    protected void initStatusBar() {
        StatusBarUtil.setColorForSwipeBack(this, getResources().getColor(R.color.color_ffffff), 0);
        StatusBarUtil.StatusBarLightMode(this, true);
    }

    private void initAdapter() {
        GridLayoutManager layoutManager = new GridLayoutManager(this, 2);
        layoutManager.setOrientation(RecyclerView.VERTICAL);
        rvData.setLayoutManager(layoutManager);
        mAdapter = new BaseQuickAdapter<GoodsListEntity.DataDTO, BaseViewHolder>(R.layout.item_decomposition) {
            @Override
            protected void convert(BaseViewHolder helper, GoodsListEntity.DataDTO item) {
                HImageLoader.loadImage(mContext, item.mainThumb, helper.getView(R.id.iv_good_img));
                // Empty or null text is written as "" so that a recycled holder does not keep an
                // earlier item's title or subtitle.
                if (!TextUtils.isEmpty(item.goodsname)) {
                    helper.setText(R.id.tv_good_title, item.goodsname);
                } else {
                    helper.setText(R.id.tv_good_title, "");
                }
                if (!TextUtils.isEmpty(item.subtitle)) {
                    helper.setText(R.id.tv_sub_title, item.subtitle);
                } else {
                    helper.setText(R.id.tv_sub_title, "");
                }
                helper.setText(R.id.tv_shoot_immediately, SpannableStringUtils.getBuilder("立即兑换")
                        .setUnderline().create());
                // The price is turnPrice followed by 福气; for example, "200" shows as 200福气.
                helper.setText(R.id.tv_good_price, SpannableStringUtils.getBuilder(item.turnPrice).append("福气").create());
            }

        };
        rvData.setAdapter(mAdapter);
        mAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                GoodsListEntity.DataDTO data = mAdapter.getItem(position);
                // The clicked item's id is passed as the int extra "id".
                ARouter.getInstance().build("/ui/good/decomposition/DecompositionDetailsActivity").withInt("id", data.id).navigation();
            }
        });
        mAdapter.setLoadMoreView(new CustomLoadMoreView.Builder(this).setLoadEndText("没有更多了哦~").build());
        mAdapter.setOnLoadMoreListener(() -> {
            // With lastPage 3, a trigger at page 3 ends load more, while a trigger at page 2 moves
            // to page 3 and requests it.
            if (lastPage <= page) {
                mAdapter.loadMoreEnd();
            } else {
                page++;
                mPresenter.integralgoodslist(page);
            }
        }, rvData);
    }

    @Override
    protected Class<DecompositionPresenter> getPresenterClass() {
        return DecompositionPresenter.class;
    }

    @Override
    protected Class<IDecompositionView> getViewClass() {
        return IDecompositionView.class;
    }

    @Override
    public void goodsListSuccess(GoodsListEntity goodsListEntity) {
        // Called for every response, including load-more pages, to stop any pull-refresh
        // animation.
        refreshLayout.finishRefresh();
        // A null or empty later page only ends load more. On page 1 it clears the list, turns off
        // load more and returns. lastPage is left unchanged.
        if (goodsListEntity == null || goodsListEntity.data == null || goodsListEntity.data.size() == 0) {
            if (page > 1) {
                mAdapter.loadMoreEnd();
                return;
            }
            mAdapter.setEnableLoadMore(false);
            mAdapter.loadMoreComplete();
            mAdapter.loadMoreEnd();
            mAdapter.setNewData(new ArrayList<>());
            mAdapter.notifyDataSetChanged();
            bindUiStatus(4);
            return;
        }
        bindUiStatus(6);
        lastPage = goodsListEntity.lastPage;
        // With lastPage 1 and page 1, load more ends at once, so a single-page list never requests
        // page 2.
        if (lastPage <= page) {
            mAdapter.loadMoreEnd();
        } else {
            mAdapter.setEnableLoadMore(true);
        }
        // Page 1 replaces the list, which also covers a refresh after later pages were loaded.
        // Later pages are appended, and loadMoreComplete lets the next scroll to the end trigger
        // the listener again.
        if (page == 1) {
            mAdapter.setNewData(goodsListEntity.data);
        } else {
            mAdapter.addData(goodsListEntity.data);
            mAdapter.loadMoreComplete();
        }
        mAdapter.notifyDataSetChanged();
    }
}
