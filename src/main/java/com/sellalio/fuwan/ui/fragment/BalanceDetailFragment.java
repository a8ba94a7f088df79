/*
 * Lists the user's balance records page by page. onResume resets to page 1 and asks the presenter
 * for all types (0). balanceLogapp replaces the list on page 1 and appends otherwise, and stores
 * lastPage. The load-more listener compares lastPage with page to decide whether to ask for page +
 * 1 or to end. page is shared between request and response, so each response is applied as the
 * page last requested.
 */
package com.sellalio.fuwan.ui.fragment;

import android.view.LayoutInflater;

import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.sellalio.common.base.BaseFragment;
import com.sellalio.fuwan.R;
import com.sellalio.fuwan.entity.BalanceLogappEntity;
import com.sellalio.fuwan.presenter.fragment.BalanceDetailPresenter;
import com.sellalio.fuwan.view.fragment.IBalanceDetailView;

/**
 * 余额明细（balance_logapp），分页加载
 */
public class BalanceDetailFragment extends BaseFragment<BalanceDetailPresenter, IBalanceDetailView> implements IBalanceDetailView {

    private BaseQuickAdapter<BalanceLogappEntity.DataDTO, BaseViewHolder> mAdapter;
    /**
     * Pages start at 1. lastPage stays 0 until the first response, so a load-more before then just
     * ends.
     */
    private int page = 1;
    private int lastPage;

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_balance_detail;
    }

    @Override
    protected void initView() {
        initUiStatus(mRootView.findViewById(R.id.ll_content));
        RecyclerView rvData = mRootView.findViewById(R.id.rv_data);
        rvData.setLayoutManager(new LinearLayoutManager(getContext()));
        mAdapter = new BaseQuickAdapter<BalanceLogappEntity.DataDTO, BaseViewHolder>(R.layout.item_balance_detail) {
            @Override
            protected void convert(BaseViewHolder helper, BalanceLogappEntity.DataDTO item) {
                helper.setText(R.id.tv_title, item.content);
                helper.setText(R.id.tv_date, item.createdAt);
                // type 1 is income, shown with the income color and "+"; any other type is shown
                // with "-". For example, money "12.50" with type 1 shows "+12.50元".
                boolean income = item.type == 1;
                helper.setTextColor(R.id.tv_money, ContextCompat.getColor(mContext, income ? R.color.color_D51E02 : R.color.color_434343));
                helper.setText(R.id.tv_money, String.format(income ? "+%s元" : "-%s元", item.money));
            }
        };
        rvData.setAdapter(mAdapter);
        mAdapter.setEmptyView(LayoutInflater.from(getContext()).inflate(R.layout.layout_view_empty, null));
        mAdapter.setOnLoadMoreListener(() -> {
            if (lastPage <= page) {
                mAdapter.loadMoreEnd();
            } else {
                // Incremented before the call, so the response sees page > 1 and appends.
                mPresenter.balanceLogapp(++page, 0);
            }
        }, rvData);
    }

    /**
     * onResume loads, so each return to this tab shows the latest records.
     */
    @Override
    protected void initData() {
    }

    /**
     * types 0：全部记录
     */
    @Override
    public void onResume() {
        super.onResume();
        // Resetting page makes the next response replace the list instead of appending to it.
        page = 1;
        mPresenter.balanceLogapp(page, 0);
    }

    @Override
    public void balanceLogapp(BalanceLogappEntity entity) {
        lastPage = entity.lastPage;
        if (page == 1) {
            mAdapter.setNewData(entity.data);
        } else {
            mAdapter.addData(entity.data);
            mAdapter.loadMoreComplete();
        }
        // Also checked after each response, so a one-page result ends load-more at once.
        if (lastPage <= page) {
            mAdapter.loadMoreEnd();
        }
    }

    @Override
    protected Class<BalanceDetailPresenter> getPresenterClass() {
        return BalanceDetailPresenter.class;
    }

    @Override
    protected Class<IBalanceDetailView> getViewClass() {
        return IBalanceDetailView.class;
    }
}
