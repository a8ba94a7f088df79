/*
 * Lists goods for the injected zid and type in a two-column grid, fetched page by page from
 * ElectricityPresenter. loadBaseData restarts at page 1 and runs both at start and on
 * pull-to-refresh. The adapter's load-more listener requests the next page while page is below
 * lastPage. goodsListSuccess receives every page, replacing the list on page 1 and appending
 * otherwise, and updates lastPage from the response. Tapping an item opens its details with the
 * item id and the same zid.
 */
package com.sellalio.fuwan.ui.good.electricity;

import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.alibaba.android.arouter.facade.annotation.Autowired;
import com.alibaba.android.arouter.facade.annotation.Route;
import com.alibaba.android.arouter.launcher.ARouter;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.footer.ClassicsFooter;
import com.scwang.smartrefresh.layout.header.ClassicsHeader;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;
import com.sellalio.common.base.BaseActivity;
import com.sellalio.common.uitls.StatusBarUtil;
import com.sellalio.fuwan.HImageLoader;
import com.sellalio.fuwan.R;
import com.sellalio.fuwan.entity.GoodsListEntity;
import com.sellalio.fuwan.presenter.order.ElectricityPresenter;
import com.sellalio.fuwan.utils.SpannableStringUtils;
import com.sellalio.fuwan.view.order.IElectricityView;
import com.sellalio.fuwan.widget.CustomLoadMoreView;

import java.util.ArrayList;

/**
 * 商品展厅
 */
@Route(path = "/ui/good/electricity/ElectricityActivity")
public class ElectricityActivity extends BaseActivity<ElectricityPresenter, IElectricityView> implements IElectricityView {

    @BindView(R.id.rv_data)
    RecyclerView rvData;
    @BindView(R.id.refresh_layout)
    SmartRefreshLayout refreshLayout;

    private BaseQuickAdapter<GoodsListEntity.DataDTO, BaseViewHolder> mAdapter;
    /**
     * Last page number from the most recent non-empty response; it stays 0 until the first one
     * arrives.
     */
    private int lastPage;
    /**
     * Page most recently requested; goodsListSuccess uses it to choose between replacing and
     * appending.
     */
    private int page;
    @Autowired
    int zid;
    @Autowired
    int type = 1;
    @Autowired
    String title;

