/*
 * Forwards item clicks from an AdapterView straight to MaterialActivity.onItemClick, with position
 * and id unchanged. Unlike the click listeners beside it, this path has no debouncing, so every
 * tap reaches the activity.
 */
package com.pelmebex.repair.server.activity;

import android.view.View;
import android.widget.AdapterView;

class MaterialItemClickListener implements AdapterView.OnItemClickListener {
  final MaterialActivity$$ViewBinder binder;

  final MaterialActivity activity;

  MaterialItemClickListener(MaterialActivity$$ViewBinder binder, MaterialActivity activity) {
    this.binder = binder;
    this.activity = activity;
  }

  @Override
  public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
    this.activity.onItemClick(parent, view, position, id);
  }
}
