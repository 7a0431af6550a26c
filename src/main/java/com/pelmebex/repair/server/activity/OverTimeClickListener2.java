package com.pelmebex.repair.server.activity;

import android.view.View;

import butterknife.internal.DebouncingOnClickListener;

/**
 * Second OverTimeActivity button. It shares onClick with the first, so both depend on its id
 * switch.
 */
class OverTimeClickListener2 extends DebouncingOnClickListener {
  final OverTimeActivity$$ViewBinder binder;

  final OverTimeActivity activity;

  OverTimeClickListener2(OverTimeActivity$$ViewBinder binder, OverTimeActivity activity) {
    this.binder = binder;
    this.activity = activity;
  }

  @Override
  public void doClick(View p0) {
    this.activity.onClick(p0);
  }
}
