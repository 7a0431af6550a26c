package com.pelmebex.repair.server.activity;

import android.view.View;

import butterknife.internal.DebouncingOnClickListener;

/**
 * Handler for both buttons bound by SuspendActivity$$ViewBinder. It forwards to onClick, which calls
 * finish for the cancel id and sends the reason for the submit id. Debouncing stops a double tap
 * from sending twice.
 */
class SuspendClickListener extends DebouncingOnClickListener {
  final SuspendActivity$$ViewBinder binder;

  final SuspendActivity activity;

  SuspendClickListener(SuspendActivity$$ViewBinder binder, SuspendActivity activity) {
    this.binder = binder;
    this.activity = activity;
  }

  @Override
  public void doClick(View view) {
    this.activity.onClick(view);
  }
}
