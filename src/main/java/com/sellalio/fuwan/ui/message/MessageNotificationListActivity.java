/*
 * A paged list of system notifications. loadBaseData resets to page 1 and asks the presenter,
 * which answers through messageSuccess: page 1 replaces the adapter's data and later pages are
 * appended. Pull-to-refresh runs loadBaseData again. Reaching the end of the list fires the
 * adapter's load-more listener, which requests the next page only while page is below the lastPage
 * the server last reported. Tapping a row or its details button opens the details screen with that
 * item's id.
 */
package com.sellalio.fuwan.ui.message;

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
import com.sellalio.fuwan.entity.MessageEntity;
import com.sellalio.fuwan.presenter.MessageNotificationListPresenter;
import com.sellalio.fuwan.view.IMessageNotificationListView;
import com.sellalio.fuwan.widget.CustomLoadMoreView;

import java.util.ArrayList;

/**
 * 消息通知列表
 */
@Route(path = "/message/MessageNotificationListActivity")
public class MessageNotificationListActivity extends BaseActivity<MessageNotificationListPresenter, IMessageNotificationListView> implements IMessageNotificationListView {
    @BindView(R.id.rv_data)
    RecyclerView rvData;
    @BindView(R.id.refreshLayout)
    SmartRefreshLayout refreshLayout;

    private BaseQuickAdapter<MessageEntity.DataDTO, BaseViewHolder> mAdapter;
    /**
     * Last page number from the latest non-empty response; it is 0 until one arrives, so an early
     * load-more event ends loading at once.
     */
    private int lastPage;
    /**
     * The page most recently requested, counted from 1.
     */
    private int page;

    @Override
    protected void initViews() {
        setAbContentView(R.layout.activity_message_notification_list);
        ButterKnife.bind(this);
        ARouter.getInstance().inject(this);
        setTitleText("系统通知");
        refreshLayout.setRefreshHeader(new ClassicsHeader(this).setDrawableArrowSize(12).
                setPrimaryColorId(R.color.transparent).setAccentColorId(R.color.color_D51E02)
                .setEnableLastTime(false));
        refreshLayout.setRefreshFooter(new ClassicsFooter(this).setDrawableArrowSize(12).
                setPrimaryColorId(R.color.transparent).setAccentColorId(R.color.color_D51E02));
        // Loading more is driven by the adapter's own listener, not by the refresh layout's
        // footer.
        refreshLayout.setEnableLoadMore(false);
        refreshLayout.setEnableOverScrollBounce(false);//关闭越界回弹功能
        refreshLayout.setEnableOverScrollDrag(false);
        refreshLayout.setOnRefreshListener(refreshLayout -> loadBaseData());
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(this);
        linearLayoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        rvData.setLayoutManager(linearLayoutManager);
        initAdapter();
        loadBaseData();
    }

    @Override
    public void loadBaseData() {
        page = 1;
        mPresenter.getMessage(page);
    }

    private void initAdapter() {
        // Fills one row from a message and registers tv_check_details as a child view, so its
        // clicks reach the item-child listener below.
        mAdapter = new BaseQuickAdapter<MessageEntity.DataDTO, BaseViewHolder>(R.layout.item_message_notification_list) {
            @Override
            protected void convert(BaseViewHolder baseViewHolder, MessageEntity.DataDTO data) {
                baseViewHolder.setText(R.id.tv_content, data.title);
                baseViewHolder.setText(R.id.tv_date, data.createdAt);
                baseViewHolder.addOnClickListener(R.id.tv_check_details);
            }
        };
        rvData.setAdapter(mAdapter);
        mAdapter.setLoadMoreView(new CustomLoadMoreView.Builder(this)
                .setLoadEndText("已经划到最底下了哦~")
                .build());
        View emptyView = LayoutInflater.from(this).inflate(R.layout.layout_view_empty, null);
        ImageView imgEmpty = emptyView.findViewById(R.id.view_empty_no_data_img);
        imgEmpty.setImageResource(R.drawable.icon_no_content);
        TextView tvContentEmpty = emptyView.findViewById(R.id.view_empty_no_data_txt);
        tvContentEmpty.setText("暂无通知");
        mAdapter.setEmptyView(emptyView);

        // The row and its details button both open the same details screen; position indexes the
        // adapter's current data.
        mAdapter.setOnItemChildClickListener(new BaseQuickAdapter.OnItemChildClickListener() {
            @Override
            public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
                MessageEntity.DataDTO dataDTO = mAdapter.getItem(position);
                ARouter.getInstance().build("/message/MessageDetailsActivity")
                        .withInt("id", dataDTO.id)
                        .navigation();
            }
        });
        mAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                MessageEntity.DataDTO dataDTO = mAdapter.getItem(position);
                ARouter.getInstance().build("/message/MessageDetailsActivity")
                        .withInt("id", dataDTO.id)
                        .navigation();
            }
        });
        // Example: with lastPage 3, successive load-more events request pages 2 and 3; once page
        // is 3, the next event ends loading without a request.
        mAdapter.setOnLoadMoreListener(() -> {
            if (lastPage <= page) {
                mAdapter.loadMoreComplete();
                mAdapter.loadMoreEnd();
            } else {
                // page moves forward before the request, so messageSuccess sees the page the data
                // belongs to; an empty reply still leaves page advanced.
                ++page;
                mPresenter.getMessage(page);
            }
        }, rvData);
    }

    @Override
    protected Class getPresenterClass() {
        return MessageNotificationListPresenter.class;
    }

    @Override
    protected Class getViewClass() {
        return IMessageNotificationListView.class;
    }

    @Override
    public void messageSuccess(MessageEntity data) {
        // Runs for every result, so the refresh spinner stops whichever page answered.
        refreshLayout.finishRefresh();
        // Runs for any page. An empty response ends loading and leaves lastPage unchanged; on
        // page 1 it replaces whatever is listed with an empty list and shows the empty view.
        if (data == null || data.data == null || data.data.size() == 0) {
            mAdapter.loadMoreComplete();
            mAdapter.loadMoreEnd();
            if (page == 1) {
                mAdapter.setNewData(new ArrayList<>());
                mAdapter.notifyDataSetChanged();
            }
            return;
        }
        lastPage = data.lastPage;
        // Example: page 2 with lastPage 2 ends loading; page 1 with lastPage 3 turns load-more
        // back on.
        if (lastPage <= page) {
            mAdapter.loadMoreEnd();
        } else {
            mAdapter.setEnableLoadMore(true);
        }
        // A refresh (page 1) replaces the list and drops pages loaded before it; later pages are
        // appended and close the pending load-more.
        if (page == 1) {
            mAdapter.setNewData(data.data);
        } else {
            mAdapter.addData(data.data);
            mAdapter.loadMoreComplete();
        }
        mAdapter.notifyDataSetChanged();
    }
}
