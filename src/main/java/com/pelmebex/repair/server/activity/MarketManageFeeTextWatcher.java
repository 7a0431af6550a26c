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
  public void onTextChanged(CharSequence s, int start, int before, int count) {
    this.activity.onTextChanged(s, start, before, count);
  }

  @Override
  public void beforeTextChanged(CharSequence s, int start, int count, int after) {
  }

  @Override
  public void afterTextChanged(Editable s) {
  }
}
