package com.pelmebex.repair.server.activity;

import android.view.View;
import android.widget.AdapterView;

/**
 * Second list listener feeding the same MaterialActivity.onItemClick. That method tells the two
 * lists apart by the AdapterView passed.
 */
class MaterialItemClickListener2 implements AdapterView.OnItemClickListener {
  final MaterialActivity$$ViewBinder binder;

  final MaterialActivity activity;

  MaterialItemClickListener2(MaterialActivity$$ViewBinder binder, MaterialActivity activity) {
    this.binder = binder;
    this.activity = activity;
  }

  @Override
  public void onItemClick(AdapterView<?> p0, View p1, int p2, long p3) {
    this.activity.onItemClick(p0, p1, p2, p3);
  }
}
