package com.pelmebex.repair.server.activity;

import android.view.View;

import butterknife.internal.DebouncingOnClickListener;

/**
 * Third forwarder into ProfileActivity.onClick. A new button needs both a listener and a matching
 * id case there.
 */
class ProfileClickListener3 extends DebouncingOnClickListener {
  final ProfileActivity$$ViewBinder binder;

  final ProfileActivity activity;

  ProfileClickListener3(ProfileActivity$$ViewBinder binder, ProfileActivity activity) {
    this.binder = binder;
    this.activity = activity;
  }

  @Override
  public void doClick(View p0) {
    this.activity.onClick(p0);
  }
}
