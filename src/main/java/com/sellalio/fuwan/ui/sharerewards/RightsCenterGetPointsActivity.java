/*
 * A screen with one sign-in button: a tap asks the presenter to sign in for the day's points. When
 * the presenter reports back through the base bindBaseView callback, the screen closes. It
 * declares no view interface of its own and shows no data.
 */
package com.sellalio.fuwan.ui.sharerewards;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.sellalio.common.base.BaseActivity;
import com.sellalio.common.base.IBaseView;
import com.sellalio.fuwan.R;
import com.sellalio.fuwan.presenter.sharerewards.RightsCenterGetPointsPresenter;
import com.sellalio.fuwan.ui.RoutePath;

/**
 * 获取积分：每日签到领积分
 */
@Route(path = RoutePath.RightsCenterGetPointsActivity)
public class RightsCenterGetPointsActivity extends BaseActivity<RightsCenterGetPointsPresenter, IBaseView> {

    @Override
    protected void initViews() {
        setAbContentView(R.layout.activity_rights_center_get_points);
        setTitleText("获取积分");
        findViewById(R.id.tv_sign_in).setOnClickListener(v -> mPresenter.signInPoints());
    }

    /**
     * 签到成功，回到积分记录
     */
    @Override
    public void bindBaseView() {
        finish();
    }

    /**
     * Together with getViewClass, this names the presenter and view types to BaseActivity.
     */
    @Override
    protected Class<RightsCenterGetPointsPresenter> getPresenterClass() {
        return RightsCenterGetPointsPresenter.class;
    }

    @Override
    protected Class<IBaseView> getViewClass() {
        return IBaseView.class;
    }
}
