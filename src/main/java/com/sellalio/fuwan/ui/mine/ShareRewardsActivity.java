/*
 * Wraps the share-rewards fragment in a titled screen. There is no presenter, so both hooks return
 * null.
 */
package com.sellalio.fuwan.ui.mine;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.sellalio.common.base.BaseActivity;
import com.sellalio.common.base.IBasePresenter;
import com.sellalio.common.base.IBaseView;
import com.sellalio.fuwan.R;
import com.sellalio.fuwan.ui.RoutePath;
import com.sellalio.fuwan.ui.fragment.TabShareRewardsFragment;

/**
 * 分享奖励: holds the share rewards page.
 */
@Route(path = RoutePath.ShareRewardsActivity)
public class ShareRewardsActivity extends BaseActivity<IBasePresenter, IBaseView> {

    @Override
    protected void initViews() {
        setAbContentView(R.layout.activity_share_rewards);
        setTitleText("分享奖励");
        // The fragment is added once, here in initViews, and handles all the loading and display
        // of rewards.
        getSupportFragmentManager().beginTransaction()
                .add(R.id.fl_content, new TabShareRewardsFragment())
                .commit();
    }

    @Override
    protected Class<IBasePresenter> getPresenterClass() {
        return null;
    }

    @Override
    protected Class<IBaseView> getViewClass() {
        return null;
    }
}
