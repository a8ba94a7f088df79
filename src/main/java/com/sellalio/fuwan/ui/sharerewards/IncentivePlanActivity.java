/*
 * Renders the incentive coupon straight from the launch extras, with no request on opening.
 * incentivePlanSuccess is the one place that fills the views. The claim button sends yinvitenew
 * through loadBaseData.
 */
package com.sellalio.fuwan.ui.sharerewards;

import android.view.View;
import android.widget.TextView;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.sellalio.common.base.BaseActivity;
import com.sellalio.fuwan.R;
import com.sellalio.fuwan.entity.IncentivePlanEntity;
import com.sellalio.fuwan.presenter.sharerewards.IncentivePlanPresenter;
import com.sellalio.fuwan.ui.RoutePath;
import com.sellalio.fuwan.view.sharerewards.IIncentivePlanView;

/**
 * 激励方案: the invite coupon that the share page hands on (money, orders, status); 领取 claims it
 * (yinvitenew) and shows whether it is the user's.
 */
@Route(path = RoutePath.IncentivePlanActivity)
public class IncentivePlanActivity extends BaseActivity<IncentivePlanPresenter, IIncentivePlanView> implements IIncentivePlanView {

    @Override
    protected void initViews() {
        setAbContentView(R.layout.activity_incentive_plan);
        setTitleText("激励方案");
        IncentivePlanEntity entity = new IncentivePlanEntity();
        // Missing extras give money null, shown as "¥null", orders 0 and status 1, which hides the
        // claim button.
        entity.money = getIntent().getStringExtra("money");
        entity.orders = getIntent().getIntExtra("orders", 0);
        entity.status = getIntent().getIntExtra("status", 1);
        incentivePlanSuccess(entity);
        findViewById(R.id.tv_claim).setOnClickListener(v -> loadBaseData());
    }

    @Override
    public void loadBaseData() {
        // bindUiStatus(1) marks the request as running before yinvitenew is sent.
        bindUiStatus(1);
        mPresenter.yinvitenew();
    }

    @Override
    public void incentivePlanSuccess(IncentivePlanEntity entity) {
        ((TextView) findViewById(R.id.tv_money)).setText("¥" + entity.money);
        ((TextView) findViewById(R.id.tv_status)).setText(new String[]{"未领取", "未达成领取条件", "优惠券已领取"}[entity.status]);
        // status indexes the label array, so only 0, 1 and 2 are valid, and only 0 (未领取) shows the
        // claim button. For orders 3 and money "10", the rule reads "好友累计下单满3单，即可领取10元优惠券".
        findViewById(R.id.tv_claim).setVisibility(entity.status == 0 ? View.VISIBLE : View.GONE);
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
