/*
 * Debounced click handler that calls PersonActivity.startPosition on tap and discards the view
 * argument. Repeat taps before the debounce resets do not call it a second time.
 */
package com.pelmebex.repair.server.activity;

import android.view.View;

import butterknife.internal.DebouncingOnClickListener;

class PersonPositionClickListener extends DebouncingOnClickListener {
  final PersonActivity$$ViewBinder binder;

  final PersonActivity activity;

  PersonPositionClickListener(PersonActivity$$ViewBinder binder, PersonActivity activity) {
    this.binder = binder;
    this.activity = activity;
  }

  @Override
  public void doClick(View view) {
    this.activity.startPosition();
  }
}
