/*
 * Binds the two views of PositionActivity. bind finds each required view by id, casts it and
 * assigns it on the target, failing with the description if the id is missing. unbind sets both
 * back to null.
 */
package com.pelmebex.repair.server.activity;

import butterknife.ButterKnife.Finder;
import butterknife.ButterKnife.ViewBinder;

import com.pelmebex.repair.server.R;

public class PositionActivity$$ViewBinder<T extends PositionActivity> implements ViewBinder<T> {
  @Override public void bind(final Finder finder, final T target, Object source) {
    target.mExpandListView = finder.castView(finder.findRequiredView(source, R.id.id_expand_listview, "field 'mExpandListView'"), R.id.id_expand_listview, "field 'mExpandListView'");
    target.mSnckTextView = finder.castView(finder.findRequiredView(source, R.id.id_snckbar_text, "field 'mSnckTextView'"), R.id.id_snckbar_text, "field 'mSnckTextView'");
  }

  @Override public void unbind(T target) {
    target.mExpandListView = null;
    target.mSnckTextView = null;
  }
}
