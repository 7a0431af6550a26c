package me.darkeet.android.log;

import android.util.Log;

/**
 * A stand-in for the unavailable darkeet library's logger, written from the app's calls:
 * debug messages to android.util.Log.
 */
public class DLog {

    private static final String TAG = "DLog";

    private DLog() {
    }

    public static void d(String msg) {
        d(TAG, msg);
    }

    public static void d(String tag, String msg) {
        Log.d(tag, String.valueOf(msg));
    }
}
