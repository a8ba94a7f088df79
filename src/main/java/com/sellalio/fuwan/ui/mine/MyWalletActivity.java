/*
 * Shows the wallet: a card with balance and volt count, a withdrawal button that opens its own
 * route, and two tabs paging between payment details and balance details. The asset figures are
 * refreshed on every resume through the presenter, which replies in bindLoginView. That reply also
 * overwrites the stored user, so other screens read the same figures.
 */
package com.sellalio.fuwan.ui.mine;

import android.widget.TextView;

import androidx.viewpager.widget.ViewPager;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.alibaba.android.arouter.launcher.ARouter;
import com.sellalio.common.base.BaseActivity;
import com.sellalio.common.base.BaseFragment;
import com.sellalio.fuwan.R;
import com.sellalio.fuwan.adapter.NavigatorCommonAdapter;
import com.sellalio.fuwan.adapter.ViewPagerAdapter;
import com.sellalio.fuwan.entity.LoginEntity;
import com.sellalio.fuwan.entity.NavigatorCommonBean;
import com.sellalio.fuwan.model.UserInfoManager;
import com.sellalio.fuwan.presenter.mine.MyWalletPresenter;
import com.sellalio.fuwan.ui.RoutePath;
import com.sellalio.fuwan.ui.fragment.BalanceDetailFragment;
import com.sellalio.fuwan.ui.fragment.PaymentDetailsFragment;
import com.sellalio.fuwan.view.mine.IMyWalletView;
import com.sellalio.fuwan.widget.magicIndicator.MagicIndicator;
import com.sellalio.fuwan.widget.magicIndicator.ViewPagerHelper;
import com.sellalio.fuwan.widget.magicIndicator.buildins.commonnavigator.CommonNavigator;

import java.util.ArrayList;
import java.util.List;

/**
 * 我的钱包：余额、伏特，提现，支付明细与余额明细
 */
@Route(path = RoutePath.MyWalletActivity)
public class MyWalletActivity extends BaseActivity<MyWalletPresenter, IMyWalletView> implements IMyWalletView {

    private TextView tvMoney;
    private TextView tvVoltNum;

    @Override
    protected void initViews() {
        setAbContentView(R.layout.activity_my_wallet);
        setTitleText("我的钱包");
        tvMoney = findViewById(R.id.tv_money);
        tvVoltNum = findViewById(R.id.tv_volt_num);
        // No result is awaited from withdrawal; the refresh in onResume is what updates the
        // amounts afterwards.
        findViewById(R.id.tv_withdrawal).setOnClickListener(v -> ARouter.getInstance().build(RoutePath.MyWithdrawalActivity).navigation());

        // The title order must match the fragment order below, because a tab index is used
        // directly as the pager position.
        List<NavigatorCommonBean> titles = new ArrayList<>();
        for (String title : new String[]{"支付明细", "余额明细"}) {
            NavigatorCommonBean bean = new NavigatorCommonBean();
            bean.title = title;
            titles.add(bean);
        }
        List<BaseFragment> fragments = new ArrayList<>();
        fragments.add(PaymentDetailsFragment.newInstance(0, 0));
        fragments.add(new BalanceDetailFragment());
        ViewPager viewPager = findViewById(R.id.m_view_pager);
        viewPager.setAdapter(new ViewPagerAdapter(getSupportFragmentManager(), fragments));
        CommonNavigator commonNavigator = new CommonNavigator(this);
        // Adjust mode spreads the two tabs evenly across the indicator's width.
        commonNavigator.setAdjustMode(true);
        NavigatorCommonAdapter navigatorAdapter = new NavigatorCommonAdapter(titles);
        // Tapping a tab switches page without a scroll animation. Swiping the pager updates the
        // indicator through ViewPagerHelper.
        navigatorAdapter.setOnNavigatorAdapterClick((index, anim) -> viewPager.setCurrentItem(index, false));
        commonNavigator.setAdapter(navigatorAdapter);
        MagicIndicator magicIndicator = findViewById(R.id.magic_indicator);
        magicIndicator.setNavigator(commonNavigator);
        ViewPagerHelper.bind(magicIndicator, viewPager);
    }

    /**
     * 每次回到钱包（如提现之后）重新读取资产
     */
    @Override
    protected void onResume() {
        super.onResume();
        // Reads the stored user's id, so a user must be stored whenever the wallet is resumed.
        mPresenter.getUserInfo(UserInfoManager.getUser().id);
    }

    /**
     * 存下最新资产，提现页按它核对余额
     */
    @Override
    public void bindLoginView(LoginEntity entity) {
        UserInfoManager.updateUser(entity);
        // money is shown exactly as the server sends it, with no formatting.
        tvMoney.setText(entity.money);
        tvVoltNum.setText(String.format("伏特：%s", entity.voltNum));
    }

    @Override
    protected Class<MyWalletPresenter> getPresenterClass() {
        return MyWalletPresenter.class;
    }

    @Override
    protected Class<IMyWalletView> getViewClass() {
        return IMyWalletView.class;
    }
}
