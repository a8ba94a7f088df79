/*
 * Shows a paged list of returns for the day given in the "times" extra. initViews reads the day,
 * shows it as the title and wires the list to InviteReturnsAdapter with a load-more callback.
 * loadBaseData then asks the presenter for page 1. The presenter answers through
 * rechargeAppDetail, which hands the page, the last page and the rows to
 * InviteReturnsAdapter.showPage.
 */
package com.sellalio.fuwan.ui.sharerewards;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.sellalio.common.base.BaseActivity;
import com.sellalio.fuwan.R;
import com.sellalio.fuwan.entity.RechargeAppDetailEntity;
import com.sellalio.fuwan.presenter.sharerewards.ResaleIncomeDetailPresenter;
import com.sellalio.fuwan.ui.RoutePath;
import com.sellalio.fuwan.view.sharerewards.IResaleIncomeDetailView;

/**
 * 转售收益详情: the friends' orders of the day in the "times" extra (yyyy-MM-dd) and their returns.
 */
@Route(path = RoutePath.ResaleIncomeDetailActivity)
public class ResaleIncomeDetailActivity extends BaseActivity<ResaleIncomeDetailPresenter, IResaleIncomeDetailView> implements IResaleIncomeDetailView {

    private final InviteReturnsAdapter mAdapter = new InviteReturnsAdapter();
    /**
     * The page last requested. rechargeAppDetail reads it when the reply arrives, and both
     * loadBaseData and the load-more callback write it.
     */
    private int page;
    private String times;

    @Override
    protected void initViews() {
        setAbContentView(R.layout.activity_invite_returns_detailed);
        times = getIntent().getStringExtra("times");
        setTitleText(times);
        // ++page advances before the call, so after page 1 the next load-more request asks for
        // page 2.
        InviteReturnsAdapter.attach(mAdapter, findViewById(R.id.rv_data), () -> mPresenter.rechargeappdetail(++page, times));
        loadBaseData();
    }

    @Override
    public void loadBaseData() {
        bindUiStatus(1);
        // Resetting to 1 makes a reload restart the list instead of continuing from the last
        // loaded page.
        page = 1;
        mPresenter.rechargeappdetail(page, times);
    }

    @Override
    public void rechargeAppDetail(RechargeAppDetailEntity entity) {
        InviteReturnsAdapter.showPage(mAdapter, page, entity.lastPage, entity.data);
    }

    @Override
    protected Class getPresenterClass() {
        return ResaleIncomeDetailPresenter.class;
    }

    @Override
    protected Class getViewClass() {
        return IResaleIncomeDetailView.class;
    }
}
