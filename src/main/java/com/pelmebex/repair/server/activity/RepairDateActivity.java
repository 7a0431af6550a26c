/*
 * Lets a worker refuse or accept an order, chosen by the show_mode extra. Mode 1, the default,
 * shows a refuse form whose reason is required. Mode 2 shows a ViewSwitcher with a date and time
 * picker page and an arrival-reason page. Accepting sends the picked time in seconds with an
 * optional remark, and refusing sends the reason. Both requests use WeakCallback, and on an ok
 * reply the screen returns RESULT_OK and closes, first opening the order detail after an accept
 * when show_detail allows it.
 */
package com.pelmebex.repair.server.activity;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.DatePicker;
import android.widget.EditText;
import android.widget.TextView;
import android.widget.TimePicker;
import android.widget.ViewSwitcher;

import retrofit.Response;

import com.pelmebex.repair.server.R;
import com.pelmebex.repair.server.api.ApiService;
import com.pelmebex.repair.server.app.ApiClient;
import com.pelmebex.repair.server.app.RepairContext;
import com.pelmebex.repair.server.callback.ResultCallback;
import com.pelmebex.repair.server.callback.WeakCallback;
import com.pelmebex.repair.server.model.RequestParams;
import com.pelmebex.repair.server.model.Result;
import com.pelmebex.repair.server.util.AppUtil;
import com.pelmebex.repair.server.util.IntentLauncher;

import me.darkeet.android.util.ToastUtils;

import java.util.Calendar;
import java.util.Date;

