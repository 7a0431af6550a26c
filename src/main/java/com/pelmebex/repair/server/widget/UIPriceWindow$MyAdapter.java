package com.pelmebex.repair.server.widget;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.pelmebex.repair.server.R;
import com.pelmebex.repair.server.model.WorkFeeType;

class UIPriceWindow$MyAdapter extends me.darkeet.android.adapter.BaseListAdapter {
  public UIPriceWindow$MyAdapter(Context context) {
    super(context);
  }
  /**
   * Rows reuse the footer layout, so every row and the cancel footer share the text1 view.
   */
  @Override public View newView(LayoutInflater inflater, ViewGroup parent, int viewType) {
    return inflater.inflate(R.layout.widget_worker_fee_popup_view, parent, false);
  }
  public UIPriceWindow$MyAdapter$ViewHolder a(View itemView, int viewType) {
    return new UIPriceWindow$MyAdapter$ViewHolder(itemView);
  }
  /**
   * Shows the fee text after a yen sign, so text "80" gives "￥80".
   */
  public void a(View itemView, UIPriceWindow$MyAdapter$ViewHolder holder, int position, int viewType) {
    WorkFeeType dataModel = (WorkFeeType) getItem(position);
    holder.textView.setText(String.format("￥%s", dataModel.getText()));
  }
  /**
   * The untyped callback casts to this adapter's own holder type.
   */
  @Override public void bindView(View itemView, Object holder, int position, int viewType) {
    a(itemView, (UIPriceWindow$MyAdapter$ViewHolder) holder, position, viewType);
  }
  @Override public Object newViewHolder(View itemView, int viewType) {
    return a(itemView, viewType);
  }
}
