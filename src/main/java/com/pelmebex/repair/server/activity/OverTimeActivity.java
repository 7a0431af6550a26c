/*
 * Collects a reason for an overtime request on one order and submits it, then announces success by
 * posting an OverTimeModel on the default EventBus and closing. The order id comes from the
 * launching intent, and the single request's reply is handled in onSuccess.
 */
package com.pelmebex.repair.server.activity;

import android.app.Activity;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import retrofit.Response;

import com.pelmebex.repair.server.R;
import com.pelmebex.repair.server.api.ApiService;
import com.pelmebex.repair.server.app.ApiClient;
import com.pelmebex.repair.server.app.RepairContext;
import com.pelmebex.repair.server.callback.ResultCallback;
import com.pelmebex.repair.server.callback.WeakCallback;
import com.pelmebex.repair.server.model.OverTimeModel;
import com.pelmebex.repair.server.model.RequestParams;
import com.pelmebex.repair.server.model.Result;

import de.greenrobot.event.EventBus;
import me.darkeet.android.util.ToastUtils;

public class OverTimeActivity extends Activity implements ResultCallback<String> {

    @Bind(R.id.id_edit_overtime_reason)
    EditText mEtReason;

    private RepairContext repairContext;
    private ApiService api;

    private String orderId;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_overtime);
        ButterKnife.bind(this);

        // Read once here and sent as order_id with the request; nothing in this screen checks it
        // for null.
        orderId = getIntent().getStringExtra("order_id");

        repairContext = RepairContext.getInstance();
        api = ApiClient.getInstance().create(ApiService.class);
    }

    @Override
    public void onSuccess(String tag, Response<String> response) {
        Result result = Result.parse(response.body());
        // On success a new, empty OverTimeModel is posted as the signal; on a server error the
        // message is shown and the screen stays open.
        if (result.isOk()) {
            EventBus.getDefault().post(new OverTimeModel());
            finish();
        } else {
            ToastUtils.show(this, result.getMsg());
        }
    }

    /**
     * On failure the user is told and the screen stays open.
     */
    @Override
    public void onFailure(String tag, Throwable t) {
        ToastUtils.show(this, R.string.str_network_error);
    }

    @OnClick({R.id.id_btn_cancel, R.id.id_btn_submit})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.id_btn_cancel:
                finish();
                break;
            case R.id.id_btn_submit:
                submitOverTime();
                break;
        }
    }

    private void submitOverTime() {
        CharSequence text = mEtReason.getText();
        // An empty reason, or one of only spaces, shows a prompt and sends no request.
        if (TextUtils.isEmpty(text.toString().trim())) {
            ToastUtils.show(this, R.string.str_repair_detail_over_time_reason);
        } else {
            RequestParams params = new RequestParams();
            params.addParam("auth", repairContext.getCurrentUser().getAuth());
            params.addParam("order_id", orderId);
            // The trimmed reason goes in the form fields, while auth and order_id go in the query.
            params.addField("remark", text.toString().trim());

            // onSuccess ignores the tag, so any successful reply to this request closes the
            // screen.
            api.applyOverTime(params.fields(), params.query()).enqueue(new WeakCallback("GET_CHECK_TASK", this));
        }
    }
}
