package com.pelmebex.repair.server.widget;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.pelmebex.repair.server.R;

class UIReceiveWindow$MyAdapter extends me.darkeet.android.adapter.BaseListAdapter {
  public UIReceiveWindow$MyAdapter(Context context) {
    super(context);
  }
  /**
   * Rows reuse the footer layout, so rows and the cancel footer look the same.
   */
  @Override public View newView(LayoutInflater inflater, ViewGroup parent, int viewType) {
    return inflater.inflate(R.layout.widget_worker_fee_popup_view, parent, false);
  }
  public UIReceiveWindow$MyAdapter$ViewHolder a(View itemView, int viewType) {
    return new UIReceiveWindow$MyAdapter$ViewHolder(itemView);
  }
  public void a(View itemView, UIReceiveWindow$MyAdapter$ViewHolder holder, int position, int viewType) {
    // Items must be CharSequence. The String labels this window supplies are.
    holder.textView.setText((CharSequence) getItem(position));
  }
  @Override public void bindView(View itemView, Object holder, int position, int viewType) {
    a(itemView, (UIReceiveWindow$MyAdapter$ViewHolder) holder, position, viewType);
  }
  @Override public Object newViewHolder(View itemView, int viewType) {
    return a(itemView, viewType);
  }
}
