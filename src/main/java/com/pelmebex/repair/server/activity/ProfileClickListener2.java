package com.pelmebex.repair.server.activity;

import android.view.View;

import butterknife.internal.DebouncingOnClickListener;

/**
 * Second ProfileActivity button, routed through the same onClick. Its behaviour depends on that
 * method's id cases.
 */
class ProfileClickListener2 extends DebouncingOnClickListener {
  final ProfileActivity$$ViewBinder binder;

  final ProfileActivity activity;

  ProfileClickListener2(ProfileActivity$$ViewBinder binder, ProfileActivity activity) {
    this.binder = binder;
    this.activity = activity;
  }

  @Override
  public void doClick(View p0) {
    this.activity.onClick(p0);
  }
}
