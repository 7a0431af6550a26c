package com.pelmebex.repair.server.activity;

import android.view.View;

import butterknife.internal.DebouncingOnClickListener;

/**
 * The binder is stored alongside the activity, but only the activity is called on click.
 */
class ProfileClickListenerFour  extends DebouncingOnClickListener {

    final ProfileActivity$$ViewBinder binder;
    final ProfileActivity activity;
    ProfileClickListenerFour(ProfileActivity$$ViewBinder profileActivity$$ViewBinder, ProfileActivity target) {
        this.binder = profileActivity$$ViewBinder;
        this.activity = target;
    }

    @Override
    public void doClick(View view) {
        activity.onClick(view);
    }
}
