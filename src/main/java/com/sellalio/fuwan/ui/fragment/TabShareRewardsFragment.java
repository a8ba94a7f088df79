/*
 * Shows the share-rewards summary, loaded through TabShareRewardsPresenter.sharelist, and routes
 * its rows to related screens. shareRewardsSuccess keeps the whole entity and fills the text
 * views. The invite-friends and incentive-plan rows read from that entity, so they do nothing
 * until the first answer has arrived, while the resale-income and reward-statistics rows navigate
 * at any time.
 */
package com.sellalio.fuwan.ui.fragment;

import android.widget.TextView;

import com.alibaba.android.arouter.launcher.ARouter;
import com.sellalio.common.base.BaseFragment;
import com.sellalio.fuwan.R;
import com.sellalio.fuwan.entity.ShareRewardsEntity;
import com.sellalio.fuwan.presenter.fragment.TabShareRewardsPresenter;
import com.sellalio.fuwan.ui.RoutePath;
import com.sellalio.fuwan.view.fragment.ITabShareRewardsView;

/**
 * Share rewards: the invitation code, invited friends, their orders and the commission earned;
 * its rows open the friends, the incentive plan, the resale income and the reward statistics.
 */
public class TabShareRewardsFragment extends BaseFragment<TabShareRewardsPresenter, ITabShareRewardsView> implements ITabShareRewardsView {

    /**
     * Latest answer from sharelist; null until it arrives, which is what the click handlers check.
     */
    private ShareRewardsEntity entity;

    @Override
    protected void initView() {
        initUiStatus(mRootView.findViewById(R.id.ll_content));
        mRootView.findViewById(R.id.ll_invite_friends).setOnClickListener(v -> {
            if (entity != null) {
                // Passes the invitation code to the invite-friends screen.
                ARouter.getInstance().build(RoutePath.InviteFriendsSecondActivity).withString("invitationCode", entity.invitationCode).navigation();
            }
        });
        mRootView.findViewById(R.id.ll_incentive_plan).setOnClickListener(v -> {
            if (entity != null) {
                // Forwards money, orders and status of jiangli to the incentive-plan screen
                // unchanged.
                ARouter.getInstance().build(RoutePath.IncentivePlanActivity).withString("money", entity.jiangli.money)
                        .withInt("orders", entity.jiangli.orders).withInt("status", entity.jiangli.status).navigation();
            }
        });
        mRootView.findViewById(R.id.ll_resale_income).setOnClickListener(v -> ARouter.getInstance().build(RoutePath.ResaleIncomeActivity).navigation());
        mRootView.findViewById(R.id.ll_reward_statistics).setOnClickListener(v -> ARouter.getInstance().build(RoutePath.RewardStatisticsDetailActivity).navigation());
    }

    @Override
    protected void initData() {
        mPresenter.sharelist();
    }

    @Override
    public void shareRewardsSuccess(ShareRewardsEntity entity) {
        this.entity = entity;
        setText(R.id.tv_invitation_code, entity.invitationCode);
        // Example: personNum 3 shows as 3人, friendOrderNum 5 as 5单 and commissionSum 12.50 as
        // ￥12.50.
        setText(R.id.tv_person_num, String.format("%s人", entity.personNum));
        setText(R.id.tv_friend_order_num, String.format("%s单", entity.friendOrderNum));
        setText(R.id.tv_commission_sum, String.format("￥%s", entity.commissionSum));
        // status indexes the label array: 0 gives 未领取, 1 gives 无资格 and 2 gives 已领取; for example,
        // money 20 with status 2 shows as ￥20 已领取.
        setText(R.id.tv_jiangli, String.format("￥%s %s", entity.jiangli.money, new String[]{"未领取", "无资格", "已领取"}[entity.jiangli.status]));
    }

    /**
     * Looks the view up in the root view on every call and casts it to TextView.
     */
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
