/*
 * Lists activity notices in pages. The first load or a pull-to-refresh fetches page 1, scrolling
 * to the bottom asks for the next page until lastPage, and tapping a row fetches that notice's
 * detail. The presenter replies through noticeListSuccess, which picks between replace, append,
 * the empty state and the end of the list. It also replies through noticeDetailSuccess, which
 * opens the web-content screen with the text.
 */
package com.sellalio.fuwan.ui.mine;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.alibaba.android.arouter.launcher.ARouter;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.sellalio.common.base.BaseActivity;
import com.sellalio.fuwan.R;
import com.sellalio.fuwan.entity.NoticeDetailEntity;
import com.sellalio.fuwan.entity.NoticeListEntity;
import com.sellalio.fuwan.presenter.mine.ActLatestPresenter;
import com.sellalio.fuwan.ui.RoutePath;
import com.sellalio.fuwan.view.mine.IActLatestView;
import com.sellalio.fuwan.widget.CustomLoadMoreView;

import java.util.ArrayList;

/**
 * 最新活动: the activity notices, paged like the auction rules; a row opens its text.
 */
@Route(path = RoutePath.LatestActivity)
public class LatestActivity extends BaseActivity<ActLatestPresenter, IActLatestView> implements IActLatestView {

    private SmartRefreshLayout refreshLayout;
    private BaseQuickAdapter<NoticeListEntity.DataDTO, BaseViewHolder> mAdapter;
    /**
     * page is the page last requested, and lastPage comes from the latest non-empty reply.
     * lastPage starts at 0, so a load-more that fires before any reply simply ends the list
     * instead of requesting page 2.
     */
    private int lastPage, page;

    @Override
    protected void initViews() {
        // Reuses the auction-rules screen layout, and the rows use the rules item layout and its
        // ids.
        setAbContentView(R.layout.activity_auction_rules);
        setTitleText("最新活动");
        refreshLayout = findViewById(R.id.refreshLayout);
        // The refresh layout's pull-up loading is off; paging comes from the adapter's load-more
        // instead.
        refreshLayout.setEnableLoadMore(false);
        refreshLayout.setOnRefreshListener(refreshLayout -> loadBaseData());

        RecyclerView rvData = findViewById(R.id.rv_data);
        rvData.setLayoutManager(new LinearLayoutManager(this));
        mAdapter = new BaseQuickAdapter<NoticeListEntity.DataDTO, BaseViewHolder>(R.layout.item_auction_rules) {
            @Override
            protected void convert(BaseViewHolder helper, NoticeListEntity.DataDTO item) {
                helper.setText(R.id.tv_rules_title, item.title);
                helper.setText(R.id.tv_rules_time, item.createdAt);
                helper.setText(R.id.tv_rules_content, item.jianjie);
            }
        };
        rvData.setAdapter(mAdapter);
        mAdapter.setLoadMoreView(new CustomLoadMoreView.Builder(this).setLoadEndText("没有更多了哦~").build());
        mAdapter.setOnLoadMoreListener(() -> {
            // Example: with lastPage 3, once page 3 is shown the next scroll ends the list instead
            // of asking for page 4.
            if (lastPage <= page) {
                mAdapter.loadMoreEnd();
            } else {
                // page is raised before the request, so the reply handler treats the result as
                // that page and appends it.
                mPresenter.noticeList(++page);
            }
        }, rvData);
        mAdapter.setOnItemClickListener((adapter, view, position) -> mPresenter.noticeDetail(mAdapter.getItem(position).id));
        loadBaseData();
    }

    @Override
    public void loadBaseData() {
        page = 1;
        mPresenter.noticeList(page);
    }

    @Override
    protected Class<ActLatestPresenter> getPresenterClass() {
        return ActLatestPresenter.class;
    }

    @Override
    protected Class<IActLatestView> getViewClass() {
        return IActLatestView.class;
    }

    @Override
    public void noticeListSuccess(NoticeListEntity entity) {
        refreshLayout.finishRefresh();
        // An empty first page clears the list and passes 4 to bindUiStatus. An empty later page
        // only ends load-more.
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
        // This check runs after the data is added, so the last page shows the end text instead of
        // triggering another load.
        if (lastPage <= page) {
            mAdapter.loadMoreEnd();
        }
    }

    @Override
    public void noticeDetailSuccess(NoticeDetailEntity entity) {
        ARouter.getInstance()
                .build("/web/WebContentActivity")
                .withString("title", "最新活动")
                .withString("contentTitle", entity.title)
                .withString("content", entity.contents)
                .withString("date", entity.createdAt)
                .navigation();
    }
}
