package com.pelmebex.repair.server.activity;

import android.view.View;

import butterknife.internal.DebouncingOnClickListener;

/**
 * Forwards to the same onClick as the other profile listeners; the passed view tells them apart.
 */
class ProfileClickListenerTwo  extends DebouncingOnClickListener {

    final ProfileActivity$$ViewBinder binder;
    final ProfileActivity activity;
    ProfileClickListenerTwo(ProfileActivity$$ViewBinder profileActivity$$ViewBinder, ProfileActivity target) {
        this.binder = profileActivity$$ViewBinder;
        this.activity = target;
    }

    @Override
    public void doClick(View view) {
        activity.onClick(view);
    }
}
