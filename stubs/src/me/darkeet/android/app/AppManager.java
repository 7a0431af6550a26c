package me.darkeet.android.app;

import android.app.Activity;

import java.util.ArrayList;
import java.util.List;

/**
 * A stand-in for the unavailable darkeet library's activity stack, written from the app's calls:
 * DRBaseActivity adds and removes itself, and clear() finishes every open activity.
 */
public class AppManager {

    private static final AppManager INSTANCE = new AppManager();

    private final List<Activity> activities = new ArrayList<Activity>();

    private AppManager() {
    }

    public static AppManager getInstance() {
        return INSTANCE;
    }

    public synchronized void add(Activity activity) {
        activities.add(activity);
    }

    public synchronized void remove(Activity activity) {
        activities.remove(activity);
    }

    /**
     * Finishes every tracked activity, the newest first, and empties the stack.
     */
    public synchronized void clear() {
        List<Activity> open = new ArrayList<Activity>(activities);
        activities.clear();
        for (int i = open.size() - 1; i >= 0; i--) {
            Activity activity = open.get(i);
            if (!activity.isFinishing()) {
                activity.finish();
            }
        }
    }
}
