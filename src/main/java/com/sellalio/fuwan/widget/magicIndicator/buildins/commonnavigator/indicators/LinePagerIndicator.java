package com.sellalio.fuwan.widget.magicIndicator.buildins.commonnavigator.indicators;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.view.View;

import com.sellalio.fuwan.widget.magicIndicator.buildins.commonnavigator.abs.IPagerIndicator;

/**
 * Draws a line along the bottom edge, as wide as the selected title. A line height of 0 draws
 * nothing.
 */
public class LinePagerIndicator extends View implements IPagerIndicator {
    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private float lineHeight;
    private View selectedTitle;

    public LinePagerIndicator(Context context) {
        super(context);
        lineHeight = 3 * context.getResources().getDisplayMetrics().density;
    }

    /** Line height in pixels; the default is 3dp. */
    public void setLineHeight(float lineHeight) {
        this.lineHeight = lineHeight;
        invalidate();
    }

    public void setColor(int color) {
        paint.setColor(color);
        invalidate();
    }

    @Override
    public void onPageSelected(View titleView) {
        selectedTitle = titleView;
        invalidate();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        if (selectedTitle == null || lineHeight <= 0) {
            return;
        }
        canvas.drawRect(selectedTitle.getLeft(), getHeight() - lineHeight,
                selectedTitle.getRight(), getHeight(), paint);
    }
}
