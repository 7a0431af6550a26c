/*
 * Connects RepairDetailActivity's list view for ButterKnife: bind finds the required view by id,
 * casts it and stores it in mListView, and unbind sets that field back to null.
 */
package com.pelmebex.repair.server.activity;

import android.view.View;

import butterknife.ButterKnife;

import com.pelmebex.repair.server.R;

public class RepairDetailActivity$$ViewBinder<T extends RepairDetailActivity> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(ButterKnife.Finder finder, T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.id_listview, "field 'mListView'");
    target.mListView = finder.castView(view, R.id.id_listview, "field 'mListView'");
  }

  @Override public void unbind(T target) {
    target.mListView = null;
  }
}
