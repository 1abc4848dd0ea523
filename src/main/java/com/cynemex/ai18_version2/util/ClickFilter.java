package com.cynemex.ai18_version2.util;

import android.os.SystemClock;

/**
 * Drops repeated taps: a tap is allowed only when the interval has passed since the last allowed one.
 */
public class ClickFilter {
    private static long lastClickTime;

    public static boolean isAllowed() {
        return isAllowed(500);
    }

    public static synchronized boolean isAllowed(long intervalMs) {
        long now = SystemClock.elapsedRealtime();
        if (lastClickTime != 0 && now - lastClickTime < intervalMs) {
            return false;
        }
        lastClickTime = now;
        return true;
    }
}
