/*
 * Debounced click handler that passes the tapped view to RepairPriceActivity.showPriceWindow, so
 * the method receives the view that was pressed; repeat taps inside the debounce window are
 * dropped.
 */
package com.pelmebex.repair.server.activity;

import android.view.View;

import butterknife.internal.DebouncingOnClickListener;

class RepairPriceWindowClickListener extends DebouncingOnClickListener {
  final RepairPriceActivity$$ViewBinder binder;

  final RepairPriceActivity activity;

  RepairPriceWindowClickListener(RepairPriceActivity$$ViewBinder binder,
      RepairPriceActivity activity) {
    this.binder = binder;
    this.activity = activity;
  }

  @Override
  public void doClick(View view) {
    this.activity.showPriceWindow(view);
  }
}
