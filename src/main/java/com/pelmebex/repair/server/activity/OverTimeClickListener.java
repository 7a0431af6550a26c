package com.pelmebex.repair.server.activity;

import android.view.View;

import butterknife.internal.DebouncingOnClickListener;

/**
 * Debounced handler for both OverTimeActivity buttons. It forwards to OverTimeActivity.onClick,
 * which decides the action from the view id.
 */
class OverTimeClickListener extends DebouncingOnClickListener {
  final OverTimeActivity$$ViewBinder binder;

  final OverTimeActivity activity;

  OverTimeClickListener(OverTimeActivity$$ViewBinder binder, OverTimeActivity activity) {
    this.binder = binder;
    this.activity = activity;
  }

  @Override
  public void doClick(View view) {
    this.activity.onClick(view);
  }
}
