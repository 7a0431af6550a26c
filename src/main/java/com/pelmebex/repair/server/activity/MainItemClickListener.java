package com.pelmebex.repair.server.activity;

import android.view.View;
import android.widget.AdapterView;

/**
 * Passes list item clicks straight on to MainActivity.onItemClick with all four arguments
 * unchanged.
 */
class MainItemClickListener implements AdapterView.OnItemClickListener {
  final MainActivity$$ViewBinder binder;

  final MainActivity activity;

  MainItemClickListener(MainActivity$$ViewBinder binder, MainActivity activity) {
    this.binder = binder;
    this.activity = activity;
  }

  @Override
  public void onItemClick(AdapterView<?> p0, View p1, int p2, long p3) {
    this.activity.onItemClick(p0, p1, p2, p3);
  }
}