    @Override
    protected void initViews() {
        setAbContentView(R.layout.activity_electricity);
        ButterKnife.bind(this);
        ARouter.getInstance().inject(this);
        // An empty or missing title falls back to the early_shooting string.
        if (TextUtils.isEmpty(title)) {
            setTitleText(getResources().getString(R.string.early_shooting));
        } else {
            setTitleText(title);
        }
        setTopLineGone();
        refreshLayout.setRefreshHeader(new ClassicsHeader(this).setDrawableArrowSize(12)
                .setPrimaryColorId(R.color.transparent)
                .setAccentColorId(R.color.color_D51E02)
                .setEnableLastTime(false));
        refreshLayout.setRefreshFooter(new ClassicsFooter(this).setDrawableArrowSize(12)
                .setPrimaryColorId(R.color.transparent)
                .setAccentColorId(R.color.color_D51E02));
        // The refresh layout's own load-more is off; paging goes through the adapter's load-more
        // listener instead.
        refreshLayout.setEnableLoadMore(false);
        refreshLayout.setEnableOverScrollBounce(false);//仿苹果回弹
        refreshLayout.setEnableOverScrollDrag(false);
        // Pull-to-refresh reloads from page 1 through loadBaseData.
        refreshLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(RefreshLayout refreshLayout) {
                loadBaseData();
            }
        });
        initAdapter();

        loadBaseData();
    }

    @Override
    public void loadBaseData() {
        // Resetting page first makes goodsListSuccess replace the list rather than append to it.
        page = 1;
        mPresenter.goodsList(zid, type, page);
    }

    @Override
    protected void initStatusBar() {
        //设置白色状态栏
        StatusBarUtil.setColorForSwipeBack(this,
                getResources().getColor(R.color.color_ffffff), 0);
        StatusBarUtil.StatusBarLightMode(this, true);
    }

    private void initAdapter() {
        GridLayoutManager mLayoutManager = new GridLayoutManager(this, 2);
        mLayoutManager.setOrientation(RecyclerView.VERTICAL);
        //设置布局管理
        rvData.setLayoutManager(mLayoutManager);
        // Each row binds one GoodsListEntity.DataDTO to item_electricity; the title is set only
        // when it is non-empty.
        mAdapter = new BaseQuickAdapter<GoodsListEntity.DataDTO, BaseViewHolder>(R.layout.item_electricity) {
            @Override
            protected void convert(BaseViewHolder helper, GoodsListEntity.DataDTO item) {
                HImageLoader.loadImage(mContext, item.mainThumb, helper.getView(R.id.iv_good_img));
                if (!TextUtils.isEmpty(item.goodsname))
                    helper.setText(R.id.tv_good_title, item.goodsname);
                // The subtitle is set to an empty string when missing, so a recycled row does not
                // keep another item's subtitle.
                if (!TextUtils.isEmpty(item.subtitle))
                    helper.setText(R.id.tv_sub_title, item.subtitle);
                else helper.setText(R.id.tv_sub_title, "");
                helper.setText(R.id.tv_shoot_immediately, SpannableStringUtils.getBuilder("立即购买").setUnderline().create());
                // The price shows as ￥ followed by turnPrice, for example ￥100.
                helper.setText(R.id.tv_good_price, SpannableStringUtils.getBuilder("￥").append(item.turnPrice).create());

            }
        };
        rvData.setAdapter(mAdapter);
        mAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                // The clicked item's id and this list's zid are passed to the details route.
                GoodsListEntity.DataDTO data = mAdapter.getItem(position);
                ARouter.getInstance().build("/ui/good/electricity/ElectricityDetailsActivity").withInt("id", data.id)
                        .withInt("zid", zid).navigation();
            }
        });
        // The end text 没有更多了哦~ appears once loadMoreEnd is called.
        mAdapter.setLoadMoreView(new CustomLoadMoreView.Builder(this).setLoadEndText("没有更多了哦~").build());
        mAdapter.setOnLoadMoreListener(() -> {
            // With lastPage 3, page 3 ends loading, while page 2 moves to 3 and requests it.
            if (lastPage <= page) {
                mAdapter.loadMoreEnd();
            } else {
                page += 1;
                mPresenter.goodsList(zid, type, page);
            }
        }, rvData);

    }

    @Override
    protected Class<ElectricityPresenter> getPresenterClass() {
        return ElectricityPresenter.class;
    }

    @Override
    protected Class<IElectricityView> getViewClass() {
        return IElectricityView.class;
    }


    /**
     * A null or empty result turns load-more off; on page 1 it also clears the list and switches
     * the status view, a later page keeps the rows already shown.
     */
    @Override
    public void goodsListSuccess(GoodsListEntity goodsListEntity) {
        // The refresh indicator is stopped on every response, whether empty or not.
        refreshLayout.finishRefresh();
        if (goodsListEntity == null || goodsListEntity.data == null || goodsListEntity.data.size() == 0) {
            mAdapter.setEnableLoadMore(false);
            mAdapter.loadMoreComplete();
            mAdapter.loadMoreEnd();
            if (page == 1) {
                mAdapter.setNewData(new ArrayList<>());
                mAdapter.notifyDataSetChanged();
                bindUiStatus(4);
            }
            return;
        }
        bindUiStatus(6);
        lastPage = goodsListEntity.lastPage;
        // On page 1 with lastPage 1, loading is marked finished. Otherwise load-more is switched
        // back on, since an earlier empty result may have turned it off.
        if (lastPage <= page) {
            mAdapter.loadMoreEnd();
        } else {
            mAdapter.setEnableLoadMore(true);
        }
        if (page == 1) {
            mAdapter.setNewData(goodsListEntity.data);
        } else {
            // Later pages are appended, then the load-more state is released so the next page can
            // be requested.
            mAdapter.addData(goodsListEntity.data);
            mAdapter.loadMoreComplete();
        }

        mAdapter.notifyDataSetChanged();
    }

}