public class RepairDateActivity extends Activity
    implements View.OnClickListener, ResultCallback<String> {

    /**
     * Both are assigned at the end of onCreate and are needed by every request.
     */
    private RepairContext context;
    private ApiService orderService;

    private String orderId;
    /**
     * Seconds since the epoch, taken from calendar in receiveOrder.
     */
    private long arrivalTime;
    /**
     * Read from the show_detail extra, true when the extra is absent.
     */
    private boolean showDetail;

    // 接受预约框
    private ViewSwitcher switcher;
    private TimePicker timePicker;
    private DatePicker datePicker;
    private EditText dateReasonEdit;
    private TextView dateValueView;
    private TextView timeValueView;

    /**
     * Holds the arrival time to send; created in onCreate before initReceiveViews, which reads it,
     * and later read by updateTimeText and receiveOrder.
     */
    Calendar calendar;

    // 拒单框
    private EditText reasonEdit;

    /**
     * Runs only in mode 2 and needs calendar already set. The date picker starts at calendar's
     * current date, and both picker listeners are given this activity.
     */
    private void initReceiveViews() {
        switcher = (ViewSwitcher) findViewById(R.id.id_switcher);
        timePicker = (TimePicker) findViewById(R.id.id_timePicker);
        datePicker = (DatePicker) findViewById(R.id.id_datePicker);
        dateReasonEdit = (EditText) findViewById(R.id.id_edit_date_reason);
        dateValueView = (TextView) findViewById(R.id.id_text_date_value);
        timeValueView = (TextView) findViewById(R.id.id_text_time_value);
        findViewById(R.id.id_btn_time_change).setOnClickListener(this);
        findViewById(R.id.id_btn_time_cancel).setOnClickListener(this);
        findViewById(R.id.id_btn_time_select).setOnClickListener(this);
        findViewById(R.id.id_btn_date_change).setOnClickListener(this);
        findViewById(R.id.id_btn_date_cancel).setOnClickListener(this);
        findViewById(R.id.id_btn_date_submit).setOnClickListener(this);
        // The time picker shows hours 0 to 23.
        timePicker.setIs24HourView(true);
        timePicker.setOnTimeChangedListener(new RepairDateTimeChangedListener(this));
        datePicker
            .init(calendar.get(Calendar.YEAR), calendar.get(Calendar.MONTH),
                calendar.get(Calendar.DAY_OF_MONTH), new RepairDateChangedListener(this));
        updateTimeText();
    }

    /**
     * Package-private so other classes in this package can call it. Both labels use the same
     * format string and the same formatted date from calendar.
     */
    final void updateTimeText() {
        Date targetDate = calendar.getTime();
        dateValueView.setText(getString(R.string.str_repair_list_arrive_time,
            AppUtil.formatDate(targetDate)));
        timeValueView.setText(getString(R.string.str_repair_list_arrive_time,
            AppUtil.formatDate(targetDate)));
    }


    /**
     * The reason must be nonblank after trimming; the screen then goes back a page and nothing is
     * sent, as receiveOrder later reads this same edit text.
     */
    private void submitArrivalReason() {
        if (TextUtils.isEmpty(dateReasonEdit.getText().toString().trim())) {
            ToastUtils.show(this, R.string.str_repair_list_not_arrive_reason);
        } else {
            switcher.showPrevious();
        }
    }

    private void refuseOrder() {
        CharSequence reason = reasonEdit.getText();
        // The emptiness check is made on the trimmed text, the value that is sent.
        if (TextUtils.isEmpty(reason.toString().trim())) {
            ToastUtils.show(this, R.string.str_repair_list_not_receive_reason);
        } else {
            RequestParams params = new RequestParams();
            params.addParam("auth", context.getCurrentUser().getAuth());
            params.addParam("order_id", orderId);
            // auth and order_id travel as query values, while the trimmed reason goes as a form
            // field.
            params.addField("remark", reason.toString().trim());
            orderService
                .refuseOrder(params.fields(), params.query()).enqueue(
                new WeakCallback("REFUSE_ORDER_TASK", this));
        }
    }

    private void receiveOrder() {
        // Milliseconds are divided down to whole seconds, so 1500 ms becomes 1.
        arrivalTime = calendar.getTimeInMillis() / 1000;
        RequestParams params = new RequestParams();
        params.addParam("auth", context.getCurrentUser().getAuth());
        params.addParam("order_id", orderId);
        params.addParam("arrival_time", "" + arrivalTime);
        // The remark may be empty here; only submitArrivalReason checks it.
        params.addField("remark", dateReasonEdit.getText().toString().trim());
        orderService
            .receiveOrder(params.fields(), params.query()).enqueue(
            new WeakCallback("RECEIVE_ORDER_TASK", this));
    }

    @Override
    public void onSuccess(String tag, Response<String> response) {
        // A reply that is not ok shows the server message and keeps the screen open.
        Result result = Result.parse(response.body());
        if (result.isOk()) {
            if (tag.equals("RECEIVE_ORDER_TASK")) {
                if (showDetail) {
                    // The detail screen is started before finish, so it opens even though this
                    // screen closes.
                    IntentLauncher.startRepairDetail(this, orderId);
                }
                // 返回成功
                setResult(RESULT_OK);
                finish();
            } else if (tag.equals("REFUSE_ORDER_TASK")) {
                // 返回成功
                setResult(RESULT_OK);
                finish();
            }
        } else {
            ToastUtils.show(this, result.getMsg());
        }
    }

    @Override
    public void onFailure(String tag, Throwable throwable) {
        // The user is told, and the screen stays open.
        throwable.printStackTrace();
        ToastUtils.show(this, R.string.str_network_error);
    }

    @Override
    public void onClick(View v) {
        // One handler serves both layouts; only the buttons of the inflated layout were given this
        // listener. Every cancel button closes without setResult, so the caller gets
        // RESULT_CANCELED.
        switch (v.getId()) {
            case R.id.id_btn_cancel:
                finish();
                break;
            case R.id.id_btn_submit:
                refuseOrder();
                break;
            case R.id.id_btn_date_change:
                // Date change goes back a page and time change goes forward, so the two switcher
                // pages are opposite each other.
                switcher.showPrevious();
                break;
            case R.id.id_btn_date_cancel:
                finish();
                break;
            case R.id.id_btn_date_submit:
                submitArrivalReason();
                break;
            case R.id.id_btn_time_change:
                switcher.showNext();
                break;
            case R.id.id_btn_time_cancel:
                finish();
                break;
            case R.id.id_btn_time_select:
                receiveOrder();
                break;
            default:
                break;
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Intent intent = getIntent();
        orderId = intent.getStringExtra("order_id");
        // calendar must exist before initReceiveViews runs in mode 2.
        calendar = Calendar.getInstance();
        showDetail = intent.getBooleanExtra("show_detail", true);
        // Any mode other than 1 or 2 sets no layout and registers no buttons.
        int showMode = intent.getIntExtra("show_mode", 1);
        if (showMode == 1) {
            setContentView(R.layout.activity_repair_date_not_receive);
            reasonEdit = (EditText) findViewById(R.id.id_edit_reason);
            findViewById(R.id.id_btn_cancel).setOnClickListener(this);
            findViewById(R.id.id_btn_submit).setOnClickListener(this);
        } else if (showMode == 2) {
            setContentView(R.layout.activity_repair_date_receive);
            initReceiveViews();
        }
        context = RepairContext.getInstance();
        orderService = ApiClient.getInstance()
            .create(ApiService.class);
    }

}
