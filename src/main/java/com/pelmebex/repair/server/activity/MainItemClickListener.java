/*
 * Passes every item click on a list unchanged to MainActivity.onItemClick, so the real handling
 * lives in the activity. The parent, view, position and id arrive exactly as the AdapterView
 * supplied them, and taps are not debounced.
 */
package com.pelmebex.repair.server.activity;

import android.view.View;
import android.widget.AdapterView;

class MainItemClickListener implements AdapterView.OnItemClickListener {
  final MainActivity$$ViewBinder binder;

  final MainActivity activity;

  MainItemClickListener(MainActivity$$ViewBinder binder, MainActivity activity) {
    this.binder = binder;
    this.activity = activity;
  }

  @Override
  public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
    this.activity.onItemClick(parent, view, position, id);
  }
}
