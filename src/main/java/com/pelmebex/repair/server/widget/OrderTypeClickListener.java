/*
 * Click handler that dismisses the order-type window it was created with.
 */
package com.pelmebex.repair.server.widget;

import android.view.View;

class OrderTypeClickListener implements View.OnClickListener {
  final UIOrderTypeWindow window;
  OrderTypeClickListener(UIOrderTypeWindow window) {
    this.window = window;
  }
  @Override public void onClick(View v) {
    window.dismiss();
  }
}
