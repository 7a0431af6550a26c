/*
 * Click handler that closes the receive window; UIReceiveWindow attaches it to its cancel footer.
 */
package com.pelmebex.repair.server.widget;

import android.view.View;

class ReceiveWindowClickListener implements View.OnClickListener {
  final UIReceiveWindow window;
  ReceiveWindowClickListener(UIReceiveWindow window) {
    this.window = window;
  }
  @Override public void onClick(View v) {
    window.dismiss();
  }
}
