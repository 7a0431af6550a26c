package com.pelmebex.repair.server.activity;

import android.os.Bundle;
import android.text.TextUtils;
import android.util.Patterns;
import android.view.Menu;
import android.view.MenuItem;
import android.widget.Button;
import android.widget.EditText;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.alibaba.fastjson.JSON;
import com.pelmebex.repair.server.R;
import com.pelmebex.repair.server.base.BaseActivity;
import com.pelmebex.repair.server.callback.WeakCallback;
import com.pelmebex.repair.server.model.RequestParams;
import com.pelmebex.repair.server.model.Result;
import com.pelmebex.repair.server.model.User;
import com.pelmebex.repair.server.util.IntentLauncher;

import me.darkeet.android.util.ToastUtils;

import retrofit.Response;

/**
 * 用户登录界面: phone number and SMS code. The menu item opens the registration.
 */
public class LoginActivity extends BaseActivity {
    @Bind(R.id.id_login_phone)
    EditText mPhoneEditText;
    @Bind(R.id.id_login_code)
    EditText mCodeEditText;
    @Bind(R.id.id_login_code_btn)
    Button mPhoneCodeButton;
    private PhoneCodeCountDownTimer countDown;

    /**
     * The same checks and toasts as RegisterActivity.validatePhone.
     */
    private boolean validatePhone() {
        boolean valid = false;
        String phone = mPhoneEditText.getText().toString();
        if (TextUtils.isEmpty(phone)) {
            ToastUtils.show(this, R.string.str_login_account_hint);
        } else if (!Patterns.PHONE.matcher(phone).matches()) {
            ToastUtils.show(this, R.string.str_login_phone_invalid);
        } else {
            valid = true;
        }
        return valid;
    }

    @OnClick(R.id.id_login_code_btn)
    public void obtainPhoneCode() {
        if (validatePhone()) {
            RequestParams params = new RequestParams();
            params.addParam("phone", mPhoneEditText.getText().toString());
            params.addParam("type", "login");
            api.sendCode(params.query()).enqueue(new WeakCallback("SEND_CODE_TASK", this));
        }
    }

    @OnClick(R.id.id_btn_login)
    public void startLogin() {
        if (TextUtils.isEmpty(mCodeEditText.getText())) {
            ToastUtils.show(this, R.string.str_register_code_hint);
        } else {
            RequestParams params = new RequestParams();
            params.addParam("phone", mPhoneEditText.getText().toString());
            params.addParam("verify", mCodeEditText.getText().toString());
            api.login(params.query()).enqueue(new WeakCallback("LOGIN_TASK", this));
        }
    }

    @Override
    public void onSuccess(String tag, Response<String> response) {
        Result result = Result.parse(response.body());
        if (result.isOk()) {
            if (tag.equals("SEND_CODE_TASK")) {
                // The button counts down only once the server has sent the code.
                countDown.disableButton().start();
            } else if (tag.equals("LOGIN_TASK")) {
                countDown.cancel();
                context.setUser(JSON.parseObject(result.getData(), User.class));
                IntentLauncher.startMain(this);
                finish();
            }
        } else {
            ToastUtils.show(this, result.getMsg());
        }
    }

    @Override
    protected boolean shouldShowBackButton() {
        return false;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_login);
        ButterKnife.bind(this);
        // 59 seconds in 1000 ms ticks, as on the registration screen.
        countDown = new PhoneCodeCountDownTimer(this, 59000L, 1000L);
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        getMenuInflater().inflate(R.menu.menu_textview, menu);
        menu.findItem(R.id.id_menu_text).setTitle(R.string.title_register);
        return true;
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        if (item.getItemId() == R.id.id_menu_text) {
            IntentLauncher.startRegister(this);
            return true;
        }
        return super.onOptionsItemSelected(item);
    }
}
