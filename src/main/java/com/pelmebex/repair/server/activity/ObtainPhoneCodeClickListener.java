/*
 * Debounced click handler that calls LoginActivity.obtainPhoneCode when tapped. Debouncing keeps a
 * quick double tap from calling it twice before the debounce resets.
 */
package com.pelmebex.repair.server.activity;

import android.view.View;

import butterknife.internal.DebouncingOnClickListener;

class ObtainPhoneCodeClickListener extends DebouncingOnClickListener {
  final LoginActivity$$ViewBinder binder;

  final LoginActivity activity;

  ObtainPhoneCodeClickListener(LoginActivity$$ViewBinder binder, LoginActivity activity) {
    this.binder = binder;
    this.activity = activity;
  }

  @Override
  public void doClick(View view) {
    this.activity.obtainPhoneCode();
  }
}
