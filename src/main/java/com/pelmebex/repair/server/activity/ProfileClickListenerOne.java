package com.pelmebex.repair.server.activity;

import android.view.View;

import butterknife.internal.DebouncingOnClickListener;

/**
 * Clicks go through DebouncingOnClickListener, so rapid repeat taps are dropped before reaching
 * ProfileActivity.onClick.
 */
class ProfileClickListenerOne  extends DebouncingOnClickListener {

    final ProfileActivity$$ViewBinder binder;
    final ProfileActivity activity;
    ProfileClickListenerOne(ProfileActivity$$ViewBinder profileActivity$$ViewBinder, ProfileActivity target) {
        this.binder = profileActivity$$ViewBinder;
        this.activity = target;
    }

    @Override
    public void doClick(View view) {
        activity.onClick(view);
    }
}
