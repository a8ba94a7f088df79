package com.sellalio.fuwan.ui.fragment;

import android.widget.TextView;

import com.sellalio.common.base.BaseFragment;
import com.sellalio.fuwan.R;
import com.sellalio.fuwan.entity.ShareRewardsEntity;
import com.sellalio.fuwan.presenter.fragment.TabShareRewardsPresenter;
import com.sellalio.fuwan.view.fragment.ITabShareRewardsView;

/**
 * Share rewards: the invitation code, invited friends, their orders and the commission earned.
 */
public class TabShareRewardsFragment extends BaseFragment<TabShareRewardsPresenter, ITabShareRewardsView> implements ITabShareRewardsView {

    @Override
    protected void initView() {
        initUiStatus(mRootView.findViewById(R.id.ll_content));
    }

    @Override
    protected void initData() {
        mPresenter.sharelist();
    }

    @Override
    public void shareRewardsSuccess(ShareRewardsEntity entity) {
        setText(R.id.tv_invitation_code, entity.invitationCode);
        setText(R.id.tv_person_num, String.format("%s人", entity.personNum));
        setText(R.id.tv_friend_order_num, String.format("%s单", entity.friendOrderNum));
        setText(R.id.tv_commission_sum, String.format("￥%s", entity.commissionSum));
    }

    private void setText(int id, String text) {
        ((TextView) mRootView.findViewById(id)).setText(text);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_tab_share_rewards;
    }

    @Override
    protected Class<TabShareRewardsPresenter> getPresenterClass() {
        return TabShareRewardsPresenter.class;
    }

    @Override
    protected Class<ITabShareRewardsView> getViewClass() {
        return ITabShareRewardsView.class;
    }
}
