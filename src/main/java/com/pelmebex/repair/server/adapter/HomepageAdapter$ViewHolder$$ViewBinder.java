/*
 * Wires one quote-list row into HomepageAdapter.ViewHolder. bind finds each required view by id,
 * casts it to its field's type and stores it on the holder. Each of the two buttons also gets its
 * own click listener. unbind clears every stored field.
 */
package com.pelmebex.repair.server.adapter;

import android.view.View;

import butterknife.ButterKnife.Finder;
import butterknife.ButterKnife.ViewBinder;

import com.pelmebex.repair.server.R;

/**
 * 报价信息列表
 *
 */
public class HomepageAdapter$ViewHolder$$ViewBinder<T extends HomepageAdapter.ViewHolder> implements ViewBinder<T> {
  /**
   * findRequiredView throws when an id is missing from the row, and the quoted text names the
   * field in that error. castView fails the same way when the view's type does not match the
   * field.
   */
  @Override public void bind(final Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.id_title_textview, "field 'sellerTitle'");
    target.sellerTitle = finder.castView(view, R.id.id_title_textview, "field 'sellerTitle'");
    view = finder.findRequiredView(source, R.id.id_seller_photo, "field 'sellerPhoto'");
    target.sellerPhoto = finder.castView(view, R.id.id_seller_photo, "field 'sellerPhoto'");
    view = finder.findRequiredView(source, R.id.id_seller_name, "field 'sellerName'");
    target.sellerName = finder.castView(view, R.id.id_seller_name, "field 'sellerName'");
    view = finder.findRequiredView(source, R.id.id_seller_address, "field 'sellerAddress'");
    target.sellerAddress = finder.castView(view, R.id.id_seller_address, "field 'sellerAddress'");
    view = finder.findRequiredView(source, R.id.id_seller_content, "field 'sellerContent'");
    target.sellerContent = finder.castView(view, R.id.id_seller_content, "field 'sellerContent'");
    view = finder.findRequiredView(source, R.id.id_seller_itemview, "field 'sellerItemView'");
    target.sellerItemView = finder.castView(view, R.id.id_seller_itemview, "field 'sellerItemView'");
    // Both button descriptions name method 'onClick', the single handler that ViewHolder declares
    // for both ids.
    view = finder.findRequiredView(source, R.id.id_seller_btn_not_receive, "field 'sellerNotReceiveButton' and method 'onClick'");
    target.sellerNotReceiveButton = finder.castView(view, R.id.id_seller_btn_not_receive, "field 'sellerNotReceiveButton'");
    // A separate listener is created for each button, and both are given this binder and the same
    // holder.
    view.setOnClickListener(new HomepageClickListener(this, target));
    // Bound the same way as the button above, so the two buttons differ only by their ids.
    view = finder.findRequiredView(source, R.id.id_seller_btn_start_price, "field 'sellerStartPriceButton' and method 'onClick'");
    target.sellerStartPriceButton = finder.castView(view, R.id.id_seller_btn_start_price, "field 'sellerStartPriceButton'");
    view.setOnClickListener(new HomepageClickListener(this, target));
  }

  /**
   * Nulls all eight fields that bind set, so the holder keeps no references to the row's views.
   */
  @Override public void unbind(T target) {
    target.sellerTitle = null;
    target.sellerPhoto = null;
    target.sellerName = null;
    target.sellerAddress = null;
    target.sellerContent = null;
    target.sellerItemView = null;
    target.sellerNotReceiveButton = null;
    target.sellerStartPriceButton = null;
  }
}
