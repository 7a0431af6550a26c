/*
 * Responds to the travel-fee switch on RepairPriceActivity by recomputing the total first, then
 * swapping two views. Checked shows mTravelFeeCountView and hides mTravelFeeView; unchecked does
 * the reverse.
 */
package com.pelmebex.repair.server.activity;

import android.view.View;
import android.widget.CompoundButton;

class RepairTravelFeeCheckedListener implements CompoundButton.OnCheckedChangeListener {
    final RepairPriceActivity activity;

    RepairTravelFeeCheckedListener(RepairPriceActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
        activity.updateTotalPrice();
        activity.mTravelFeeView.setVisibility(isChecked ? View.GONE : View.VISIBLE);
        activity.mTravelFeeCountView.setVisibility(isChecked ? View.VISIBLE : View.GONE);
    }
}
