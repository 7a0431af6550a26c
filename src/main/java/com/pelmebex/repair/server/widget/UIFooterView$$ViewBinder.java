/*
 * Binds the footer view's name and phone text fields. bind finds each required view by id in
 * source, casts it and assigns it to target, and unbind nulls both fields again. A missing or
 * wrongly typed view makes bind fail, with the quoted field name in its message.
 */
package com.pelmebex.repair.server.widget;

import android.view.View;

import butterknife.ButterKnife.Finder;
import butterknife.ButterKnife.ViewBinder;

import com.pelmebex.repair.server.R;

public class UIFooterView$$ViewBinder<T extends UIFooterView> implements ViewBinder<T> {
  @Override public void bind(final Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.id_repair_detail_name, "field 'textDetailName'");
    target.textDetailName = finder.castView(view, R.id.id_repair_detail_name, "field 'textDetailName'");
    view = finder.findRequiredView(source, R.id.id_repair_detail_phone, "field 'textDetailPhone'");
    target.textDetailPhone = finder.castView(view, R.id.id_repair_detail_phone, "field 'textDetailPhone'");
  }

  @Override public void unbind(T target) {
    target.textDetailName = null;
    target.textDetailPhone = null;
  }
}
