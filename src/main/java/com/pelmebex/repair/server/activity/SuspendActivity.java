/*
 * Screen for entering a reason to suspend an order and sending it. onCreate binds the views, reads
 * the order id and fetches the shared context and API service; submitReason needs all of these. A
 * submit validates the text, builds the request and enqueues it. The reply either closes the
 * screen with RESULT_OK or shows a toast and stays open.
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
import com.pelmebex.repair.server.model.RequestParams;
import com.pelmebex.repair.server.model.Result;

import me.darkeet.android.util.ToastUtils;

public class SuspendActivity extends Activity implements ResultCallback<String> {
    @Bind(R.id.id_edit_reason)
    EditText mEditReason;

    /**
     * repairContext and apiService are assigned only in onCreate, so they must not be used before
     * it runs.
     */
    private RepairContext repairContext;
    private ApiService apiService;
    private String orderId;

    @OnClick({R.id.id_btn_cancel, R.id.id_btn_submit})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.id_btn_cancel:
                finish();
                break;
            case R.id.id_btn_submit:
                submitReason();
                break;
        }
    }

    /**
     * An empty reason, or one of only spaces, shows a prompt and sends nothing.
     */
    private void submitReason() {
        CharSequence content = mEditReason.getText();
        if (TextUtils.isEmpty(content.toString().trim())) {
            ToastUtils.show(this, R.string.str_repair_detail_suspend_reason);
        } else {
            RequestParams params = new RequestParams();
            // Auth and order id go as parameters and the remark as a form field. getCurrentUser() must
            // return a user here, or this line throws.
            params.addParam("auth", repairContext.getCurrentUser().getAuth());
            params.addParam("order_id", orderId);
            params.addField("remark", content.toString().trim());

            // The call runs asynchronously, and its outcome arrives later through onSuccess or
            // onFailure below; the empty tag is not read by either.
            apiService.suspendOrder(params.fields(), params.query()).enqueue(new WeakCallback("", this));
        }
    }

    @Override
    public void onSuccess(String tag, Response<String> response) {
        // A reply from the server is parsed first. Success sets RESULT_OK before finish so the
        // caller sees it in its result. Any other result shows the server's message and keeps the
        // screen open, with the reason still entered.
        Result result = Result.parse(response.body());
        if (result.isOk()) {
            setResult(RESULT_OK);
            finish();
        } else {
            ToastUtils.show(this, result.getMsg());
        }
    }

    @Override
    public void onFailure(String tag, Throwable t) {
        // Transport failures only show a toast, so the entered reason stays and can be submitted
        // again.
        ToastUtils.show(this, R.string.str_network_error);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_suspend);
        ButterKnife.bind(this);

        // The order id comes only from the order_id extra and is read once here, then sent
        // unchanged with each submit.
        orderId = getIntent().getStringExtra("order_id");
        repairContext = RepairContext.getInstance();
        apiService = ApiClient.getInstance().create(ApiService.class);
    }
}
