/*
 * Builds the tab strip for a pager indicator from a list of HomeMenuEntity, one custom title view
 * per entry. Each title view inflates its own layout and reacts to the navigator's callbacks:
 * selection swaps the icon and text colour, and paging scales the icon between 0.8 and full size.
 * Clicks go out through an optional OnNavigatorAdapterClick set after construction. The indicator
 * line is given zero height, so the selected tab is shown only by the title view's own changes.
 */
package com.sellalio.fuwan.adapter;

import android.content.Context;
import android.graphics.Color;
import android.text.TextUtils;
import android.widget.ImageView;
import android.widget.TextView;

import com.sellalio.fuwan.R;
import com.sellalio.fuwan.entity.HomeMenuEntity;
import com.sellalio.fuwan.widget.magicIndicator.buildins.commonnavigator.abs.CommonNavigatorAdapter;
import com.sellalio.fuwan.widget.magicIndicator.buildins.commonnavigator.abs.IPagerIndicator;
import com.sellalio.fuwan.widget.magicIndicator.buildins.commonnavigator.abs.IPagerTitleView;
import com.sellalio.fuwan.widget.magicIndicator.buildins.commonnavigator.indicators.LinePagerIndicator;
import com.sellalio.fuwan.widget.magicIndicator.buildins.commonnavigator.titles.CommonPagerTitleView;

import java.util.List;

public class NewMainTabAdapter extends CommonNavigatorAdapter {
    /**
     * Read by every title callback at event time, so it must hold the entries in the same order as
     * the pager's pages.
     */
    private List<HomeMenuEntity> tabImageEntity;
    private Context context;
    /**
     * Optional; clicks are silently ignored while it is null.
     */
    private OnNavigatorAdapterClick onNavigatorAdapterClick;

    public NewMainTabAdapter(Context context, List<HomeMenuEntity> tabImageEntity) {
        this.tabImageEntity = tabImageEntity;
        this.context = context;
    }

    @Override
    public int getCount() {
        // A null list yields zero tabs instead of throwing.
        return tabImageEntity == null ? 0 : tabImageEntity.size();
    }

    @Override
    public IPagerTitleView getTitleView(Context context, final int index) {
        // A fresh title view is inflated per index; its icon and text colour are set only once
        // onSelected or onDeselected first fires.
        CommonPagerTitleView commonPagerTitleView = new CommonPagerTitleView(context);
        commonPagerTitleView.setContentView(R.layout.layout_new_main_tap);
        final ImageView tabImg = commonPagerTitleView.findViewById(R.id.tab_img);
        final TextView tabName = commonPagerTitleView.findViewById(R.id.tab_name);

        if (!TextUtils.isEmpty(tabImageEntity.get(index).name)) {
            tabName.setText(tabImageEntity.get(index).name);
        } else {
            tabName.setText(tabImageEntity.get(index).name);
        }
        // The callbacks below take their own index argument, which shadows the outer one, and look
        // the entry up by that index each time.
        commonPagerTitleView.setOnPagerTitleChangeListener(new CommonPagerTitleView.OnPagerTitleChangeListener() {
            @Override
            public void onSelected(int index, int totalCount) {
                tabImg.setImageResource(tabImageEntity.get(index).selectImg);
                // Color.parseColor throws on a colour string it cannot parse, so each entry needs
                // valid textSelectColor and textColor values.
                tabName.setTextColor(Color.parseColor(tabImageEntity.get(index).textSelectColor));
            }

            @Override
            public void onDeselected(int index, int totalCount) {
                tabImg.setImageResource(tabImageEntity.get(index).img);
                tabName.setTextColor(Color.parseColor(tabImageEntity.get(index).textColor));
            }

            @Override
            public void onLeave(int index, int totalCount, float leavePercent, boolean leftToRight) {
                // The leaving icon shrinks from full size to 0.8 as the percentage grows, and the
                // entering one grows back from 0.8, so no icon collapses mid-way.
                tabImg.setScaleX(1.0f + (0.8f - 1.0f) * leavePercent);
                tabImg.setScaleY(1.0f + (0.8f - 1.0f) * leavePercent);
            }

            @Override
            public void onEnter(int index, int totalCount, float enterPercent, boolean leftToRight) {
                // Mirror of onLeave: enterPercent 0 gives 0.8, 0.5 gives 0.8 + 0.2 × 0.5 = 0.9,
                // and 1 restores full size.
                tabImg.setScaleX(0.8f + (1.0f - 0.8f) * enterPercent);
                tabImg.setScaleY(0.8f + (1.0f - 0.8f) * enterPercent);
            }
        });
        // The lambda captures the index this view was built for and always reports anim as true.
        commonPagerTitleView.setOnClickListener(v -> {
            if (onNavigatorAdapterClick != null) {
                onNavigatorAdapterClick.navigatorAdapterClick(index,  true);
            }
        });
        return commonPagerTitleView;
    }

    @Override
    public IPagerIndicator getIndicator(Context context) {
        LinePagerIndicator indicator = new LinePagerIndicator(context);
        // Zero height keeps the indicator from drawing a visible line under the tabs.
        indicator.setLineHeight(0);
        return indicator;
    }

    /**
     * 设置标签点击监听
     */
    public void setOnNavigatorAdapterClick(OnNavigatorAdapterClick onNavigatorAdapterClick) {
        this.onNavigatorAdapterClick = onNavigatorAdapterClick;
    }

    /**
     * Receives the clicked tab's index; this adapter always passes true for anim.
     */
    public interface OnNavigatorAdapterClick {

        void navigatorAdapterClick(int index, boolean anim);
    }
}
