package me.darkeet.android.util;

import android.content.Context;
import android.content.pm.PackageManager;

/**
 * A stand-in for the unavailable darkeet library's package helper, written from the app's calls.
 */
public class PackageUtils {

    private PackageUtils() {
    }

    /**
     * The versionName of the app's own package, or null when the package manager has none.
     */
    public static String getVersionName(Context context) {
        try {
            return context.getPackageManager()
                    .getPackageInfo(context.getPackageName(), 0).versionName;
        } catch (PackageManager.NameNotFoundException e) {
            return null;
        }
    }
}
