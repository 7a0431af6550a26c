/*
 * Wires a material row into MaterialListAdapter.ViewHolder by finding the name and price text
 * views by id, and clears them on unbind. findRequiredView throws when either id is missing from
 * the row.
 */
package com.pelmebex.repair.server.adapter;

import android.view.View;

import butterknife.ButterKnife.Finder;
import butterknife.ButterKnife.ViewBinder;

import com.pelmebex.repair.server.R;

/**
 * 材料列表
 *
 */
public class MaterialListAdapter$ViewHolder$$ViewBinder<T extends MaterialListAdapter.ViewHolder> implements ViewBinder<T> {
  @Override public void bind(final Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.id_material_name, "field 'textMaterialName'");
    target.textMaterialName = finder.castView(view, R.id.id_material_name, "field 'textMaterialName'");
    view = finder.findRequiredView(source, R.id.id_material_price, "field 'textmaterialPrice'");
    target.textmaterialPrice = finder.castView(view, R.id.id_material_price, "field 'textmaterialPrice'");
  }

  /**
   * Nulls both fields that bind set, so the holder keeps no reference to the row's views.
   */
  @Override public void unbind(T target) {
    target.textMaterialName = null;
    target.textmaterialPrice = null;
  }
}
