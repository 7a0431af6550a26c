/*
 * Debounced click handler that passes the tapped view to the snack bar's onClick; it keeps the
 * binder that created it.
 */
package com.pelmebex.repair.server.widget;

import android.view.View;

import butterknife.internal.DebouncingOnClickListener;

class SnackBarClickListener extends DebouncingOnClickListener {
  final UISncakBar$$ViewBinder binder;
  final UISncakBar bar;
  SnackBarClickListener(UISncakBar$$ViewBinder binder, UISncakBar bar) {
    this.binder = binder;
    this.bar = bar;
  }
  @Override public void doClick(View v) {
    bar.onClick(v);
  }
}
