/*
 * Friend-detail screen. loadBaseData asks the presenter for the friend named by the "mobile"
 * extra, and shareDetail fills the avatar, name, invitation code, sign-up time, invite counts and
 * commission from the reply.
 */
package com.sellalio.fuwan.ui.sharerewards;

import android.widget.TextView;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.sellalio.common.base.BaseActivity;
import com.sellalio.fuwan.HImageLoader;
import com.sellalio.fuwan.R;
import com.sellalio.fuwan.entity.ShareDetailEntity;
import com.sellalio.fuwan.presenter.sharerewards.InviteFriendsDetailsPresenter;
import com.sellalio.fuwan.ui.RoutePath;
import com.sellalio.fuwan.view.sharerewards.IInviteFriendsDetailsView;

/**
 * 好友详情: the friend named by the "mobile" extra (the friend's invitation code), with the people
 * they invited and the returns their orders brought.
 */
@Route(path = RoutePath.InviteFriendsDetailsActivity)
public class InviteFriendsDetailsActivity extends BaseActivity<InviteFriendsDetailsPresenter, IInviteFriendsDetailsView> implements IInviteFriendsDetailsView {

    @Override
    protected void initViews() {
        setAbContentView(R.layout.activity_invite_friends_details);
        setTitleText("好友详情");
        loadBaseData();
    }

    @Override
    public void loadBaseData() {
        bindUiStatus(1);
        // The extra is read on every load, so a retry sends the same value, and a missing extra is
        // passed on as null.
        mPresenter.inviteFriendsDetails(getIntent().getStringExtra("mobile"));
    }

    @Override
    public void shareDetail(ShareDetailEntity entity) {
        // The texts are built from the entity as it is; for example, allFriends 5 and effective 2
        // give "邀请5人，其中2人已下单". The commission follows "为我带来收益：" with no unit added.
        HImageLoader.loadHeadImage(this, entity.avatar, findViewById(R.id.iv_head));
        ((TextView) findViewById(R.id.tv_user_name)).setText(entity.nickname);
        ((TextView) findViewById(R.id.tv_invite_code)).setText("邀请码：" + entity.invitationCode);
        ((TextView) findViewById(R.id.tv_registration_time)).setText("注册时间：" + entity.createdAt);
        ((TextView) findViewById(R.id.tv_num)).setText(String.format("邀请%s人，其中%s人已下单", entity.allFriends, entity.effective));
        ((TextView) findViewById(R.id.tv_money)).setText("为我带来收益：" + entity.commission);
    }

    @Override
    protected Class getPresenterClass() {
        return InviteFriendsDetailsPresenter.class;
    }

    @Override
    protected Class getViewClass() {
        return IInviteFriendsDetailsView.class;
    }
}
