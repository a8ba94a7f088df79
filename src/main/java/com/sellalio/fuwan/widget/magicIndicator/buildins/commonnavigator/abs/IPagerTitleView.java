package com.sellalio.fuwan.widget.magicIndicator.buildins.commonnavigator.abs;

/**
 * A title in a CommonNavigator. Implementations must be Views. On every selection the navigator
 * calls onSelected and onEnter (percent 1) for the selected title, and onDeselected and onLeave
 * (percent 1) for the others.
 */
public interface IPagerTitleView {

    void onSelected(int index, int totalCount);

    void onDeselected(int index, int totalCount);

    void onLeave(int index, int totalCount, float leavePercent, boolean leftToRight);

    void onEnter(int index, int totalCount, float enterPercent, boolean leftToRight);
}
