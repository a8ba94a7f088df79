/*
 * Shows the shop order screen as five swipeable tabs, each an ElectricityOrderFragment for one
 * order status. initViews builds a title list and a fragment list that must stay in the same
 * order, because the indicator and the pager both address tabs by position. Taps on the indicator
 * move the pager, and ViewPagerHelper.bind makes swipes on the pager move the indicator to match.
 */
package com.sellalio.fuwan.ui.mine.order;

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
import com.sellalio.fuwan.presenter.mine.ActElectricityOrderPresenter;
import com.sellalio.fuwan.ui.fragment.ElectricityOrderFragment;
import com.sellalio.fuwan.view.mine.IActElectricityOrderView;
import com.sellalio.fuwan.widget.magicIndicator.MagicIndicator;
import com.sellalio.fuwan.widget.magicIndicator.ViewPagerHelper;
import com.sellalio.fuwan.widget.magicIndicator.buildins.commonnavigator.CommonNavigator;

import java.util.ArrayList;
import java.util.List;

/**
 * 我的订单-电商订单页面
 */
@Route(path = "/ui/mine/order/ElectricityOrderActivity")
public class ElectricityOrderActivity extends BaseActivity<ActElectricityOrderPresenter, IActElectricityOrderView> implements IActElectricityOrderView {
    @BindView(R.id.magic_indicator)
    MagicIndicator magicIndicator;
    @BindView(R.id.m_view_pager)
    ViewPager mViewPager;
    private ViewPagerAdapter pagerAdapter;

    @Override
    protected void initViews() {
        setAbContentView(R.layout.activity_electricity_order);
        ButterKnife.bind(this);
        ARouter.getInstance().inject(this);
        setTitleText("电商订单");
        bindUiStatus(6);
        List<NavigatorCommonBean> titleList = new ArrayList<>();
        NavigatorCommonBean commonBean = new NavigatorCommonBean();
        commonBean.title = "全部";
        // The first tab gets orderType -1 and the others 0 to 3 in order. The same values are
        // passed to the fragments below.
        commonBean.orderType = -1;
        titleList.add(commonBean);
        commonBean = new NavigatorCommonBean();
        commonBean.title = "待付款";
        commonBean.orderType = 0;
        titleList.add(commonBean);
        commonBean = new NavigatorCommonBean();
        commonBean.title = "待发货";
        commonBean.orderType = 1;
        titleList.add(commonBean);
        commonBean = new NavigatorCommonBean();
        commonBean.title = "待收货";
        commonBean.orderType = 2;
        titleList.add(commonBean);
        commonBean = new NavigatorCommonBean();
        commonBean.title = "已完成";
        commonBean.orderType = 3;
        titleList.add(commonBean);

        List<BaseFragment> fragmentList = new ArrayList<>();
        // The first argument repeats the tab's orderType and the second is its position, 0 to 4.
        // For example, the third tab gets (1, 2).
        fragmentList.add(ElectricityOrderFragment.newInstance(-1,0));
        fragmentList.add(ElectricityOrderFragment.newInstance(0,1));
        fragmentList.add(ElectricityOrderFragment.newInstance(1,2));
        fragmentList.add(ElectricityOrderFragment.newInstance(2,3));
        fragmentList.add(ElectricityOrderFragment.newInstance(3,4));
        pagerAdapter = new ViewPagerAdapter(getSupportFragmentManager(), fragmentList);
        mViewPager.setAdapter(pagerAdapter);
        CommonNavigator commonNavigator = new CommonNavigator(this);
        // Adjust mode spreads the five titles across the full width instead of making them scroll.
        commonNavigator.setAdjustMode(true);
        commonNavigator.setEnablePivotScroll(true);
        NavigatorCommonAdapter navigatorAdapter = new NavigatorCommonAdapter(titleList);
        navigatorAdapter.setOnNavigatorAdapterClick((position, anim) -> {
            if (mViewPager != null) {
                // Jumps to the tab without animation. The null check skips the jump if unbinding
                // has already cleared the pager field.
                mViewPager.setCurrentItem(position, false);
            }
        });
        commonNavigator.setAdapter(navigatorAdapter);

        magicIndicator.setNavigator(commonNavigator);
        ViewPagerHelper.bind(magicIndicator, mViewPager);
        // Starts on the first tab, at position 0.
        mViewPager.setCurrentItem(0);
    }

    @Override
    protected Class<ActElectricityOrderPresenter> getPresenterClass() {
        return ActElectricityOrderPresenter.class;
    }

    @Override
    protected Class<IActElectricityOrderView> getViewClass() {
        return IActElectricityOrderView.class;
    }

}
