// Stand-in for SmartRefreshLayout 1.x (not on Maven Central): only the members this app calls.
package com.scwang.smartrefresh.layout.header;

import android.content.Context;
import android.view.Gravity;
import android.widget.TextView;

import androidx.annotation.ColorRes;
import androidx.core.content.ContextCompat;

/**
 * The pull-down header of a {@link com.scwang.smartrefresh.layout.SmartRefreshLayout}: one line of
 * text that the layout updates as the pull goes on ("下拉可以刷新", "释放立即刷新", "正在刷新...").
 */
public class ClassicsHeader extends TextView {

    public ClassicsHeader(Context context) {
        super(context);
        setGravity(Gravity.CENTER);
        setText("下拉可以刷新");
    }

    /** Accepted for the caller's chain; this header draws no arrow. */
    public ClassicsHeader setDrawableArrowSize(float size) {
        return this;
    }

    /** Background colour. */
    public ClassicsHeader setPrimaryColorId(@ColorRes int colorId) {
        setBackgroundColor(ContextCompat.getColor(getContext(), colorId));
        return this;
    }

    /** Text colour. */
    public ClassicsHeader setAccentColorId(@ColorRes int colorId) {
        setTextColor(ContextCompat.getColor(getContext(), colorId));
        return this;
    }

    /** Accepted for the caller's chain; this header never shows a last-refresh time. */
    public ClassicsHeader setEnableLastTime(boolean enable) {
        return this;
    }
}
