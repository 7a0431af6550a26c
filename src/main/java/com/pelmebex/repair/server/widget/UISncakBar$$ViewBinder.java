/*
 * ButterKnife binder for the snack bar. It stores the required text view in textView and routes
 * its clicks to onClick, and it routes clicks on the required close view to onSnackbarExit. Both
 * listeners are debounced. unbind clears only the field and leaves the listeners on the views.
 */
package com.pelmebex.repair.server.widget;

import android.view.View;

import butterknife.ButterKnife;

import com.pelmebex.repair.server.R;

public class UISncakBar$$ViewBinder<T extends UISncakBar> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.id_snckbar_text, "field 'textView' and method 'onClick'");
    target.textView = finder.castView(view, R.id.id_snckbar_text, "field 'textView'");
    view.setOnClickListener(new SnackBarClickListener(this, target));
    view = finder.findRequiredView(source, R.id.id_snckbar_close, "method 'onSnackbarExit'");
    view.setOnClickListener(new SnackBarExitListener(this, target));
  }

  @Override public void unbind(T target) {
    target.textView = null;
  }
}
