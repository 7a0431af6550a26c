package com.pelmebex.repair.server.activity;

import android.view.View;

import butterknife.internal.DebouncingOnClickListener;

/**
 * Debounced forwarder; every click that gets through calls ProfileActivity.onClick with the tapped
 * view.
 */
class ProfileClickListenerThree  extends DebouncingOnClickListener {

    final ProfileActivity$$ViewBinder binder;
    final ProfileActivity activity;
    ProfileClickListenerThree(ProfileActivity$$ViewBinder profileActivity$$ViewBinder, ProfileActivity target) {
        this.binder = profileActivity$$ViewBinder;
        this.activity = target;
    }

    @Override
    public void doClick(View view) {
        activity.onClick(view);
    }
}
