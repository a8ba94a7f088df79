/*
 * Monthly resale income. One Calendar field holds the month on show; loadBaseData formats it as
 * yyyy-MM and requests page 1, and the list footer requests further pages for the same month
 * string. Each reply updates the month's total and order count and passes its rows through
 * InviteReturnsAdapter.showPage. Tapping a day opens the detail screen with that row's times.
 */
package com.sellalio.fuwan.ui.sharerewards;

import android.widget.TextView;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.alibaba.android.arouter.launcher.ARouter;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.sellalio.common.base.BaseActivity;
import com.sellalio.fuwan.R;
import com.sellalio.fuwan.entity.RechargeAppEntity;
import com.sellalio.fuwan.presenter.sharerewards.ResaleIncomePresenter;
import com.sellalio.fuwan.ui.RoutePath;
import com.sellalio.fuwan.view.sharerewards.IResaleIncomeView;

import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Locale;

/**
 * 转售收益: a month's returns on the friends' orders, day by day. 上一月/下一月 change the month; a
 * day opens its orders.
 */
@Route(path = RoutePath.ResaleIncomeActivity)
public class ResaleIncomeActivity extends BaseActivity<ResaleIncomePresenter, IResaleIncomeView> implements IResaleIncomeView {

    /**
     * Starts at the current month; changeMonth moves it, and every request uses the formatted
     * result.
     */
    private final Calendar month = Calendar.getInstance();
    private final BaseQuickAdapter<RechargeAppEntity.DataDTO, BaseViewHolder> mAdapter = new BaseQuickAdapter<RechargeAppEntity.DataDTO, BaseViewHolder>(R.layout.item_resale_income) {
        @Override
        protected void convert(BaseViewHolder helper, RechargeAppEntity.DataDTO item) {
            helper.setText(R.id.tv_date, item.times);
            // Each day row shows its order count followed by 单 and its money after a plus sign;
            // num 3 and money "5.00" give "3单" and "+5.00".
            helper.setText(R.id.tv_num, String.format("%s单", item.num));
            helper.setText(R.id.tv_money, "+" + item.money);
        }
    };
    private int page;
    /**
     * dates keeps the month string so that load-more pages ask for the same month as page 1.
     */
    private String dates;
    private TextView tvDate;
    private TextView tvMoney;
    private TextView tvNum;

    @Override
    protected void initViews() {
        setAbContentView(R.layout.activity_month_income);
        setTitleText("转售收益");
        tvDate = findViewById(R.id.tv_date);
        tvMoney = findViewById(R.id.tv_money);
        tvNum = findViewById(R.id.tv_num);
        findViewById(R.id.tv_last_month).setOnClickListener(v -> changeMonth(-1));
        findViewById(R.id.tv_next_month).setOnClickListener(v -> changeMonth(1));
        mAdapter.setOnItemClickListener((adapter, view, position) -> ARouter.getInstance()
                .build(RoutePath.ResaleIncomeDetailActivity).withString("times", mAdapter.getItem(position).times).navigation());
        InviteReturnsAdapter.attach(mAdapter, findViewById(R.id.rv_data), () -> mPresenter.rechargeapp(++page, dates));
        loadBaseData();
    }

    private void changeMonth(int months) {
        // Calendar.add carries over into the year, so going one month back from January gives
        // December of the year before.
        month.add(Calendar.MONTH, months);
        loadBaseData();
    }

    @Override
    public void loadBaseData() {
        bindUiStatus(1);
        page = 1;
        // The pattern yyyy-MM gives a four-digit year, a dash and a two-digit month; Locale.CHINA
        // fixes the formatting locale.
        dates = new SimpleDateFormat("yyyy-MM", Locale.CHINA).format(month.getTime());
        tvDate.setText(dates);
        mPresenter.rechargeapp(page, dates);
    }

    @Override
    public void rechargeAppSuccess(RechargeAppEntity entity) {
        // money is shown as received, and num reads "好友下单12笔" for 12.
        tvMoney.setText(entity.money);
        tvNum.setText(String.format("好友下单%s笔", entity.num));
        InviteReturnsAdapter.showPage(mAdapter, page, entity.lastPage, entity.data);
    }

    @Override
    protected Class getPresenterClass() {
        return ResaleIncomePresenter.class;
    }

    @Override
    protected Class getViewClass() {
        return IResaleIncomeView.class;
    }
}
