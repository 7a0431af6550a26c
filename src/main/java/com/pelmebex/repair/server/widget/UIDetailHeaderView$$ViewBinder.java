/*
 * Connects the header view's seven text fields to the views in its inflated layout, and later
 * releases them. bind looks up each required view by id inside source, casts it and stores it in
 * the matching field of target. The quoted field name only appears in the error raised when a
 * required view is missing or has the wrong type. unbind sets the same seven fields back to null,
 * so target must not touch them again until bind runs.
 */
package com.pelmebex.repair.server.widget;

import android.view.View;

import butterknife.ButterKnife.Finder;
import butterknife.ButterKnife.ViewBinder;

import com.pelmebex.repair.server.R;

public class UIDetailHeaderView$$ViewBinder<T extends UIDetailHeaderView> implements ViewBinder<T> {
  /**
   * A single missing or wrongly typed id stops bind with an error, and every field after it stays
   * unset.
   */
  @Override public void bind(final Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.id_detail_order_id, "field 'textDetailOrderId'");
    target.textDetailOrderId = finder.castView(view, R.id.id_detail_order_id, "field 'textDetailOrderId'");
    view = finder.findRequiredView(source, R.id.id_detail_name, "field 'textDetailName'");
    target.textDetailName = finder.castView(view, R.id.id_detail_name, "field 'textDetailName'");
    view = finder.findRequiredView(source, R.id.id_detail_address, "field 'textDetailAddress'");
    target.textDetailAddress = finder.castView(view, R.id.id_detail_address, "field 'textDetailAddress'");
    view = finder.findRequiredView(source, R.id.id_detail_user_name, "field 'textDetailUserName'");
    target.textDetailUserName = finder.castView(view, R.id.id_detail_user_name, "field 'textDetailUserName'");
    view = finder.findRequiredView(source, R.id.id_detail_user_phone, "field 'textDetailUserPhone'");
    target.textDetailUserPhone = finder.castView(view, R.id.id_detail_user_phone, "field 'textDetailUserPhone'");
    view = finder.findRequiredView(source, R.id.id_detail_repair_account, "field 'textDetailRepairAccount'");
    target.textDetailRepairAccount = finder.castView(view, R.id.id_detail_repair_account, "field 'textDetailRepairAccount'");
    view = finder.findRequiredView(source, R.id.id_detail_repair_remark, "field 'textDetailRepairRemark'");
    target.textDetailRepairRemark = finder.castView(view, R.id.id_detail_repair_remark, "field 'textDetailRepairRemark'");
  }

  @Override public void unbind(T target) {
    target.textDetailOrderId = null;
    target.textDetailName = null;
    target.textDetailAddress = null;
    target.textDetailUserName = null;
    target.textDetailUserPhone = null;
    target.textDetailRepairAccount = null;
    target.textDetailRepairRemark = null;
  }
}
