package me.darkeet.android.util;

import android.content.Context;
import android.view.View;
import android.view.inputmethod.InputMethodManager;

/**
 * A stand-in for the unavailable darkeet library's keyboard helper, written from the app's calls.
 */
public class KeyboardUtils {

    private KeyboardUtils() {
    }

    /**
     * Hides the soft keyboard shown for the window that holds the view.
     */
    public static void hideSoftInput(View view) {
        InputMethodManager imm = (InputMethodManager) view.getContext()
                .getSystemService(Context.INPUT_METHOD_SERVICE);
        if (imm != null) {
            imm.hideSoftInputFromWindow(view.getWindowToken(), 0);
        }
    }
}
