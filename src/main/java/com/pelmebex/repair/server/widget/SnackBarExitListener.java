/*
 * Debounced click handler that calls the snack bar's onSnackbarExit; it keeps the binder that
 * created it.
 */
package com.pelmebex.repair.server.widget;

import android.view.View;

import butterknife.internal.DebouncingOnClickListener;

class SnackBarExitListener extends DebouncingOnClickListener {
  final UISncakBar$$ViewBinder binder;
  final UISncakBar bar;
  SnackBarExitListener(UISncakBar$$ViewBinder binder, UISncakBar bar) {
    this.binder = binder;
    this.bar = bar;
  }
  @Override public void doClick(View v) {
    bar.onSnackbarExit();
  }
}
