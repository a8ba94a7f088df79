/*
 * Supplies the tabs of a CommonNavigator-style indicator from a list of title beans. getCount
 * gives the number of tabs, getTitleView builds one TitleView per tab, and getIndicator builds the
 * single underline. TitleView switches its text colour through onSelected and onDeselected. A tap
 * on a tab only calls the listener set with setOnNavigatorAdapterClick, so the caller must change
 * the page itself.
 */
package com.sellalio.fuwan.adapter;

import android.content.Context;
import android.graphics.Color;
import android.util.TypedValue;
import android.view.Gravity;

import androidx.appcompat.widget.AppCompatTextView;

import com.sellalio.fuwan.entity.NavigatorCommonBean;
import com.sellalio.fuwan.widget.magicIndicator.buildins.commonnavigator.abs.CommonNavigatorAdapter;
import com.sellalio.fuwan.widget.magicIndicator.buildins.commonnavigator.abs.IPagerIndicator;
import com.sellalio.fuwan.widget.magicIndicator.buildins.commonnavigator.abs.IPagerTitleView;
import com.sellalio.fuwan.widget.magicIndicator.buildins.commonnavigator.indicators.LinePagerIndicator;

import java.util.List;

/**
 * Text tabs, one per NavigatorCommonBean title, with a red line under the selected tab.
 */
public class NavigatorCommonAdapter extends CommonNavigatorAdapter {
    private static final int COLOR_NORMAL = Color.parseColor("#333333");
    private static final int COLOR_SELECTED = Color.parseColor("#9D0D0D");

    private final List<NavigatorCommonBean> titles;
    private OnNavigatorAdapterClick onNavigatorAdapterClick;

    public NavigatorCommonAdapter(List<NavigatorCommonBean> titles) {
        this.titles = titles;
    }

    @Override
    public int getCount() {
        // A null list counts as zero tabs instead of throwing.
        return titles == null ? 0 : titles.size();
    }

    @Override
    public IPagerTitleView getTitleView(Context context, final int index) {
        TitleView titleView = new TitleView(context);
        titleView.setText(titles.get(index).title);
        // The listener is read when the tap happens, not when the view is built. A listener set
        // after the tabs exist still gets taps, and with none set a tap does nothing.
        titleView.setOnClickListener(v -> {
            if (onNavigatorAdapterClick != null) {
                onNavigatorAdapterClick.navigatorAdapterClick(index, true);
            }
        });
        return titleView;
    }

    @Override
    public IPagerIndicator getIndicator(Context context) {
        LinePagerIndicator indicator = new LinePagerIndicator(context);
        // Converts 2 dp to pixels, so on a density-3 screen the line is 6 px high.
        indicator.setLineHeight(2 * context.getResources().getDisplayMetrics().density);
        indicator.setColor(COLOR_SELECTED);
        return indicator;
    }

    /**
     * 设置标签点击监听
     */
    public void setOnNavigatorAdapterClick(OnNavigatorAdapterClick onNavigatorAdapterClick) {
        this.onNavigatorAdapterClick = onNavigatorAdapterClick;
    }

    /**
     * Receives the tapped tab index. This adapter always passes anim as true.
     */
    public interface OnNavigatorAdapterClick {

        void navigatorAdapterClick(int index, boolean anim);
    }

    /** A centred text tab, red when selected. */
    private static class TitleView extends AppCompatTextView implements IPagerTitleView {

        TitleView(Context context) {
            super(context);
            setGravity(Gravity.CENTER);
            setTextSize(TypedValue.COMPLEX_UNIT_SP, 14);
            setTextColor(COLOR_NORMAL);
        }

        @Override
        public void onSelected(int index, int totalCount) {
            // Only the text colour changes. onLeave and onEnter are empty, so the colour switches
            // at once rather than fading during a swipe.
            setTextColor(COLOR_SELECTED);
        }

        @Override
        public void onDeselected(int index, int totalCount) {
            setTextColor(COLOR_NORMAL);
        }

        @Override
        public void onLeave(int index, int totalCount, float leavePercent, boolean leftToRight) {
        }

        @Override
        public void onEnter(int index, int totalCount, float enterPercent, boolean leftToRight) {
        }
    }
}
