package com.sellalio.fuwan.widget.magicIndicator.buildins.commonnavigator.abs;

import android.view.View;

/**
 * The selection mark of a navigator. Implementations must be Views; the navigator lays them over
 * the title bar at the same size, so a title's left and right are also valid in the indicator.
 */
public interface IPagerIndicator {

    /** Called with the title view of the newly selected page. */
    void onPageSelected(View titleView);
}
