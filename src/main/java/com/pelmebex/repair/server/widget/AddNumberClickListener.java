/*
 * Debounced click handler that forwards each accepted tap to the number view's addNumber; it keeps
 * the binder that created it next to the target view.
 */
package com.pelmebex.repair.server.widget;

import android.view.View;

import butterknife.internal.DebouncingOnClickListener;

class AddNumberClickListener extends DebouncingOnClickListener {
  final UINumberView$$ViewBinder binder;
  final UINumberView numberView;
  AddNumberClickListener(UINumberView$$ViewBinder binder, UINumberView numberView) {
    this.binder = binder;
    this.numberView = numberView;
  }
  @Override public void doClick(View v) {
    numberView.addNumber();
  }
}
