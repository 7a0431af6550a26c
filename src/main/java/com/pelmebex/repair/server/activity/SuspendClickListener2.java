package com.pelmebex.repair.server.activity;

import android.view.View;

import butterknife.internal.DebouncingOnClickListener;

/**
 * Submit-button handler. It forwards to onClick, which sends the reason. Debouncing stops a double
 * tap from sending twice.
 */
class SuspendClickListener2 extends DebouncingOnClickListener {
  final SuspendActivity$$ViewBinder binder;

  final SuspendActivity activity;

  SuspendClickListener2(SuspendActivity$$ViewBinder binder, SuspendActivity activity) {
    this.binder = binder;
    this.activity = activity;
  }

  @Override
  public void doClick(View p0) {
    this.activity.onClick(p0);
  }
}
