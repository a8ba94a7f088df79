/*
 * Paged list of commission rows. loadBaseData resets to page 1 and the list footer asks for the
 * next page. Each reply goes through InviteReturnsAdapter.showPage, which replaces or appends rows
 * and ends loading at lastPage.
 */
package com.sellalio.fuwan.ui.sharerewards;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.sellalio.common.base.BaseActivity;
import com.sellalio.fuwan.R;
import com.sellalio.fuwan.entity.InviteReturnsDetailedEntity;
import com.sellalio.fuwan.presenter.sharerewards.InviteReturnsDetailedPresenter;
import com.sellalio.fuwan.ui.RoutePath;
import com.sellalio.fuwan.view.sharerewards.IInviteReturnsDetailedView;

/**
 * 收益明细: the commissions earned on the invited friends' orders, newest first, page by page.
 */
@Route(path = RoutePath.InviteReturnsDetailedActivity)
public class InviteReturnsDetailedActivity extends BaseActivity<InviteReturnsDetailedPresenter, IInviteReturnsDetailedView> implements IInviteReturnsDetailedView {

    private final InviteReturnsAdapter mAdapter = new InviteReturnsAdapter();
    /**
     * page holds the number of the most recently requested page and is read when its reply
     * arrives.
     */
    private int page;

    @Override
    protected void initViews() {
        setAbContentView(R.layout.activity_invite_returns_detailed);
        setTitleText("收益明细");
        // ++page advances the counter before the request, so showPage sees the page number of the
        // reply it is showing.
        InviteReturnsAdapter.attach(mAdapter, findViewById(R.id.rv_data), () -> mPresenter.shareOrderList(++page));
        loadBaseData();
    }

    @Override
    public void loadBaseData() {
        bindUiStatus(1);
        // Resetting to 1 makes the next reply replace the rows instead of appending to them.
        page = 1;
        mPresenter.shareOrderList(page);
    }

    @Override
    public void inviteFriends(InviteReturnsDetailedEntity entity) {
        InviteReturnsAdapter.showPage(mAdapter, page, entity.lastPage, entity.data);
    }

    @Override
    protected Class getPresenterClass() {
        return InviteReturnsDetailedPresenter.class;
    }

    @Override
    protected Class getViewClass() {
        return IInviteReturnsDetailedView.class;
    }
}
