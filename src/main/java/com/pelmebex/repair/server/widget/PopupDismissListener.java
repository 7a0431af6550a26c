/*
 * Click handler that dismisses the popup's window directly, without BasePopupWindow.dismiss and
 * its isShowing check.
 */
package com.pelmebex.repair.server.widget;

import android.view.View;

class PopupDismissListener implements View.OnClickListener {
  final BasePopupWindow popup;
  PopupDismissListener(BasePopupWindow popup) {
    this.popup = popup;
  }
  @Override public void onClick(View v) {
    popup.popupWindow.dismiss();
  }
}
