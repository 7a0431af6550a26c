/*
 * Click handler that closes the price window; UIPriceWindow attaches it to its cancel footer.
 */
package com.pelmebex.repair.server.widget;

import android.view.View;

class PriceWindowClickListener implements View.OnClickListener {
  final UIPriceWindow window;
  PriceWindowClickListener(UIPriceWindow window) {
    this.window = window;
  }
  @Override public void onClick(View v) {
    window.dismiss();
  }
}
