/*
 * Shows withdrawal records in three tabs (under review, withdrawing, succeeded), with a tab strip
 * kept in step with a ViewPager. initViews builds the tab titles and one
 * CashWithdrawalCenterFragment per tab, then links the navigator to the pager. A tab tap sets the
 * page, and ViewPagerHelper.bind ties the indicator to the pager. The activity loads no data
 * itself; each fragment receives its two values through newInstance.
 */
package com.sellalio.fuwan.ui.mine;

import androidx.viewpager.widget.ViewPager;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.alibaba.android.arouter.launcher.ARouter;
import com.sellalio.common.base.BaseActivity;
import com.sellalio.common.base.BaseFragment;
import com.sellalio.fuwan.R;
import com.sellalio.fuwan.adapter.NavigatorCommonAdapter;
import com.sellalio.fuwan.adapter.ViewPagerAdapter;
import com.sellalio.fuwan.entity.NavigatorCommonBean;
import com.sellalio.fuwan.presenter.mine.ActCashWithdrawalCenterPresenter;
import com.sellalio.fuwan.ui.RoutePath;
import com.sellalio.fuwan.ui.fragment.CashWithdrawalCenterFragment;
import com.sellalio.fuwan.view.mine.IActCashWithdrawalCenterView;
import com.sellalio.fuwan.widget.magicIndicator.MagicIndicator;
import com.sellalio.fuwan.widget.magicIndicator.ViewPagerHelper;
import com.sellalio.fuwan.widget.magicIndicator.buildins.commonnavigator.CommonNavigator;

import java.util.ArrayList;
import java.util.List;

/**
 * 提现中心
 */
@Route(path = RoutePath.CashWithdrawalCenterActivity)
public class CashWithdrawalCenterActivity extends BaseActivity<ActCashWithdrawalCenterPresenter, IActCashWithdrawalCenterView>
        implements IActCashWithdrawalCenterView {

    @BindView(R.id.magic_indicator)
    MagicIndicator magicIndicator;
    @BindView(R.id.m_view_pager)
    ViewPager mViewPager;

    /**
     * Holds the three fragments in tab order.
     */
    private ViewPagerAdapter pagerAdapter;

    @Override
    protected void initViews() {
        setAbContentView(R.layout.activity_cash_withdrawal_center);
        ButterKnife.bind(this);
        ARouter.getInstance().inject(this);
        setTitleText(getResources().getString(R.string.cash_withdrawal_center));

        bindUiStatus(6);

        // Tab i shows fragments[i]. The tab's orderType is not passed to the fragment, whose arguments
        // are given separately below.
        List<NavigatorCommonBean> titles = new ArrayList<>();
        NavigatorCommonBean reviewingTab = new NavigatorCommonBean();
        reviewingTab.title = "审核中";
        reviewingTab.orderType = -1;
        titles.add(reviewingTab);

        NavigatorCommonBean withdrawingTab = new NavigatorCommonBean();
        withdrawingTab.title = "提现中";
        withdrawingTab.orderType = 1;
        titles.add(withdrawingTab);

        NavigatorCommonBean succeededTab = new NavigatorCommonBean();
        succeededTab.title = "已成功";
        succeededTab.orderType = 2;
        titles.add(succeededTab);

        List<BaseFragment> fragments = new ArrayList<>();
        // The two values per tab are (-1, 0), (0, 1) and (1, 2); the second one equals the tab's
        // index.
        fragments.add(CashWithdrawalCenterFragment.newInstance(-1, 0));
        fragments.add(CashWithdrawalCenterFragment.newInstance(0, 1));
        fragments.add(CashWithdrawalCenterFragment.newInstance(1, 2));

        pagerAdapter = new ViewPagerAdapter(getSupportFragmentManager(), fragments);
        mViewPager.setAdapter(pagerAdapter);
        CommonNavigator commonNavigator = new CommonNavigator(this);
        // 让indicator平分屏幕宽度
        commonNavigator.setAdjustMode(true);
        commonNavigator.setEnablePivotScroll(true);
        NavigatorCommonAdapter navigatorAdapter = new NavigatorCommonAdapter(titles);
        // A tab tap jumps to its page without animation; the null check covers a pager that unbind
        // has already cleared.
        navigatorAdapter.setOnNavigatorAdapterClick((index, anim) -> {
            if (null != mViewPager) {
                mViewPager.setCurrentItem(index, false);
            }
        });
        commonNavigator.setAdapter(navigatorAdapter);
        magicIndicator.setNavigator(commonNavigator);
        ViewPagerHelper.bind(magicIndicator, mViewPager);
        // Opens on the first tab, under review.
        mViewPager.setCurrentItem(0);
    }

    @Override
    protected Class getPresenterClass() {
        return ActCashWithdrawalCenterPresenter.class;
    }

    @Override
    protected Class getViewClass() {
        return IActCashWithdrawalCenterView.class;
    }

}
