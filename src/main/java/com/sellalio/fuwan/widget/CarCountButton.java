/*
 * Builds a horizontal counter from a bordered row of three TextViews: minus, the value and plus.
 * Taps go through step, which rejects any move that would leave [minValue, maxValue], while
 * setValue and the bound setters clamp the value into the range instead. show is the single place
 * that redraws the value and disables and greys out, at alpha 0.4, whichever button would leave
 * the range.
 */
package com.sellalio.fuwan.widget;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.widget.LinearLayout;
import android.widget.TextView;

/**
 * A "− count +" control. The buttons step the count within [min, max] (1 to Integer.MAX_VALUE
 * unless set) and report each step to the listener; setValue does not report.
 */
public class CarCountButton extends LinearLayout {
    private final TextView minusView;
    private final TextView valueView;
    private final TextView plusView;
    private int minValue = 1;
    private int maxValue = Integer.MAX_VALUE;
    private int value = 1;
    private OnNumberChangerListener onNumberChangerListener;

    public CarCountButton(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(HORIZONTAL);
        GradientDrawable border = new GradientDrawable();
        // The stroke is at least one pixel, because half a dp rounds to 0 when the density is
        // below 1, for example 0.5 × 0.75 = 0.375.
        border.setStroke(Math.max(1, dp(0.5f)), Color.parseColor("#DDDDDD"));
        border.setCornerRadius(dp(2));
        setBackground(border);
        minusView = addCell("−", dp(28));
        valueView = addCell("", dp(36));
        plusView = addCell("+", dp(28));
        minusView.setOnClickListener(v -> step(-1));
        plusView.setOnClickListener(v -> step(1));
        show();
    }

    public void setMinValue(int minValue) {
        this.minValue = minValue;
        // Re-clamps the current value against the new bound; if minValue is raised above maxValue,
        // the outer Math.max wins and the value becomes minValue.
        setValue(value);
    }

    public void setMaxValue(int maxValue) {
        this.maxValue = maxValue;
        setValue(value);
    }

    /** Shows value, limited to [min, max], without telling the listener. */
    public void setValue(int value) {
        this.value = Math.max(minValue, Math.min(maxValue, value));
        show();
    }

    public void setOnNumberChangerListener(OnNumberChangerListener onNumberChangerListener) {
        this.onNumberChangerListener = onNumberChangerListener;
    }

    private void step(int delta) {
        // The sum is computed as a long so that value + 1 at Integer.MAX_VALUE yields 2147483648
        // instead of wrapping to a negative number, and is then rejected.
        long next = (long) value + delta;
        if (next < minValue || next > maxValue) {
            return;
        }
        value = (int) next;
        show();
        if (onNumberChangerListener != null) {
            onNumberChangerListener.OnNumberChanger(value);
        }
    }

    private void show() {
        valueView.setText(String.valueOf(value));
        // Each button is disabled exactly when its step would be rejected; for example, value 1
        // with a minimum of 1 disables minus.
        minusView.setEnabled(value > minValue);
        minusView.setAlpha(value > minValue ? 1f : 0.4f);
        plusView.setEnabled(value < maxValue);
        plusView.setAlpha(value < maxValue ? 1f : 0.4f);
    }

    private TextView addCell(String text, int width) {
        TextView cell = new TextView(getContext());
        cell.setText(text);
        cell.setGravity(Gravity.CENTER);
        cell.setTextSize(TypedValue.COMPLEX_UNIT_SP, 14);
        cell.setTextColor(Color.parseColor("#333333"));
        addView(cell, new LayoutParams(width, LayoutParams.MATCH_PARENT));
        return cell;
    }

    private int dp(float value) {
        return Math.round(value * getResources().getDisplayMetrics().density);
    }

    public interface OnNumberChangerListener {

        /** Called with the new count after a − or + tap. */
        void OnNumberChanger(int num);
    }
}
