package me.darkeet.android.util;

import android.content.Context;

/**
 * A stand-in for the unavailable darkeet library's screen helper, written from the app's calls.
 */
public class ScreenUtils {

    private ScreenUtils() {
    }

    /**
     * The screen width in pixels.
     */
    public static int getScreenWidth(Context context) {
        return context.getResources().getDisplayMetrics().widthPixels;
    }

    /**
     * Converts dp to whole pixels at the screen's density, rounded.
     */
    public static int dp2px(Context context, float dp) {
        return Math.round(dp * context.getResources().getDisplayMetrics().density);
    }
}
