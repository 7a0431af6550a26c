/*
 * Wires one order-list row into FixListAdapter.ViewHolder. bind looks up each required child of
 * the row by id, casts it to the field's type and stores it on the holder. It also attaches a
 * click listener to the repair button. unbind clears the same eight fields.
 */
package com.pelmebex.repair.server.adapter;

import android.view.View;

import butterknife.ButterKnife.Finder;
import butterknife.ButterKnife.ViewBinder;

import com.pelmebex.repair.server.R;

/**
 * 订单列表
 *
 */
public class FixListAdapter$ViewHolder$$ViewBinder<T extends FixListAdapter.ViewHolder> implements ViewBinder<T> {
  /**
   * Each lookup uses ButterKnife's findRequiredView, which throws when the id is absent from the
   * row, and the quoted description names the field in that error. castView likewise fails when
   * the view is not of the field's type.
   */
  @Override public void bind(final Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.id_store_photo, "field 'mStorePhotoImageView'");
    target.mStorePhotoImageView = finder.castView(view, R.id.id_store_photo, "field 'mStorePhotoImageView'");
    view = finder.findRequiredView(source, R.id.id_store_name, "field 'mStoreNameTextView'");
    target.mStoreNameTextView = finder.castView(view, R.id.id_store_name, "field 'mStoreNameTextView'");
    view = finder.findRequiredView(source, R.id.id_store_address, "field 'mStoreAddressTextView'");
    target.mStoreAddressTextView = finder.castView(view, R.id.id_store_address, "field 'mStoreAddressTextView'");
    view = finder.findRequiredView(source, R.id.id_repair_content, "field 'mRepairContentTextView'");
    target.mRepairContentTextView = finder.castView(view, R.id.id_repair_content, "field 'mRepairContentTextView'");
    view = finder.findRequiredView(source, R.id.id_repair_imageView, "field 'mRepairImageView'");
    target.mRepairImageView = finder.castView(view, R.id.id_repair_imageView, "field 'mRepairImageView'");
    view = finder.findRequiredView(source, R.id.id_repair_other, "field 'mRepairOtherTextView'");
    target.mRepairOtherTextView = finder.castView(view, R.id.id_repair_other, "field 'mRepairOtherTextView'");
    // The description also names method 'checkOrder', the click handler that ViewHolder declares
    // for this id.
    view = finder.findRequiredView(source, R.id.id_repair_button, "field 'mRepairButton' and method 'checkOrder'");
    target.mRepairButton = finder.castView(view, R.id.id_repair_button, "field 'mRepairButton'");
    // The listener is handed both this binder and the holder, so each row's button gets its own
    // listener bound to its own holder.
    view.setOnClickListener(new FixListClickListener(this, target));
    // mRepairView is declared as a plain View, so it is stored without a cast.
    view = finder.findRequiredView(source, R.id.id_repair_view, "field 'mRepairView'");
    target.mRepairView = view;
  }

  /**
   * Nulls every field that bind set, so the holder no longer keeps references to the row's views.
   */
  @Override public void unbind(T target) {
    target.mStorePhotoImageView = null;
    target.mStoreNameTextView = null;
    target.mStoreAddressTextView = null;
    target.mRepairContentTextView = null;
    target.mRepairImageView = null;
    target.mRepairOtherTextView = null;
    target.mRepairButton = null;
    target.mRepairView = null;
  }
}
