package com.sellalio.fuwan.ui.sharerewards;

import android.view.LayoutInflater;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.sellalio.fuwan.R;
import com.sellalio.fuwan.entity.InviteReturnsDetailedEntity;
import com.sellalio.fuwan.widget.CustomLoadMoreView;

import java.util.List;

/**
 * Rows of returns (收益明细, 转售收益详情, 奖励统计详情): the friend and the goods, the order time and
 * price, and the commission it earned.
 */
public class InviteReturnsAdapter extends BaseQuickAdapter<InviteReturnsDetailedEntity.DataDTO, BaseViewHolder> {

    public InviteReturnsAdapter() {
        super(R.layout.item_invite_returns);
    }

    @Override
    protected void convert(BaseViewHolder helper, InviteReturnsDetailedEntity.DataDTO item) {
        helper.setText(R.id.tv_title, item.nickname + " · " + item.goodsName);
        helper.setText(R.id.tv_date, item.createdAt);
        helper.setText(R.id.tv_price, "订单金额 ¥" + item.turnPrice);
        helper.setText(R.id.tv_money, "+" + item.commission);
    }

    /** Shows the adapter's rows in rvData; the footer asks the listener for the next page. */
    static void attach(BaseQuickAdapter<?, ?> adapter, RecyclerView rvData, RequestLoadMoreListener loadMore) {
        rvData.setLayoutManager(new LinearLayoutManager(rvData.getContext()));
        rvData.setAdapter(adapter);
        adapter.setLoadMoreView(new CustomLoadMoreView.Builder(rvData.getContext()).setLoadEndText("没有更多了哦~").build());
        adapter.setOnLoadMoreListener(loadMore, rvData);
        adapter.setEmptyView(LayoutInflater.from(rvData.getContext()).inflate(R.layout.layout_view_empty, null));
    }

    /** Page 1 replaces the rows, later pages append; the last page ends the loading. */
    static <T> void showPage(BaseQuickAdapter<T, ?> adapter, int page, int lastPage, List<T> data) {
        if (page == 1) {
            adapter.setNewData(data);
        } else {
            adapter.addData(data);
        }
        if (page >= lastPage) {
            adapter.loadMoreEnd();
        } else {
            adapter.loadMoreComplete();
        }
    }
}
