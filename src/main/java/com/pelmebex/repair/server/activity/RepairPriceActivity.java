/*
 * Shows and edits the price offer for one order: a list of material rows, labour as hourly price
 * times hours times workers, a travel fee, three typed fees and a live total. Opened with
 * order_editor false, it loads the saved offer read-only (mode 0) and may show a menu item that
 * switches to editing (mode 2); opened with true, it starts blank (mode 1). Input from the list,
 * dialogs and number views arrives as EventBus events that change offer or materials and recompute
 * the total. Requests carry a task tag that onSuccess uses to pick the follow-up, and submit or
 * edit first run validateInput, which copies the fee texts into offer for buildOfferJson.
 */
package com.pelmebex.repair.server.activity;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.SwitchCompat;
import android.text.TextUtils;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.OnTextChanged;

import retrofit.Response;

import com.alibaba.fastjson.JSON;
import com.pelmebex.repair.server.R;
import com.pelmebex.repair.server.adapter.IdName;
import com.pelmebex.repair.server.adapter.RepairPriceAdapter;
import com.pelmebex.repair.server.base.BaseActivity;
import com.pelmebex.repair.server.callback.WeakCallback;
import com.pelmebex.repair.server.model.EditOfferModel;
import com.pelmebex.repair.server.model.MaterialModel;
import com.pelmebex.repair.server.model.OfferModel;
import com.pelmebex.repair.server.model.OfferModelList;
import com.pelmebex.repair.server.model.OrderButton;
import com.pelmebex.repair.server.model.RequestParams;
import com.pelmebex.repair.server.model.Result;
import com.pelmebex.repair.server.model.WorkFeeType;
import com.pelmebex.repair.server.util.IntentLauncher;
import com.pelmebex.repair.server.widget.IntPair;
import com.pelmebex.repair.server.widget.UIButtonView;
import com.pelmebex.repair.server.widget.UINumberView;
import com.pelmebex.repair.server.widget.UIPriceWindow;

import de.greenrobot.event.EventBus;

import java.util.ArrayList;
import java.util.List;

