/*
 * Shows a paged, pull-to-refresh list of notices under the auction rules title, and opens a web
 * page with one notice's detail when a row is tapped. initViews sets up the refresh layout and the
 * adapter, then loadBaseData asks the presenter for page 1. The list result arrives in the view
 * callback noticeListSuccess, which replaces or appends rows depending on the shared page counter
 * and stores lastPage for the adapter's load-more listener. A row tap asks the presenter for the
 * detail, and noticeDetailSuccess routes its fields to a web content screen.
 */
package com.sellalio.fuwan.ui.mine;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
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
import com.sellalio.fuwan.R;
import com.sellalio.fuwan.entity.NoticeDetailEntity;
import com.sellalio.fuwan.entity.NoticeListEntity;
import com.sellalio.fuwan.presenter.mine.AuctionRulesPresenter;
import com.sellalio.fuwan.view.mine.IAuctionRulesView;
import com.sellalio.fuwan.widget.CustomLoadMoreView;

import java.util.ArrayList;

/**
 * 拍卖规则
 */
@Route(path = "/mine/AuctionRulesActivity")
public class AuctionRulesActivity extends BaseActivity<AuctionRulesPresenter, IAuctionRulesView>
        implements IAuctionRulesView {

    @BindView(R.id.rv_data)
    RecyclerView rvData;
    @BindView(R.id.refreshLayout)
    SmartRefreshLayout refreshLayout;

    /**
     * page is the 1-based number of the last page requested; lastPage is the page count from the
     * last non-empty result. Both start at 0, so until a result sets lastPage the load-more check
     * treats the list as complete.
     */
    private int lastPage, page;

    private BaseQuickAdapter<NoticeListEntity.DataDTO, BaseViewHolder> mAdapter;

    @Override
    protected void initViews() {
        setAbContentView(R.layout.activity_auction_rules);
        // Binding must follow setAbContentView so that rv_data and refreshLayout are already in
        // the view tree; both fields are used a few lines below.
        ButterKnife.bind(this);
        ARouter.getInstance().inject(this);

        setTitleText(getResources().getString(R.string.auction_rules));

        //下拉刷新
        refreshLayout.setRefreshHeader(new ClassicsHeader(this).setDrawableArrowSize(12)
                .setPrimaryColorId(R.color.transparent).setAccentColorId(R.color.color_D51E02).setEnableLastTime(false));
        //上拉加载更多
        refreshLayout.setRefreshFooter(new ClassicsFooter(this).setDrawableArrowSize(12)
                .setPrimaryColorId(R.color.transparent).setAccentColorId(R.color.color_D51E02));
        // The refresh footer's own load more stays off; paging is driven only by the adapter's
        // load-more listener set in initAdapter.
        refreshLayout.setEnableLoadMore(false);
        //取消越界回弹
        refreshLayout.setEnableOverScrollBounce(false);
        //取消越界拖动
        refreshLayout.setEnableOverScrollDrag(false);
        //监听下拉刷新
        refreshLayout.setOnRefreshListener(refreshLayout -> {
            // A pull restarts at page 1, so the result replaces the rows instead of appending, and
            // noticeListSuccess stops the refresh spinner.
            loadBaseData();
        });

        initAdapter();
        // The first request runs after initAdapter, so mAdapter already exists when
        // noticeListSuccess uses it.
        loadBaseData();
    }

    @Override
    public void loadBaseData() {
        // page is reset before the request because noticeListSuccess reads it to choose between
        // replacing and appending.
        page = 1;
        mPresenter.noticeList(page);
    }

    private void initAdapter() {
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(this);
        linearLayoutManager.setOrientation(RecyclerView.VERTICAL);
        rvData.setLayoutManager(linearLayoutManager);

        mAdapter = new BaseQuickAdapter<NoticeListEntity.DataDTO, BaseViewHolder>(
                R.layout.item_auction_rules) {
            @Override
            protected void convert(BaseViewHolder helper, NoticeListEntity.DataDTO item) {

                helper.setText(R.id.tv_rules_title, item.title);
                helper.setText(R.id.tv_rules_time, item.createdAt);
                helper.setText(R.id.tv_rules_content, item.jianjie);
            }
        };

        rvData.setAdapter(mAdapter);

        // 加载更多
        mAdapter.setLoadMoreView(new CustomLoadMoreView.Builder(this).setLoadEndText("没有更多了哦~").build());
        mAdapter.setOnLoadMoreListener(() -> {
            // The pre-increment raises page before the request, so the response is read as that
            // page. Example: with lastPage 3 and page 1, this requests page 2, then page 3; at
            // page 3, 3 <= 3 ends loading.
            if (lastPage <= page) {
                // 数据全部加载完毕
                mAdapter.loadMoreEnd();
            } else {
                // 请求下一页
                mPresenter.noticeList(++page);
            }
        }, rvData);

        mAdapter.setOnItemClickListener((adapter, view, position) -> {
            NoticeListEntity.DataDTO item = mAdapter.getItem(position);
            // The tap only fetches the detail by id; navigation happens later in
            // noticeDetailSuccess.
            mPresenter.noticeDetail(item.id);
        });

        // The adapter shows this view while its data list is empty, for example after an empty
        // first page clears the rows.
        View view = LayoutInflater.from(this).inflate(R.layout.layout_view_empty, null);
        ImageView imgView = view.findViewById(R.id.view_empty_no_data_img);
        TextView txtView = view.findViewById(R.id.view_empty_no_data_txt);
        imgView.setImageResource(R.drawable.icon_car_empty);
        txtView.setText("空空如也");
        mAdapter.setEmptyView(view);
    }

    @Override
    protected Class getPresenterClass() {
        return AuctionRulesPresenter.class;
    }

    @Override
    protected Class getViewClass() {
        return IAuctionRulesView.class;
    }

    @Override
    public void noticeListSuccess(NoticeListEntity entity) {
        // Runs for both refresh and load-more results, so a pending pull always stops here.
        refreshLayout.finishRefresh();
        bindUiStatus(6);

        // A null or empty result turns off load more on any page; only on page 1 does it clear
        // the list, so a later empty page keeps the rows already shown.
        if (entity == null || entity.data == null || entity.data.size() == 0) {
            mAdapter.setEnableLoadMore(false);
            mAdapter.loadMoreComplete();
            mAdapter.loadMoreEnd();
            if (page == 1) {
                mAdapter.setNewData(new ArrayList<>());
                mAdapter.notifyDataSetChanged();
            }
            return;
        }

        // Example: if page 2 returns lastPage 2, loading ends; if it returns lastPage 5, load more
        // is enabled so the listener requests page 3 on the next scroll.
        this.lastPage = entity.lastPage;
        if (lastPage <= page) {
            // 数据全部加载完毕
            mAdapter.loadMoreEnd();
        } else {
            mAdapter.setEnableLoadMore(true);
        }

        if (page == 1) {
            // On page 1 the rows are replaced, which drops any rows left from before a refresh.
            mAdapter.setNewData(entity.data);
        } else {
            mAdapter.addData(entity.data);
            // Clears the adapter's loading state so a later scroll can trigger the next page.
            mAdapter.loadMoreComplete();
        }

        mAdapter.notifyDataSetChanged();
    }

    @Override
    public void noticeDetailSuccess(NoticeDetailEntity entity) {
        // The screen title is a fixed label; the heading, body and date come from the fetched
        // notice.
        ARouter.getInstance()
                .build("/web/WebContentActivity")
                .withString("title", "拍卖规则")
                .withString("contentTitle", entity.title)
                .withString("content", entity.contents)
                .withString("date", entity.createdAt)
                .navigation();

    }
}
