package com.sellalio.fuwan.widget;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.os.SystemClock;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatTextView;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Locale;

/**
 * A TextView counting down once a second to an end time. While counting it shows the normal text
 * with the remaining time inserted at the "before index"; otherwise it shows the normal text.
 */
public class CountDownTextView extends AppCompatTextView {
    private final Handler handler = new Handler(Looper.getMainLooper());
    private final Runnable tickRunnable = this::tick;
    private String normalText = "";
    private int beforeIndex;
    private boolean countDownClickable = true;
    private boolean showComplete;
    private boolean showFormatTime = true;
    private OnCountDownTickListener onCountDownTickListener;
    private OnCountDownFinishListener onCountDownFinishListener;
    /** End of the running countdown on the uptime clock, or 0 when not counting. */
    private long endUptime;
    private boolean clickableBefore;

    public CountDownTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public CountDownTextView setNormalText(String normalText) {
        this.normalText = normalText == null ? "" : normalText;
        return this;
    }

    /** Character index in the normal text where the remaining time goes; past its end appends. */
    public CountDownTextView setBeforeIndex(int beforeIndex) {
        this.beforeIndex = beforeIndex;
        return this;
    }

    /** Whether the view stays clickable while counting. */
    public CountDownTextView setCountDownClickable(boolean countDownClickable) {
        this.countDownClickable = countDownClickable;
        return this;
    }

    /**
     * true always shows all four fields "dd:HH:mm:ss"; false leaves out leading zero fields down
     * to "mm:ss".
     */
    public CountDownTextView setIsShowComplete(boolean showComplete) {
        this.showComplete = showComplete;
        return this;
    }

    /** true shows the time as colon-separated fields; false as a count of seconds. */
    public CountDownTextView setShowFormatTime(boolean showFormatTime) {
        this.showFormatTime = showFormatTime;
        return this;
    }

    public CountDownTextView setOnCountDownTickListener(OnCountDownTickListener listener) {
        this.onCountDownTickListener = listener;
        return this;
    }

    public CountDownTextView setOnCountDownFinishListener(OnCountDownFinishListener listener) {
        this.onCountDownFinishListener = listener;
        return this;
    }

    /**
     * Counts down to endTime: a "yyyy-MM-dd HH:mm:ss" date, or an epoch time in seconds or
     * milliseconds. Ticks at once, then every second. If endTime is already past, null or
     * unreadable, it ticks once with zero left and does not report a finish.
     */
    public void startCountDown(String endTime) {
        recycler();
        long left = parseEndMillis(String.valueOf(endTime)) - System.currentTimeMillis();
        if (left <= 0) {
            showTick(0);
            return;
        }
        clickableBefore = isClickable();
        setClickable(countDownClickable);
        endUptime = SystemClock.uptimeMillis() + left;
        tick();
    }

    /** Stops a running countdown without reporting a finish, and shows the normal text. */
    public void recycler() {
        handler.removeCallbacks(tickRunnable);
        if (endUptime != 0) {
            endUptime = 0;
            setClickable(clickableBefore);
        }
        setText(normalText);
    }

    @Override
    protected void onDetachedFromWindow() {
        handler.removeCallbacks(tickRunnable);
        super.onDetachedFromWindow();
    }

    private void tick() {
        long left = endUptime - SystemClock.uptimeMillis();
        if (left <= 0) {
            recycler();
            if (onCountDownFinishListener != null) {
                onCountDownFinishListener.onFinish();
            }
            return;
        }
        showTick(left);
        // Next tick when the shown whole seconds change.
        long wait = left % 1000;
        handler.postDelayed(tickRunnable, wait == 0 ? 1000 : wait);
    }

    private void showTick(long millisLeft) {
        String time = formatTime((millisLeft + 999) / 1000);
        int index = Math.max(0, Math.min(beforeIndex, normalText.length()));
        String text = normalText.substring(0, index) + time + normalText.substring(index);
        setText(text);
        if (onCountDownTickListener != null) {
            onCountDownTickListener.onTick(millisLeft, text, this);
        }
    }

    private String formatTime(long seconds) {
        if (!showFormatTime) {
            return String.valueOf(seconds);
        }
        long[] fields = {seconds / 86400, seconds / 3600 % 24, seconds / 60 % 60, seconds % 60};
        int first = 0;
        while (!showComplete && first < 2 && fields[first] == 0) {
            first++;
        }
        StringBuilder builder = new StringBuilder();
        for (int i = first; i < fields.length; i++) {
            builder.append(i > first ? ":" : "")
                    .append(String.format(Locale.US, "%02d", fields[i]));
        }
        return builder.toString();
    }

    private static long parseEndMillis(String endTime) {
        try {
            long value = Long.parseLong(endTime.trim());
            // Below 10^11 it can only be seconds (milliseconds would be before 1973).
            return value < 100_000_000_000L ? value * 1000 : value;
        } catch (NumberFormatException notNumber) {
            try {
                return new SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.US)
                        .parse(endTime.trim()).getTime();
            } catch (ParseException unreadable) {
                return 0;
            }
        }
    }

    public interface OnCountDownTickListener {

        /** text is what the view now shows. */
        void onTick(long millisUntilFinished, String text, CountDownTextView countDownView);
    }

    public interface OnCountDownFinishListener {

        void onFinish();
    }
}
