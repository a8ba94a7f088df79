/*
 * Shows one month's commission list with its total and count, starting at the current month. The
 * Calendar field month holds the shown month, and the previous and next buttons shift it by one
 * and reload. loadBaseData formats it into dates, shows it, resets page to 1 and asks the
 * presenter. commissionAppDetail fills the total and count and passes the rows to
 * InviteReturnsAdapter.showPage. The load-more callback reuses dates and pre-increments page, so
 * it keeps paging the month last loaded.
 */
package com.sellalio.fuwan.ui.sharerewards;

import android.widget.TextView;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.sellalio.common.base.BaseActivity;
import com.sellalio.fuwan.R;
import com.sellalio.fuwan.entity.CommissionAppDetailEntity;
import com.sellalio.fuwan.presenter.sharerewards.RewardStatisticsDetailPresenter;
import com.sellalio.fuwan.ui.RoutePath;
import com.sellalio.fuwan.view.sharerewards.IRewardStatisticsDetailView;

import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Locale;

/**
 * 我的奖励统计详情: a month's commissions, with their sum and count. 上一月/下一月 change the month.
 */
@Route(path = RoutePath.RewardStatisticsDetailActivity)
public class RewardStatisticsDetailActivity extends BaseActivity<RewardStatisticsDetailPresenter, IRewardStatisticsDetailView> implements IRewardStatisticsDetailView {

    /**
     * Set to the moment the screen is created; only its year and month are ever read.
     */
    private final Calendar month = Calendar.getInstance();
    private final InviteReturnsAdapter mAdapter = new InviteReturnsAdapter();
    private int page;
    /**
     * The month sent with every request: a four-digit year, a dash and a two-digit month.
     */
    private String dates;
    private TextView tvDate;
    private TextView tvMoney;
    private TextView tvNum;

    @Override
    protected void initViews() {
        setAbContentView(R.layout.activity_month_income);
        setTitleText("奖励统计");
        tvDate = findViewById(R.id.tv_date);
        tvMoney = findViewById(R.id.tv_money);
        tvNum = findViewById(R.id.tv_num);
        findViewById(R.id.tv_last_month).setOnClickListener(v -> changeMonth(-1));
        findViewById(R.id.tv_next_month).setOnClickListener(v -> changeMonth(1));
        InviteReturnsAdapter.attach(mAdapter, findViewById(R.id.rv_data), () -> mPresenter.commissionappdetail(++page, dates));
        loadBaseData();
    }

    private void changeMonth(int months) {
        // Calendar.add rolls the year over, so -1 from January gives December of the year before,
        // and +1 from December gives January of the next.
        month.add(Calendar.MONTH, months);
        loadBaseData();
    }

    @Override
    public void loadBaseData() {
        bindUiStatus(1);
        page = 1;
        // Locale.CHINA makes the text follow the pattern, not the device locale.
        dates = new SimpleDateFormat("yyyy-MM", Locale.CHINA).format(month.getTime());
        tvDate.setText(dates);
        mPresenter.commissionappdetail(page, dates);
    }

    @Override
    public void commissionAppDetail(CommissionAppDetailEntity entity) {
        tvMoney.setText(entity.money);
        // %s inserts num as text whatever its type, so a num of 3 shows 奖励3笔.
        tvNum.setText(String.format("奖励%s笔", entity.num));
        InviteReturnsAdapter.showPage(mAdapter, page, entity.lastPage, entity.data);
    }

    @Override
    protected Class getPresenterClass() {
        return RewardStatisticsDetailPresenter.class;
    }

    @Override
    protected Class getViewClass() {
        return IRewardStatisticsDetailView.class;
    }
}
