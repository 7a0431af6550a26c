/*
 * Debounced click handler that calls MaterialActivity.addMaterial on each accepted tap. The tapped
 * view is not passed on, so every view it is bound to triggers the same add.
 */
package com.pelmebex.repair.server.activity;

import android.view.View;

import butterknife.internal.DebouncingOnClickListener;

class MaterialAddClickListener extends DebouncingOnClickListener {
  final MaterialActivity$$ViewBinder binder;

  final MaterialActivity activity;

  MaterialAddClickListener(MaterialActivity$$ViewBinder binder, MaterialActivity activity) {
    this.binder = binder;
    this.activity = activity;
  }

  @Override
  public void doClick(View view) {
    this.activity.addMaterial();
  }
}
