/*
 * Tabbed list of points-mall orders. Each of the five titles gets a navigator entry and an order
 * fragment, and the fragments are shown in a ViewPager that a MagicIndicator tab strip follows.
 * Tab taps and page swipes stay in step because the indicator is bound to the same pager.
 */
package com.sellalio.fuwan.ui.order.integral;

import androidx.viewpager.widget.ViewPager;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.sellalio.common.base.BaseActivity;
import com.sellalio.common.base.BaseFragment;
import com.sellalio.fuwan.R;
import com.sellalio.fuwan.adapter.NavigatorCommonAdapter;
import com.sellalio.fuwan.adapter.ViewPagerAdapter;
import com.sellalio.fuwan.entity.NavigatorCommonBean;
import com.sellalio.fuwan.ui.RoutePath;
import com.sellalio.fuwan.ui.fragment.IntegralMallPickUpOrderFragment;
import com.sellalio.fuwan.widget.magicIndicator.MagicIndicator;
import com.sellalio.fuwan.widget.magicIndicator.ViewPagerHelper;
import com.sellalio.fuwan.widget.magicIndicator.buildins.commonnavigator.CommonNavigator;

import java.util.ArrayList;
import java.util.List;

/**
 * 积分商城订单：全部、待付款、待发货、待收货、已完成
 */
@Route(path = RoutePath.IntegralMallPickUpOrderActivity)
public class IntegralMallPickUpOrderActivity extends BaseActivity {

    @Override
    protected void initViews() {
        setAbContentView(R.layout.activity_electricity_order);
        setTitleText("积分商城订单");
        String[] titles = {"全部", "待付款", "待发货", "待收货", "已完成"};
        List<NavigatorCommonBean> titleList = new ArrayList<>();
        List<BaseFragment> fragmentList = new ArrayList<>();
        // Tab index i maps to order type i - 1 for both the title bean and the fragment, so 全部
        // gets -1, 待付款 0, 待发货 1, 待收货 2 and 已完成 3. Titles and fragments share positions.
        for (int i = 0; i < titles.length; i++) {
            NavigatorCommonBean bean = new NavigatorCommonBean();
            bean.title = titles[i];
            bean.orderType = i - 1;
            titleList.add(bean);
            fragmentList.add(IntegralMallPickUpOrderFragment.newInstance(i - 1));
        }
        ViewPager mViewPager = findViewById(R.id.m_view_pager);
        mViewPager.setAdapter(new ViewPagerAdapter(getSupportFragmentManager(), fragmentList));
        CommonNavigator commonNavigator = new CommonNavigator(this);
        commonNavigator.setAdjustMode(true);
        NavigatorCommonAdapter navigatorAdapter = new NavigatorCommonAdapter(titleList);
        // Tapping a tab jumps straight to that page; false turns off the scroll animation.
        navigatorAdapter.setOnNavigatorAdapterClick((position, title) -> mViewPager.setCurrentItem(position, false));
        commonNavigator.setAdapter(navigatorAdapter);
        MagicIndicator magicIndicator = findViewById(R.id.magic_indicator);
        magicIndicator.setNavigator(commonNavigator);
        ViewPagerHelper.bind(magicIndicator, mViewPager);
    }

    @Override
    protected Class getPresenterClass() {
        // This screen uses no presenter or view interface, so both class getters return null.
        return null;
    }

    @Override
    protected Class getViewClass() {
        return null;
    }
}
