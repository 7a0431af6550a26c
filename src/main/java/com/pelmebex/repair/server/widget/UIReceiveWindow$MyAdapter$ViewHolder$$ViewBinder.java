/*
 * ButterKnife binder for the receive list row holder. bind stores the required android.R.id.text1
 * view in textView and fails when it is missing. unbind sets the field back to null.
 */
package com.pelmebex.repair.server.widget;

import android.view.View;

import butterknife.ButterKnife;

public class UIReceiveWindow$MyAdapter$ViewHolder$$ViewBinder<T extends UIReceiveWindow.MyAdapter.ViewHolder> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, android.R.id.text1, "field 'textView'");
    target.textView = finder.castView(view, android.R.id.text1, "field 'textView'");
  }

  @Override public void unbind(T target) {
    target.textView = null;
  }
}
