/*
 * Takes a withdrawal amount, checks it against the balance and the configured minimum, and submits
 * it through the presenter's mybalance; myBalanceSuccess closes the screen. loadBaseData asks the
 * presenter for the system setting, and the title's right-hand text opens the withdrawal center.
 */
package com.sellalio.fuwan.ui.mine.mywallet;

import android.text.TextUtils;
import android.widget.EditText;
import android.widget.TextView;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.alibaba.android.arouter.launcher.ARouter;
import com.sellalio.common.base.BaseActivity;
import com.sellalio.fuwan.R;
import com.sellalio.fuwan.model.UserInfoManager;
import com.sellalio.fuwan.presenter.mine.MyWithdrawalPresenter;
import com.sellalio.fuwan.ui.RoutePath;
import com.sellalio.fuwan.utils.BigDecimalUtils;
import com.sellalio.fuwan.view.mine.IMyWithdrawalView;

import java.util.HashMap;
import java.util.Map;

/**
 * 提现：金额不超过余额、不低于系统配置的单笔最低提现额（withdrawup）
 */
@Route(path = RoutePath.MyWithdrawalActivity)
public class MyWithdrawalActivity extends BaseActivity<MyWithdrawalPresenter, IMyWithdrawalView> implements IMyWithdrawalView {

    @Override
    protected void initViews() {
        setAbContentView(R.layout.activity_my_withdrawal);
        setTitleText("提现");
        setTitleRightText(getString(R.string.cash_withdrawal_center));
        titleTextRight.setOnClickListener(v -> ARouter.getInstance().build(RoutePath.CashWithdrawalCenterActivity).navigation());
        // The balance is read once, when the screen opens, and is used both for the display and
        // for the check, so later changes to the stored user do not reach this screen.
        String balance = UserInfoManager.getUser().money;
        ((TextView) findViewById(R.id.tv_balance)).setText(String.format("可提现余额：￥%s", balance));
        EditText etMoney = findViewById(R.id.et_money);
        findViewById(R.id.tv_submit).setOnClickListener(v -> {
            String money = etMoney.getText().toString().trim();
            // Read on each tap rather than once in initViews, so the check uses whichever setting
            // is stored at the moment of the tap.
            String withdrawup = UserInfoManager.getSetting().withdrawup;
            // The checks run in order: an empty amount or one that fails compare against "0", then
            // one over the balance, then one below withdrawup; only the first failing check is
            // reported.
            if (TextUtils.isEmpty(money) || !BigDecimalUtils.compare(money, "0")) {
                toast("请输入提现金额");
            } else if (BigDecimalUtils.compare(money, balance)) {
                toast("提现金额不能大于可提现余额");
            } else if (BigDecimalUtils.compare(withdrawup, money)) {
                toast(String.format("单笔提现不能低于%s元", withdrawup));
            } else {
                Map<String, String> map = new HashMap<>();
                // The trimmed text is sent exactly as typed.
                map.put("money", money);
                mPresenter.mybalance(map);
            }
        });
        bindUiStatus(1);
        loadBaseData();
    }

    @Override
    public void loadBaseData() {
        mPresenter.systemSetting();
    }

    /**
     * 提现申请已提交，回到钱包
     */
    @Override
    public void myBalanceSuccess() {
        finish();
    }

    @Override
    protected Class<MyWithdrawalPresenter> getPresenterClass() {
        return MyWithdrawalPresenter.class;
    }

    @Override
    protected Class<IMyWithdrawalView> getViewClass() {
        return IMyWithdrawalView.class;
    }
}
