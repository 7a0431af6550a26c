package me.darkeet.android.util;

import android.content.Context;
import android.widget.Toast;

/**
 * A stand-in for the unavailable darkeet library's toast helper, written from the app's calls:
 * shows a short toast with a string resource or a text.
 */
public class ToastUtils {

    private ToastUtils() {
    }

    public static void show(Context context, int resId) {
        Toast.makeText(context, resId, Toast.LENGTH_SHORT).show();
    }

    public static void show(Context context, String text) {
        Toast.makeText(context, text, Toast.LENGTH_SHORT).show();
    }
}
