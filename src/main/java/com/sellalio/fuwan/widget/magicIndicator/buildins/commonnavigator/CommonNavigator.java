package com.sellalio.fuwan.widget.magicIndicator.buildins.commonnavigator;

import android.content.Context;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.HorizontalScrollView;
import android.widget.LinearLayout;

import com.sellalio.fuwan.widget.magicIndicator.buildins.commonnavigator.abs.CommonNavigatorAdapter;
import com.sellalio.fuwan.widget.magicIndicator.buildins.commonnavigator.abs.IPagerIndicator;
import com.sellalio.fuwan.widget.magicIndicator.buildins.commonnavigator.abs.IPagerTitleView;

/**
 * A horizontal bar of titles from a CommonNavigatorAdapter, with the adapter's indicator drawn
 * over it. Set the modes before the adapter: the bar is built when the adapter is set, and page 0
 * is selected then.
 */
public class CommonNavigator extends HorizontalScrollView {
    private LinearLayout titleContainer;
    private IPagerIndicator indicator;
    private boolean adjustMode;
    private boolean enablePivotScroll;
    private int currentIndex = -1;

    public CommonNavigator(Context context) {
        super(context);
        setFillViewport(true);
        setHorizontalScrollBarEnabled(false);
    }

    /**
     * true gives every title the same width, together filling the bar; false keeps each title's
     * own width and lets the bar scroll when they overflow.
     */
    public void setAdjustMode(boolean adjustMode) {
        this.adjustMode = adjustMode;
    }

    /** true scrolls the bar so that the selected title is centred, when the titles overflow. */
    public void setEnablePivotScroll(boolean enablePivotScroll) {
        this.enablePivotScroll = enablePivotScroll;
    }

    public void setAdapter(CommonNavigatorAdapter adapter) {
        removeAllViews();
        FrameLayout content = new FrameLayout(getContext());
        titleContainer = new LinearLayout(getContext());
        content.addView(titleContainer, new FrameLayout.LayoutParams(
                FrameLayout.LayoutParams.MATCH_PARENT, FrameLayout.LayoutParams.MATCH_PARENT));
        for (int i = 0; i < adapter.getCount(); i++) {
            View title = (View) adapter.getTitleView(getContext(), i);
            titleContainer.addView(title, adjustMode
                    ? new LinearLayout.LayoutParams(0, LinearLayout.LayoutParams.MATCH_PARENT, 1f)
                    : new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT,
                    LinearLayout.LayoutParams.MATCH_PARENT));
        }
        indicator = adapter.getIndicator(getContext());
        if (indicator != null) {
            content.addView((View) indicator, new FrameLayout.LayoutParams(
                    FrameLayout.LayoutParams.MATCH_PARENT, FrameLayout.LayoutParams.MATCH_PARENT));
        }
        addView(content, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
        currentIndex = -1;
        onPageSelected(0);
    }

    /**
     * Marks the title at index as selected and all others as deselected, and moves the indicator.
     * An index outside the titles is ignored.
     */
    public void onPageSelected(int index) {
        int count = titleContainer == null ? 0 : titleContainer.getChildCount();
        if (index < 0 || index >= count) {
            return;
        }
        boolean leftToRight = index > currentIndex;
        currentIndex = index;
        for (int i = 0; i < count; i++) {
            IPagerTitleView title = (IPagerTitleView) titleContainer.getChildAt(i);
            if (i == index) {
                title.onSelected(i, count);
                title.onEnter(i, count, 1f, leftToRight);
            } else {
                title.onDeselected(i, count);
                title.onLeave(i, count, 1f, leftToRight);
            }
        }
        if (indicator != null) {
            indicator.onPageSelected(titleContainer.getChildAt(index));
        }
        scrollToCurrent(true);
    }

    @Override
    protected void onLayout(boolean changed, int l, int t, int r, int b) {
        super.onLayout(changed, l, t, r, b);
        // Title positions are known only now, so the indicator and the scroll follow them here.
        if (indicator != null) {
            ((View) indicator).invalidate();
        }
        scrollToCurrent(false);
    }

    private void scrollToCurrent(boolean smooth) {
        if (!enablePivotScroll || currentIndex < 0) {
            return;
        }
        View title = titleContainer.getChildAt(currentIndex);
        int x = (title.getLeft() + title.getRight()) / 2 - getWidth() / 2;
        if (smooth) {
            smoothScrollTo(x, 0);
        } else {
            scrollTo(x, 0);
        }
    }
}
