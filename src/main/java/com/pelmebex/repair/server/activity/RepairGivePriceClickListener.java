/*
 * Debounced click handler that passes the tapped view to RepairPriceActivity.startGivePrice, so
 * that method gets the exact view pressed; repeat taps inside the debounce window are dropped.
 */
package com.pelmebex.repair.server.activity;

import android.view.View;

import butterknife.internal.DebouncingOnClickListener;

class RepairGivePriceClickListener extends DebouncingOnClickListener {
  final RepairPriceActivity$$ViewBinder binder;

  final RepairPriceActivity activity;

  RepairGivePriceClickListener(RepairPriceActivity$$ViewBinder binder, RepairPriceActivity activity) {
    this.binder = binder;
    this.activity = activity;
  }

  @Override
  public void doClick(View view) {
    this.activity.startGivePrice(view);
  }
}
