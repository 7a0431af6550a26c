package com.pelmebex.repair.server.widget;

import android.view.View;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

/**
 * Holds the row's text1 view, bound once per inflated row.
 */
class UIReceiveWindow$MyAdapter$ViewHolder {
  @Bind(android.R.id.text1) TextView textView;
  public UIReceiveWindow$MyAdapter$ViewHolder(View view) {
    ButterKnife.bind(this, view);
  }
}
