/*
 * Binds the order type row holder: bind stores the required android.R.id.text1 view of source in
 * textView and fails if that view is missing, and unbind clears it.
 */
package com.pelmebex.repair.server.widget;

import android.view.View;

import butterknife.ButterKnife.Finder;
import butterknife.ButterKnife.ViewBinder;

public class UIOrderTypeWindow$MyAdapter$ViewHolder$$ViewBinder<T extends UIOrderTypeWindow.MyAdapter.ViewHolder> implements ViewBinder<T> {
  @Override public void bind(final Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, android.R.id.text1, "field 'textView'");
    target.textView = finder.castView(view, android.R.id.text1, "field 'textView'");
  }

  @Override public void unbind(T target) {
    target.textView = null;
  }
}
