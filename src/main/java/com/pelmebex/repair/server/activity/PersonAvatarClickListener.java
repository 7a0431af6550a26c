/*
 * Debounced click handler that passes the tapped view to PersonActivity.updateAvatar, so that
 * method receives the exact view that was pressed. Repeat taps inside the debounce window are
 * dropped.
 */
package com.pelmebex.repair.server.activity;

import android.view.View;

import butterknife.internal.DebouncingOnClickListener;

class PersonAvatarClickListener extends DebouncingOnClickListener {
  final PersonActivity$$ViewBinder binder;

  final PersonActivity activity;

  PersonAvatarClickListener(PersonActivity$$ViewBinder binder, PersonActivity activity) {
    this.binder = binder;
    this.activity = activity;
  }

  @Override
  public void doClick(View view) {
    this.activity.updateAvatar(view);
  }
}
