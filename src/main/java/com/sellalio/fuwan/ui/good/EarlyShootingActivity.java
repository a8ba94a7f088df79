/*
 * Lists the lots of the auction session zid in a two-column grid, paged through
 * EarlyShootingPresenter.goodsList. initViews injects zid and title from the route, sets up the
 * refresh layout, adapter and load-more listener, then loads page 1. loadBaseData also serves as
 * the pull-to-refresh entry point. goodsListSuccess chooses between the empty state, a replaced
 * first page and an appended later page, and ends load-more once page reaches lastPage. Tapping a
 * lot opens its details with both the lot id and zid.
 */
package com.sellalio.fuwan.ui.good;

import android.text.TextUtils;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.alibaba.android.arouter.facade.annotation.Autowired;
import com.alibaba.android.arouter.facade.annotation.Route;
import com.alibaba.android.arouter.launcher.ARouter;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.sellalio.common.base.BaseActivity;
import com.sellalio.fuwan.HImageLoader;
import com.sellalio.fuwan.R;
import com.sellalio.fuwan.entity.GoodsListEntity;
import com.sellalio.fuwan.presenter.order.EarlyShootingPresenter;
import com.sellalio.fuwan.ui.RoutePath;
import com.sellalio.fuwan.utils.SpannableStringUtils;
import com.sellalio.fuwan.view.order.IEarlyShootingView;
import com.sellalio.fuwan.widget.CustomLoadMoreView;

import java.util.ArrayList;

/**
 * 提前竞拍: the lots of the auction session {@code zid}; a lot opens its details.
 */
@Route(path = RoutePath.EarlyShootingActivity)
public class EarlyShootingActivity extends BaseActivity<EarlyShootingPresenter, IEarlyShootingView> implements IEarlyShootingView {

    @Autowired
    int zid;
    @Autowired
    String title;
    private SmartRefreshLayout refreshLayout;
    private BaseQuickAdapter<GoodsListEntity.DataDTO, BaseViewHolder> mAdapter;
    /**
     * page is the page requested last; lastPage is taken from the latest non-empty answer.
     */
    private int lastPage, page;

    @Override
    protected void initViews() {
        setAbContentView(R.layout.activity_early_shooting);
        // Injection must run before title and zid are read below and before loadBaseData sends
        // zid.
        ARouter.getInstance().inject(this);
        // Falls back to the early_shooting string when no title was passed.
        setTitleText(TextUtils.isEmpty(title) ? getResources().getString(R.string.early_shooting) : title);
        refreshLayout = findViewById(R.id.refresh_layout);
        // Paging is left to the adapter's load-more, so the refresh layout only handles pull-down.
        refreshLayout.setEnableLoadMore(false);
        refreshLayout.setOnRefreshListener(refreshLayout -> loadBaseData());

        RecyclerView rvData = findViewById(R.id.rv_data);
        rvData.setLayoutManager(new GridLayoutManager(this, 2));
        mAdapter = new BaseQuickAdapter<GoodsListEntity.DataDTO, BaseViewHolder>(R.layout.item_early_shooting) {
            @Override
            protected void convert(BaseViewHolder helper, GoodsListEntity.DataDTO item) {
                HImageLoader.loadImage(mContext, item.mainThumb, helper.getView(R.id.iv_good_img));
                helper.setText(R.id.tv_good_title, item.goodsname);
                helper.setText(R.id.tv_sub_title, item.subtitle);
                helper.setText(R.id.tv_shoot_immediately, SpannableStringUtils.getBuilder("立即抢拍").setUnderline().create());
                // Example: turnPrice 99 shows as ￥99.
                helper.setText(R.id.tv_good_price, SpannableStringUtils.getBuilder("￥").append(item.turnPrice).create());
            }
        };
        rvData.setAdapter(mAdapter);
        mAdapter.setOnItemClickListener((adapter, view, position) -> ARouter.getInstance()
                .build(RoutePath.EarlyGoodDetailsActivity)
                .withInt("id", mAdapter.getItem(position).id)
                .withInt("zid", zid)
                .navigation());
        mAdapter.setLoadMoreView(new CustomLoadMoreView.Builder(this).setLoadEndText("没有更多了哦~").build());
        mAdapter.setOnLoadMoreListener(() -> {
            // ++page increments before the call, so with page 1 and lastPage 3 page 2 is requested
            // and page now records it.
            if (lastPage <= page) {
                mAdapter.loadMoreEnd();
            } else {
                mPresenter.goodsList(zid, ++page);
            }
        }, rvData);
        loadBaseData();
    }

    @Override
    public void loadBaseData() {
        page = 1;
        mPresenter.goodsList(zid, page);
    }

    @Override
    protected Class<EarlyShootingPresenter> getPresenterClass() {
        return EarlyShootingPresenter.class;
    }

    @Override
    protected Class<IEarlyShootingView> getViewClass() {
        return IEarlyShootingView.class;
    }

    @Override
    public void goodsListSuccess(GoodsListEntity entity) {
        refreshLayout.finishRefresh();
        // A null or empty list on page 1 clears the rows and switches the screen state; on a later
        // page it only ends load-more and leaves lastPage and the rows as they are.
        if (entity.data == null || entity.data.size() == 0) {
            if (page == 1) {
                mAdapter.setNewData(new ArrayList<>());
                bindUiStatus(4);
            } else {
                mAdapter.loadMoreEnd();
            }
            return;
        }
        bindUiStatus(6);
        lastPage = entity.lastPage;
        if (page == 1) {
            mAdapter.setNewData(entity.data);
        } else {
            mAdapter.addData(entity.data);
            mAdapter.loadMoreComplete();
        }
        // Example: a single-page result (lastPage 1) ends load-more at once, so the adapter never
        // asks for page 2.
        if (lastPage <= page) {
            mAdapter.loadMoreEnd();
        }
    }

    // This screen requests no face match or margin entry; their answers have nothing to do here.
    @Override
    public void serarchFaceSuccess(GoodsListEntity.DataDTO goods, String img, String sfId) {
    }

    @Override
    public void deductMarginEntrySuccess() {
    }

    /**
     * Of the margin-entry answers only the failure has an effect, shown as a toast of its message.
     */
    @Override
    public void deductMarginEntryFail(String message) {
        toast(message);
    }
}
