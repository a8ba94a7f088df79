/*
 * Flags a click that comes within a second of the last accepted one, using one static time shared
 * by every caller.
 */
package com.sellalio.fuwan.utils;

public class ClickUtils {

    private static final long MIN_DELAY_TIME = 1000;
    private static long lastClickTime;

    /**
     * 一秒内的第二次点击算作快速点击
     */
    public static boolean isFastClick() {
        long now = System.currentTimeMillis();
        boolean fast = now - lastClickTime < MIN_DELAY_TIME;
        // Only accepted clicks move the mark, so clicks at t, t+600 ms and t+1200 ms give false,
        // true, false.
        if (!fast) {
            lastClickTime = now;
        }
        return fast;
    }
}