import me.darkeet.android.util.ToastUtils;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class RepairPriceActivity extends BaseActivity {
    /**
     * Tags passed to each WeakCallback; onSuccess compares against them to tell which request
     * answered.
     */
    private static final String GET_OFFER_TASK = "GET_OFFER_TASK";
    private static final String SUBMIT_OFFER_TASK = "SUBMIT_OFFER_TASK";
    private static final String EDIT_OFFER_TASK = "EDIT_OFFER_TASK";
    private static final String CONFIRM_PAY_TASK = "CONFIRM_PAY_TASK";

    @Bind(R.id.id_listview)
    ListView mListView;
    @Bind(R.id.id_root_view)
    View mRootView;
    @Bind(R.id.id_every_hour_price_view)
    TextView mTextEveryHourView;
    @Bind(R.id.id_work_hour_view)
    UINumberView mWorkHourView;
    @Bind(R.id.id_member_count_view)
    TextView mTextMemberCountView;
    @Bind(R.id.id_city_fee_view)
    SwitchCompat mCityFeeView;
    @Bind(R.id.id_travel_fee_edit_view)
    EditText mTravelFeeEditView;
    @Bind(R.id.id_travel_fee_view)
    View mTravelFeeView;
    @Bind(R.id.id_travel_fee_count)
    UINumberView mTravelFeeCountEditView;
    @Bind(R.id.id_id_travel_fee_count_view)
    View mTravelFeeCountView;
    @Bind(R.id.id_market_manage_fee_view)
    EditText mMarketManageFeeEditView;
    @Bind(R.id.id_market_work_fee_view)
    EditText mMarketWorkFeeEditView;
    @Bind(R.id.id_transport_fee_view)
    EditText mTransportFeeEditView;
    @Bind(R.id.id_total_price_view)
    TextView mTextTotalPrice;
    @Bind(R.id.id_price_add)
    View mMaterialAddView;
    @Bind(R.id.id_btn_price)
    Button mPriceButton;
    @Bind(R.id.id_button_pay)
    UIButtonView mConfirmPayButton;

    private UIPriceWindow priceWindow;

    /**
     * Mode 1 is a new offer and mode 2 is editing a loaded one; only these two let the price
     * button send and the material row open the material screen.
     */
    private int editMode; //0 查看报价
    private String orderId;
    private int workerCount;
    private boolean orderEditor;
    private String customerId;

    /**
     * Shared with the adapter through setData; row indices carried by events refer to positions in
     * this list.
     */
    private List<MaterialModel> materials;
    private RepairPriceAdapter adapter;
    private OfferModel offer;
    /**
     * Row picked by the latest IdName event; a later MaterialModel event replaces the row at this
     * position.
     */
    private int selectedIndex;
    /**
     * Taken from the server's isEdit flag; together with mode 0 it decides whether the edit menu
     * item is shown.
     */
    private boolean editable;
    /**
     * Server trip count kept so restoreTravelFee can put it back when editing starts.
     */
    private String trafficCount;

    /**
     * Empty text, or text that is not yet a number such as a lone ".", counts as 0.
     */
    private float getFloatValue(EditText editText) {
        try {
            return TextUtils.isEmpty(editText.getText()) ? 0f : Float.parseFloat(editText.getText().toString());
        } catch (NumberFormatException e) {
            return 0f;
        }
    }

    /**
     * Every change recomputes the total; a cleared field counts as 0.
     */
    @OnTextChanged({R.id.id_market_manage_fee_view, R.id.id_market_work_fee_view, R.id.id_transport_fee_view})
    public void onTextChanged(CharSequence s, int start, int before, int count) {
        updateTotalPrice();
    }

    /**
     * A response that is not ok only shows its message and leaves the screen open. For ok
     * responses, loading binds the data, confirming payment just closes, a new offer closes with
     * RESULT_OK for the caller, and an edit posts an EditOfferModel event before closing.
     */
    @Override
    public void onSuccess(String tag, Response<String> response) {
        Result result = Result.parse(response.body());
        if (result.isOk()) {
            if (tag.equals(GET_OFFER_TASK)) {
                bindOffer(JSON.parseObject(result.getData(), OfferModelList.class));
            } else if (tag.equals(CONFIRM_PAY_TASK)) {
                finish();
            } else if (tag.equals(SUBMIT_OFFER_TASK)) {
                setResult(RESULT_OK);
                finish();
            } else if (tag.equals(EDIT_OFFER_TASK)) {
                EventBus.getDefault().post(new EditOfferModel());
                finish();
            }
        } else {
            ToastUtils.show(this, result.getMsg());
        }
    }

    /**
     * Index comes from the adapter's "remove" event; the list is refreshed before the total so
     * both reflect the shorter list.
     */
    private void removeMaterial(int index) {
        materials.remove(index);
        refreshMaterials();
        updateTotalPrice();
    }

    /**
     * In mode 0 the root stays hidden from initViews until this runs, so a null response leaves
     * the screen empty.
     */
    private void bindOffer(OfferModelList offerModelList) {
        if (offerModelList != null) {
            editable = offerModelList.isEdit();
            materials = offerModelList.getMaterial();
            offer = offerModelList.getContent();

            adapter.setData(materials);
            adapter.notifyDataSetChanged();
            //添加报价时，有修改报价的菜单选项
            invalidateOptionsMenu();
            //工时每小时
            mTextEveryHourView.setCompoundDrawablesWithIntrinsicBounds(0, 0, 0, 0);
            mTextEveryHourView.setText("￥" + offer.getHour_money());
            mWorkHourView.setNumberValue(offer.getLabour_hour());
            mWorkHourView.setNumberText(offer.getLabour_hour());

            //管理费样式
            mMarketManageFeeEditView.setText(offer.getMarket_manage_fee());
            // Each setText here fires the fee watchers, so the total is recomputed several times
            // from half-filled values while binding.
            mMarketWorkFeeEditView.setText(offer.getMarket_work_fee());
            mTransportFeeEditView.setText(offer.getTransport_fee());
            mTravelFeeEditView.setText(offer.getTraffic_fee());
            mCityFeeView.setChecked(offer.isCity_fee());
            mTravelFeeCountEditView.setNumberText(offer.getTraffic_count());
            // The total shown is the server's pay_fee until a field change recomputes it. It is set
            // after the switch, whose listener recomputes the total.
            mTextTotalPrice.setText("￥" + offer.getPay_fee());
            // Saved for restoreTravelFee, which reapplies it to the trip counter when editing
            // starts.
            trafficCount = offer.getTraffic_count();

            OrderButton button = offerModelList.getButton();
            // The pay button is shown only when the response carries a button.
            if (button != null) {
                mConfirmPayButton.setButton(button);
                mConfirmPayButton.setVisibility(View.VISIBLE);
            }

            mRootView.setVisibility(View.VISIBLE);
        }
    }

    /**
     * One flag drives all inputs: views are enabled or made clickable, and the add-material view
     * and price button go GONE when disabled so nothing can be added or sent.
     */
    private void setInputEnabled(boolean enabled) {
        final int visibility = enabled ? View.VISIBLE : View.GONE;
        // 工时报价
        mTextEveryHourView.setClickable(enabled);
        mMaterialAddView.setVisibility(visibility);
        mCityFeeView.setEnabled(enabled);
        // The flag is passed as is to setLabelHidden.
        mTravelFeeCountEditView.setLabelHidden(enabled);
        mMarketManageFeeEditView.setEnabled(enabled);
        mMarketWorkFeeEditView.setEnabled(enabled);
        mTransportFeeEditView.setEnabled(enabled);
        mPriceButton.setVisibility(visibility);
    }

    /**
     * Runs after ButterKnife.bind, so all views exist. The adapter is created here, which is why
     * onCreate and bindOffer can use it afterwards.
     */
    private void initViews() {
        mRootView.setVisibility(View.GONE);
        adapter = new RepairPriceAdapter(this);
        mListView.setAdapter(adapter);
        // Worker count comes from the intent and is also a factor in the labour part of the total.
        mTextMemberCountView.setText("" + workerCount);
        //出发地和目的地是否本市变化
        mCityFeeView.setOnCheckedChangeListener(new RepairTravelFeeCheckedListener(this));
    }

    /**
     * Does nothing when no trip count was loaded, so a new offer's counter keeps its own value.
     */
    private void restoreTravelFee() {
        if (!TextUtils.isEmpty(trafficCount)) {
            mTravelFeeCountEditView.setNumberValue(trafficCount);
            mTravelFeeCountEditView.setNumberText(trafficCount);
            mTravelFeeCountEditView.setLabelHidden(true);
        }
    }

    private void refreshMaterials() {
        adapter.setData(materials);
        adapter.notifyDataSetChanged();
    }

    /**
     * Sends the user's auth and the order id as query parameters; the reply reaches onSuccess
     * under GET_OFFER_TASK and then bindOffer.
     */
    private void loadOffer() {
        RequestParams requestParams = new RequestParams();
        requestParams.addParam("auth", context.getCurrentUser().getAuth());
        requestParams.addParam("order_id", orderId);
        api.getOffer(requestParams.query())
                .enqueue(new WeakCallback(GET_OFFER_TASK, this));
    }

    /**
     * Triggered by an OrderButton event with action "confirm_pay"; on success the screen simply
     * closes.
     */
    private void confirmPay() {
        RequestParams requestParams = new RequestParams();
        requestParams.addParam("auth", context.getCurrentUser().getAuth());
        requestParams.addParam("order_id", orderId);
        api.confirmPay(requestParams.query())
                .enqueue(new WeakCallback(CONFIRM_PAY_TASK, this));
    }

    /**
     * validateInput must come first: besides blocking bad input it copies the fee texts into
     * offer, which buildOfferJson reads.
     */
    private void submitOffer() {
        if (this.validateInput()) {
            RequestParams requestParams = new RequestParams();
            requestParams.addParam("auth", context.getCurrentUser().getAuth());
            requestParams.addParam("order_id", orderId);
            requestParams.addField("data", buildOfferJson());
            api.submitOffer(requestParams.fields(), requestParams.query())
                    .enqueue(new WeakCallback(SUBMIT_OFFER_TASK, this));
        }
    }

    /**
     * Same body as a new offer; only the endpoint and tag differ, and the tag makes onSuccess post
     * an EditOfferModel event instead of returning RESULT_OK.
     */
    private void editOffer() {
        if (this.validateInput()) {
            RequestParams requestParams = new RequestParams();
            requestParams.addParam("auth", context.getCurrentUser().getAuth());
            requestParams.addParam("order_id", orderId);
            requestParams.addField("data", buildOfferJson());
            api.editOffer(requestParams.fields(), requestParams.query())
                    .enqueue(new WeakCallback(EDIT_OFFER_TASK, this));
        }
    }

    /**
     * Sums materials (count times price per row), labour (hourly price times hours times workers),
     * trips times travel fee and the three typed fees, then shows two decimals. Example with the
     * switch off: one row 2 x 15 = 30, 50 per hour x 3 hours x 2 workers = 300, empty travel field
     * so 1 x 20 = 20, fees 10 + 5 + 8 = 23, giving "￥373.00".
     */
    final void updateTotalPrice() {
        double materialFee = 0.0f;
        for (MaterialModel model : materials) {
            materialFee += model.getCount() * model.getPrice();
        }
        double workFee = offer.getHour_money() * mWorkHourView.getNumber() * workerCount;
        int travelCount = mTravelFeeCountEditView.getNumber();
        // With the switch off the trip counter is ignored and exactly one trip is charged.
        travelCount = !mCityFeeView.isChecked() ? 1 : travelCount;

        double total = materialFee + workFee + travelCount * getTravelFee()
                + getFloatValue(mMarketManageFeeEditView)
                + getFloatValue(mMarketWorkFeeEditView)
                + getFloatValue(mTransportFeeEditView);
        mTextTotalPrice.setText(String.format("￥%.2f", total));
    }

    /**
     * With the switch on every trip costs a flat 20. With it off the typed fee is used when above
     * 0, so "35" gives 35 while empty, "0" or "." all fall back to 20.
     */
    private float getTravelFee() {
        float price = 20.0f;
        if (!mCityFeeView.isChecked()) {
            float value = getFloatValue(mTravelFeeEditView);
            price = value > 0.0f ? value : price;
        }
        return price;
    }

    /**
     * Rows failing isValid are left out; rows whose id is 0 also carry their name as text and
     * their price. On a JSONException the stack trace is printed and the empty string is returned.
     */
    private String buildOfferJson() {
        String offerJson = "";
        try {
            JSONArray array = new JSONArray();
            for (MaterialModel model : materials) {
                if (model.isValid()) {
                    JSONObject jsonObject = new JSONObject();
                    jsonObject.put("material_id", model.getId());
                    jsonObject.put("num", model.getCount());
                    if (model.getId() == 0) {
                        jsonObject.put("text", model.getName());
                        jsonObject.put("price", model.getPrice());
                    }
                    array.put(jsonObject);
                }
            }

            JSONObject jsonObject = new JSONObject();
            jsonObject.put("data", array);
            // Work type is set either from the loaded offer or by a WorkFeeType event.
            jsonObject.put("work_type", this.offer.getWork_type());
            jsonObject.put("work_hour", mWorkHourView.getNumber());
            // With the switch off 0 is sent, read as one trip at the typed fee, as the total used.
            jsonObject.put("traffic_count", mCityFeeView.isChecked() ? mTravelFeeCountEditView.getNumber() : 0);
            // Sends the same per-trip fee the total used, so it is 20 whenever the switch is on.
            jsonObject.put("travel_fee", getTravelFee());
            // The three fees are the strings validateInput just copied from the inputs, sent as
            // text.
            jsonObject.put("market_manage_fee", this.offer.getMarket_manage_fee());
            jsonObject.put("market_work_fee", this.offer.getMarket_work_fee());
            jsonObject.put("transport_fee", this.offer.getTransport_fee());

            offerJson = jsonObject.toString();
        } catch (JSONException e) {
            e.printStackTrace();
        }

        return offerJson;
    }

    /**
     * Checks run in a fixed order and stop at the first failure with a toast: at least one valid
     * material, a non-zero work type, then each of the three fees non-empty. The fee checks only
     * test for empty text.
     */
    private boolean validateInput() {
        offer.setMarket_manage_fee(mMarketManageFeeEditView.getText().toString());
        offer.setMarket_work_fee(mMarketWorkFeeEditView.getText().toString());
        offer.setTransport_fee(mTransportFeeEditView.getText().toString());
        // Only valid rows count, as only they are sent: a blank row is no material.
        int validCount = 0;
        for (MaterialModel model : materials) {
            if (model.isValid()) {
                validCount++;
            }
        }
        if (validCount == 0) {
            ToastUtils.show(this, R.string.str_repair_material_select_hint);
            return false;
        }

        // A work type of 0 is rejected with the hourly price hint.
        if (offer.getWork_type() == 0) {
            ToastUtils.show(this, R.string.str_repair_every_hource_price);
            return false;
        }

        if (TextUtils.isEmpty(offer.getMarket_manage_fee())) {
            ToastUtils.show(this, "市场管理费不能为空");
            return false;
        }

        if (TextUtils.isEmpty(offer.getMarket_work_fee())) {
            ToastUtils.show(this, "商场管理证费用不能为空");
            return false;
        }

        if (TextUtils.isEmpty(offer.getTransport_fee())) {
            ToastUtils.show(this, "运输费用不能为空");
            return false;
        }

        return true;
    }

    /**
     * The window is created on first use and reused afterwards, shown over the decor view. In mode
     * 0 setInputEnabled makes this view unclickable.
     */
    @OnClick(R.id.id_every_hour_price_view)
    public void showPriceWindow(View view) {
        if (priceWindow == null) {
            priceWindow = new UIPriceWindow(this);
        }
        priceWindow.show(getWindow().getDecorView());
    }

    /**
     * Appends an empty row and refreshes the list without recomputing the total.
     */
    public void addPriceView(View view) {
        materials.add(new MaterialModel());
        refreshMaterials();
    }

    /**
     * Views are bound before initViews uses them, and the bus is registered before any request or
     * event can arrive. worker_count defaults to 1 and a missing order_editor means read-only mode
     * 0.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_repair_price);
        ButterKnife.bind(this);
        EventBus.getDefault().register(this);

        final Intent intent = getIntent();
        orderId = intent.getStringExtra("order_id");
        workerCount = intent.getIntExtra("worker_count", 1);
        orderEditor = intent.getBooleanExtra("order_editor", false);
        customerId = intent.getStringExtra("customer_id");

        materials = new ArrayList<>();
        offer = new OfferModel();
        editMode = !orderEditor ? 0 : 1;
        initViews();
        if (editMode == 0) {
            setInputEnabled(false);
            loadOffer();
        } else {
            // A new offer starts with one empty row and is shown at once without loading;
            // setInputEnabled is not called, so the inputs keep their layout state.
            materials.add(new MaterialModel());
            adapter.setEditable(orderEditor);
            adapter.setData(materials);
            mRootView.setVisibility(View.VISIBLE);
        }
    }

    /**
     * Adds the edit item only for an editable offer that is still in read-only mode.
     */
    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        if (editable && editMode == 0) {
            getMenuInflater().inflate(R.menu.menu_textview, menu);
            menu.findItem(R.id.id_menu_text).setTitle("修改报价");
        }
        return super.onCreateOptionsMenu(menu);
    }

    /**
     * Matches the register in onCreate so the bus stops delivering events to this activity.
     */
    @Override
    protected void onDestroy() {
        EventBus.getDefault().unregister(this);
        super.onDestroy();
    }

    /**
     * Stores the chosen work type and hourly price, which the total and the offer JSON both read;
     * the price is shown with no decimals.
     */
    public void onEvent(WorkFeeType feeType) {
        offer.setWork_type(feeType.getId());
        offer.setHour_money(feeType.getPrice());
        mTextEveryHourView.setText(String.format("￥%.0f", feeType.getPrice()));
        updateTotalPrice();
    }

    /**
     * First is a row index and second its new count; a negative index changes no row, but the
     * total is still recomputed.
     */
    public void onEvent(IntPair pair) {
        if (pair.getFirst() >= 0) {
            materials.get(pair.getFirst()).setCount(pair.getSecond());
        }
        updateTotalPrice();
    }

    /**
     * Code is always saved as selectedIndex. "material" starts the material screen with the
     * customer id only in modes 1 and 2, "remove" deletes that row, and other labels do nothing
     * more.
     */
    public void onEvent(IdName idName) {
        selectedIndex = idName.code;
        if (idName.label.equals("material")) {
            if (editMode == 1 || editMode == 2) {
                IntentLauncher.startMaterial(this, customerId);
            }
        } else if (idName.label.equals("remove")) {
            removeMaterial(selectedIndex);
        }
    }

    /**
     * Replaces the row at selectedIndex with the incoming model but keeps the old count; a row
     * with count 3 stays at 3 after the swap.
     */
    public void onEvent(MaterialModel materialModel) {
        materialModel.setCount(materials.get(selectedIndex).getCount());
        materials.remove(selectedIndex);
        materials.add(selectedIndex, materialModel);
        refreshMaterials();
        updateTotalPrice();
    }

    /**
     * Only the "confirm_pay" action is handled; other actions are ignored.
     */
    public void onEvent(OrderButton button) {
        String action = button.getAction();
        if (action.equals("confirm_pay")) {
            confirmPay();
        }
    }

    /**
     * Switching to mode 2 enables inputs and list editing and restores the saved trip count, after
     * which the price button sends an edit.
     */
    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        if (item.getItemId() == R.id.id_menu_text) {
            editMode = 2;
            setInputEnabled(true);
            adapter.setEditable(true);
            adapter.notifyDataSetChanged();
            restoreTravelFee();
        }
        return super.onOptionsItemSelected(item);
    }

    /**
     * In mode 0 a press does nothing; the button is also hidden there.
     */
    @OnClick(R.id.id_btn_price)
    public void startGivePrice(View view) {
        if (editMode == 1) {
            submitOffer();
        } else if (editMode == 2) {
            editOffer();
        }
    }
}
