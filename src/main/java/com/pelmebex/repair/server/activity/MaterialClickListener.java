/*
 * Debounced click handler that hands the tapped view to MaterialActivity.onClick, which can branch
 * on the view's id, so one listener class can serve several buttons.
 */
package com.pelmebex.repair.server.activity;

import android.view.View;

import butterknife.internal.DebouncingOnClickListener;

class MaterialClickListener extends DebouncingOnClickListener {
  final MaterialActivity$$ViewBinder binder;

  final MaterialActivity activity;

  MaterialClickListener(MaterialActivity$$ViewBinder binder, MaterialActivity activity) {
    this.binder = binder;
    this.activity = activity;
  }

  @Override
  public void doClick(View view) {
    this.activity.onClick(view);
  }
}
