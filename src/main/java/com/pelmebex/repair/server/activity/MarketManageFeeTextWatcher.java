package com.pelmebex.repair.server.activity;

import android.text.Editable;
import android.text.TextWatcher;

/**
 * Forwards text changes of the market manage fee field to RepairPriceActivity.onTextChanged, which
 * recomputes the total.
 */
class MarketManageFeeTextWatcher implements TextWatcher {
  final RepairPriceActivity$$ViewBinder binder;

  final RepairPriceActivity activity;

  MarketManageFeeTextWatcher(RepairPriceActivity$$ViewBinder binder, RepairPriceActivity activity) {
    this.binder = binder;
    this.activity = activity;
  }

  @Override
  public void onTextChanged(CharSequence p0, int p1, int p2, int p3) {
    this.activity.onTextChanged(p0, p1, p2, p3);
  }

  @Override
  public void beforeTextChanged(CharSequence p0, int p1, int p2, int p3) {
  }

  @Override
  public void afterTextChanged(Editable p0) {
  }
}
