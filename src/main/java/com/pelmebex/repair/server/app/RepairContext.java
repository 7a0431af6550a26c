/*
 * Android application class that holds the session for the whole process. onCreate publishes the
 * instance and restores the saved user. setUser and clearUser change the in-memory user and its
 * saved copy together, and isLoggedIn judges the session by the token. Other classes reach it
 * through the static getInstance, which returns null until onCreate has run; globalData lives only
 * in memory and starts as an empty GlobalData.
 */
package com.pelmebex.repair.server.app;

import android.app.Application;
import android.text.TextUtils;

import com.bumptech.glide.request.target.ViewTarget;
import com.pelmebex.repair.server.R;
import com.pelmebex.repair.server.model.GlobalData;
import com.pelmebex.repair.server.model.User;
import com.pelmebex.repair.server.util.UserPrefs;

/**
 * The application: the global context that holds the signed-in user (kept in UserPrefs across
 * starts) and the server's global data.
 */
public class RepairContext extends Application {

    /**
     * Set in onCreate; before that, getInstance returns null.
     */
    private static RepairContext instance;

    static {
        // Glide keeps its request under its own tag id (once per process), so the image views
        // keep their URL tags.
        ViewTarget.setTagId(R.id.glide_tag);
    }

    private User user;
    /**
     * Starts non-null, so getGlobalData returns an object even before the server's data has been
     * set.
     */
    private GlobalData globalData = new GlobalData();

    public static RepairContext getInstance() {
        return instance;
    }

    @Override
    public void onCreate() {
        super.onCreate();
        // Published first, so code that calls getInstance while the rest of onCreate runs finds
        // the application.
        instance = this;
        // The saved session, or a user without auth when nobody is logged in.
        user = UserPrefs.loadUser(this);
    }

    /**
     * The signed-in user (named so because Context already has a getUser() for the system user).
     */
    public User getCurrentUser() {
        return user;
    }

    /**
     * Keeps the user for this run and saves it for the next start.
     */
    public void setUser(User user) {
        this.user = user;
        UserPrefs.saveUser(this, user);
    }

    /**
     * Logged in while the saved user has an auth token.
     */
    public boolean isLoggedIn() {
        return user != null && !TextUtils.isEmpty(user.getAuth());
    }

    /**
     * Logout: the saved user is cleared, and getCurrentUser() returns a user without auth.
     */
    public void clearUser() {
        UserPrefs.clearUser(this);
        // Reads the user back from UserPrefs instead of setting null, so the in-memory user
        // matches what the next start would load.
        user = UserPrefs.loadUser(this);
    }

    public GlobalData getGlobalData() {
        return globalData;
    }

    public void setGlobalData(GlobalData globalData) {
        // Replaces the held object; nothing is saved, so it is lost when the process ends.
        this.globalData = globalData;
    }
}
