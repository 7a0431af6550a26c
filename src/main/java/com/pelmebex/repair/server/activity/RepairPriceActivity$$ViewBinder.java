/*
 * Looks up each view that RepairPriceActivity needs from the source by id and stores it in the
 * target's package-visible fields, casting wherever the field is narrower than View. It adds text
 * watchers to the three fee inputs and click listeners to the hourly price view and the price
 * button, each built from this binder and the target. Every lookup is required, so a layout
 * missing any of these ids fails inside Butter Knife, which puts the description string into its
 * error. unbind resets the same seventeen fields to null.
 */
package com.pelmebex.repair.server.activity;

import android.support.v7.widget.SwitchCompat;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.ButterKnife.Finder;

import com.pelmebex.repair.server.R;
import com.pelmebex.repair.server.widget.UIButtonView;
import com.pelmebex.repair.server.widget.UINumberView;

// Generated code from Butter Knife. Do not modify!
public class RepairPriceActivity$$ViewBinder<T extends RepairPriceActivity> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final Finder finder, final T target, Object source) {
    View view;
    // Each lookup repeats the id and a description naming the field, and for wired views also the
    // method, so a missing or mistyped view is reported by name.
    view = finder.findRequiredView(source, R.id.id_listview, "field 'mListView'");
    target.mListView = finder.castView(view, R.id.id_listview, "field 'mListView'");
    view = finder.findRequiredView(source, R.id.id_root_view, "field 'mRootView'");
    // The root, travel fee rows and add-material view are declared as plain View, so they are
    // assigned without castView.
    target.mRootView = view;
    view = finder.findRequiredView(source, R.id.id_every_hour_price_view, "field 'mTextEveryHourView' and method 'showPriceWindow'");
    target.mTextEveryHourView = finder.castView(view, R.id.id_every_hour_price_view, "field 'mTextEveryHourView'");
    // Clicks on the hourly price view go to a listener that holds both this binder and the target.
    view.setOnClickListener(
      new RepairPriceWindowClickListener(this, target)
    );
    view = finder.findRequiredView(source, R.id.id_work_hour_view, "field 'mWorkHourView'");
    target.mWorkHourView = finder.castView(view, R.id.id_work_hour_view, "field 'mWorkHourView'");
    view = finder.findRequiredView(source, R.id.id_member_count_view, "field 'mTextMemberCountView'");
    target.mTextMemberCountView = finder.castView(view, R.id.id_member_count_view, "field 'mTextMemberCountView'");
    view = finder.findRequiredView(source, R.id.id_city_fee_view, "field 'mCityFeeView'");
    target.mCityFeeView = finder.castView(view, R.id.id_city_fee_view, "field 'mCityFeeView'");
    view = finder.findRequiredView(source, R.id.id_travel_fee_edit_view, "field 'mTravelFeeEditView'");
    target.mTravelFeeEditView = finder.castView(view, R.id.id_travel_fee_edit_view, "field 'mTravelFeeEditView'");
    view = finder.findRequiredView(source, R.id.id_travel_fee_view, "field 'mTravelFeeView'");
    target.mTravelFeeView = view;
    view = finder.findRequiredView(source, R.id.id_travel_fee_count, "field 'mTravelFeeCountEditView'");
    target.mTravelFeeCountEditView = finder.castView(view, R.id.id_travel_fee_count, "field 'mTravelFeeCountEditView'");
    view = finder.findRequiredView(source, R.id.id_id_travel_fee_count_view, "field 'mTravelFeeCountView'");
    target.mTravelFeeCountView = view;
    view = finder.findRequiredView(source, R.id.id_market_manage_fee_view, "field 'mMarketManageFeeEditView' and method 'onTextChanged'");
    // Each of the three fee inputs gets its own watcher; any edit in them leads to the activity
    // recomputing its total.
    target.mMarketManageFeeEditView = finder.castView(view, R.id.id_market_manage_fee_view, "field 'mMarketManageFeeEditView'");
    ((TextView) view).addTextChangedListener(
      new MarketManageFeeTextWatcher(this, target)
    );
    view = finder.findRequiredView(source, R.id.id_market_work_fee_view, "field 'mMarketWorkFeeEditView' and method 'onTextChanged'");
    target.mMarketWorkFeeEditView = finder.castView(view, R.id.id_market_work_fee_view, "field 'mMarketWorkFeeEditView'");
    ((TextView) view).addTextChangedListener(
      new MarketWorkFeeTextWatcher(this, target)
    );
    view = finder.findRequiredView(source, R.id.id_transport_fee_view, "field 'mTransportFeeEditView' and method 'onTextChanged'");
    target.mTransportFeeEditView = finder.castView(view, R.id.id_transport_fee_view, "field 'mTransportFeeEditView'");
    ((TextView) view).addTextChangedListener(
      new TransportFeeTextWatcher(this, target)
    );
    view = finder.findRequiredView(source, R.id.id_total_price_view, "field 'mTextTotalPrice'");
    target.mTextTotalPrice = finder.castView(view, R.id.id_total_price_view, "field 'mTextTotalPrice'");
    view = finder.findRequiredView(source, R.id.id_price_add, "field 'mMaterialAddView'");
    target.mMaterialAddView = view;
    // The price button is cast to Button for the field and also gets the click listener that
    // covers the send action.
    view = finder.findRequiredView(source, R.id.id_btn_price, "field 'mPriceButton' and method 'startGivePrice'");
    target.mPriceButton = finder.castView(view, R.id.id_btn_price, "field 'mPriceButton'");
    view.setOnClickListener(
      new RepairGivePriceClickListener(this, target)
    );
    // The pay button is only stored here; its behaviour comes from the OrderButton the activity
    // sets on it later.
    view = finder.findRequiredView(source, R.id.id_button_pay, "field 'mConfirmPayButton'");
    target.mConfirmPayButton = finder.castView(view, R.id.id_button_pay, "field 'mConfirmPayButton'");
  }

  /**
   * Only the fields are cleared; listeners that bind attached stay on the view objects themselves.
   */
  @Override public void unbind(T target) {
    target.mListView = null;
    target.mRootView = null;
    target.mTextEveryHourView = null;
    target.mWorkHourView = null;
    target.mTextMemberCountView = null;
    target.mCityFeeView = null;
    target.mTravelFeeEditView = null;
    target.mTravelFeeView = null;
    target.mTravelFeeCountEditView = null;
    target.mTravelFeeCountView = null;
    target.mMarketManageFeeEditView = null;
    target.mMarketWorkFeeEditView = null;
    target.mTransportFeeEditView = null;
    target.mTextTotalPrice = null;
    target.mMaterialAddView = null;
    target.mPriceButton = null;
    target.mConfirmPayButton = null;
  }
}
