/*
 * Debounced click handler that passes the tapped view to ProfileActivity.onClick, which can tell
 * buttons apart by view id, so several views can share this listener.
 */
package com.pelmebex.repair.server.activity;

import android.view.View;

import butterknife.internal.DebouncingOnClickListener;

class ProfileClickListener extends DebouncingOnClickListener {
  final ProfileActivity$$ViewBinder binder;

  final ProfileActivity activity;

  ProfileClickListener(ProfileActivity$$ViewBinder binder, ProfileActivity activity) {
    this.binder = binder;
    this.activity = activity;
  }

  @Override
  public void doClick(View view) {
    this.activity.onClick(view);
  }
}
