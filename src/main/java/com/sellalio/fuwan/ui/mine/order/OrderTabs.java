/*
 * Wires an order list screen's MagicIndicator tab strip to its ViewPager. show finds both views by
 * id in the activity and builds one NavigatorCommonBean per title, with orderType equal to its
 * index. It gives the pages to a ViewPagerAdapter on the activity's fragment manager and makes a
 * tab tap jump the pager there. It then binds the strip to follow swipes and selects the start
 * tab. The four list screens in this package call it after setting layout activity_pay_bill_order.
 */
package com.sellalio.fuwan.ui.mine.order;

import androidx.appcompat.app.AppCompatActivity;
import androidx.viewpager.widget.ViewPager;

import com.sellalio.common.base.BaseFragment;
import com.sellalio.fuwan.R;
import com.sellalio.fuwan.adapter.NavigatorCommonAdapter;
import com.sellalio.fuwan.adapter.ViewPagerAdapter;
import com.sellalio.fuwan.entity.NavigatorCommonBean;
import com.sellalio.fuwan.widget.magicIndicator.MagicIndicator;
import com.sellalio.fuwan.widget.magicIndicator.ViewPagerHelper;
import com.sellalio.fuwan.widget.magicIndicator.buildins.commonnavigator.CommonNavigator;

import java.util.ArrayList;
import java.util.List;

/**
 * The tab strip and pages of an order list screen (layout activity_pay_bill_order): tab i shows
 * page i.
 */
final class OrderTabs {

    private OrderTabs() {
    }

    /**
     * The titles and pages are paired by position, so both must come in the same order. The
     * activity's content must already hold magic_indicator and m_view_pager.
     */
    static void show(AppCompatActivity activity, String[] titles, List<BaseFragment> pages, int index) {
        MagicIndicator magicIndicator = activity.findViewById(R.id.magic_indicator);
        ViewPager viewPager = activity.findViewById(R.id.m_view_pager);
        List<NavigatorCommonBean> titleList = new ArrayList<>();
        for (int i = 0; i < titles.length; i++) {
            NavigatorCommonBean commonBean = new NavigatorCommonBean();
            commonBean.title = titles[i];
            commonBean.orderType = i;
            titleList.add(commonBean);
        }
        viewPager.setAdapter(new ViewPagerAdapter(activity.getSupportFragmentManager(), pages));
        CommonNavigator commonNavigator = new CommonNavigator(activity);
        commonNavigator.setAdjustMode(true);
        NavigatorCommonAdapter navigatorAdapter = new NavigatorCommonAdapter(titleList);
        // Passing false skips the slide, so a tap from tab 0 to tab 4 does not scroll through the
        // pages between.
        navigatorAdapter.setOnNavigatorAdapterClick((position, anim) -> viewPager.setCurrentItem(position, false));
        commonNavigator.setAdapter(navigatorAdapter);
        magicIndicator.setNavigator(commonNavigator);
        ViewPagerHelper.bind(magicIndicator, viewPager);
        // This runs after bind so that the strip shows the starting tab too.
        viewPager.setCurrentItem(index);
    }
}
