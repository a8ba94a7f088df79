package com.sellalio.fuwan.ui.sharerewards;

import android.widget.TextView;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.sellalio.common.base.BaseActivity;
import com.sellalio.fuwan.R;
import com.sellalio.fuwan.entity.IncentivePlanEntity;
import com.sellalio.fuwan.presenter.sharerewards.IncentivePlanPresenter;
import com.sellalio.fuwan.ui.RoutePath;
import com.sellalio.fuwan.view.sharerewards.IIncentivePlanView;

/**
 * 激励方案: claims the invite coupon on opening (yinvitenew) and shows whether it is the user's.
 */
@Route(path = RoutePath.IncentivePlanActivity)
public class IncentivePlanActivity extends BaseActivity<IncentivePlanPresenter, IIncentivePlanView> implements IIncentivePlanView {

    @Override
    protected void initViews() {
        setAbContentView(R.layout.activity_incentive_plan);
        setTitleText("激励方案");
        loadBaseData();
    }

    @Override
    public void loadBaseData() {
        bindUiStatus(1);
        mPresenter.yinvitenew();
    }

    @Override
    public void incentivePlanSuccess(IncentivePlanEntity entity) {
        ((TextView) findViewById(R.id.tv_money)).setText("¥" + entity.money);
        ((TextView) findViewById(R.id.tv_status)).setText(entity.status == 2 ? "优惠券已领取" : "未达成领取条件");
        ((TextView) findViewById(R.id.tv_rule)).setText(String.format("好友累计下单满%s单，即可领取%s元优惠券", entity.orders, entity.money));
    }

    @Override
    protected Class getPresenterClass() {
        return IncentivePlanPresenter.class;
    }

    @Override
    protected Class getViewClass() {
        return IIncentivePlanView.class;
    }
}
