/*
 * Registers a new user in two steps on a ViewFlipper, the phone page at child 0 and the code page
 * at child 1. The get-code button validates the number and asks the server to send a code with
 * type "register". On success the countdown starts and, unless it was a resend, the flipper moves
 * to the code page and the menu item is hidden. Confirming sends the same phone, type and entered
 * code; on success the countdown stops, the person screen opens with phone and code, and this
 * screen closes. Back on the code page goes back to the phone page instead of leaving.
 */
package com.pelmebex.repair.server.activity;

import android.os.Bundle;
import android.text.TextUtils;
import android.util.Patterns;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;
import android.widget.ViewFlipper;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import retrofit.Response;

import com.pelmebex.repair.server.R;
import com.pelmebex.repair.server.base.BaseActivity;
import com.pelmebex.repair.server.callback.WeakCallback;
import com.pelmebex.repair.server.model.RequestParams;
import com.pelmebex.repair.server.model.Result;
import com.pelmebex.repair.server.util.AppUtil;
import com.pelmebex.repair.server.util.IntentLauncher;

import me.darkeet.android.util.ToastUtils;

/**
 * 用户注册界面
 */
public class RegisterActivity extends BaseActivity {
	/**
	 * Bound fields are package-private so the generated binder in this package can assign them.
	 */
	@Bind(R.id.register_getcode_EditText)
	EditText mobile_edt;
	/**
	 * Captured when the code is sent and reused by confirmCode, so the confirmation names the
	 * number the code went to even if the edit text changed since.
	 */
	private String phoneNumber;
	// 获取验证码布局
	@Bind(R.id.viewflipper)
	ViewFlipper mViewFlipper;
	@Bind(R.id.sendcode_number)
	TextView sendcode_number;
	@Bind(R.id.sendcode_resend_textview)
	TextView sendcode_resend_textview;
	@Bind(R.id.sendcode_EditText)
	EditText sendcode_EditText;
	/**
	 * Kept so onSuccess can hand the confirmed code to the person screen.
	 */
	private String verifyCode;
	private RegisterCodeCountDownTimer countDown;

	/**
	 * Set by onClick before each send; true means the code page is already showing, so a
	 * successful send must not advance the flipper again.
	 */
	private boolean isResend;

	/*
	 *  用户协议内容
	 */
	private void setupProtocolText() {
		TextView registerAppName = (TextView) findViewById(R.id.register_appname);
		String agreeProtocalText = getString(R.string.str_register_agree_protocal);
		String userProtocalText = getString(R.string.str_register_user_protocal);
		String textContent = agreeProtocalText + userProtocalText;
		registerAppName.setText(AppUtil.highlightKeyword(textContent, userProtocalText));
		// The resend text starts disabled; nothing in this class enables it.
		sendcode_resend_textview.setEnabled(false);
	}

	/**
	 * Empty input shows the account hint, input that fails Patterns.PHONE shows the invalid-number
	 * message, and only otherwise is true returned.
	 */
	private boolean validatePhone() {
		boolean valid = false;
		String phone = mobile_edt.getText().toString();
		if (TextUtils.isEmpty(phone)) {
			ToastUtils.show(this, R.string.str_login_account_hint);
		} else if (!Patterns.PHONE.matcher(phone).matches()) {
			ToastUtils.show(this, R.string.str_login_phone_invalid);
		} else {
			valid = true;
		}
		return valid;
	}

	/**
	 * Reads the number again from the edit text and shows it on the code page before the request
	 * is sent.
	 */
	private void sendCode() {
		mobile_edt.clearFocus();
		phoneNumber = mobile_edt.getText().toString();
		sendcode_number.setText(phoneNumber);
		// 发送请求给服务器，获取验证码
		RequestParams params = new RequestParams();
		params.addParam("phone", phoneNumber);
		params.addParam("type", "register");
		api.sendCode(params.query())
				.enqueue(new WeakCallback("SEND_CODE_TASK", this));
	}

	/**
	 * An empty code shows a hint and sends nothing.
	 */
	private void confirmCode() {
		if (TextUtils.isEmpty(sendcode_EditText.getText())) {
			ToastUtils.show(this, R.string.str_register_code_hint);
		} else {
			sendcode_EditText.clearFocus();
			verifyCode = sendcode_EditText.getText().toString();
			// 让服务器那边来判断，验证码是否正确
			RequestParams params = new RequestParams();
			params.addParam("phone", phoneNumber);
			params.addParam("type", "register");
			params.addParam("verify", verifyCode);
			api.confirmCode(params.query()).enqueue(
					new WeakCallback("CONFIRM_CODE_TASK", this));
		}
	}

	/**
	 * Hiding the menu item needs invalidateOptionsMenu so onCreateOptionsMenu runs again and reads
	 * the flag.
	 */
	private void switchToCodeStep() {
		if (!isResend) {
			menuItemVisible = false;
			invalidateOptionsMenu();
			mViewFlipper.showNext();
		}
	}

	@Override
	public void onSuccess(String tag, Response<String> response) {
		// A result that is not ok shows the server message, and the page does not change.
		Result result = Result.parse(response.body());
		if (result.isOk()) {
			if (tag.equals("SEND_CODE_TASK")) { // 获取验证码
				// The countdown starts before the page switch, and it starts again on every
				// successful resend.
				countDown.start();
				switchToCodeStep();
			} else if (tag.equals("CONFIRM_CODE_TASK")) { // 验证码校验成功
				countDown.cancel();
				IntentLauncher.startPerson(this, phoneNumber,
						verifyCode);
				finish();
			}
		} else {
			ToastUtils.show(this, result.getMsg());
		}
	}

	@Override
	public void onFailure(String tag, Throwable e) {
		// The user is told and stays on the current page.
		e.printStackTrace();
		ToastUtils.show(this, R.string.str_network_error);
	}

	@Override
	public void onBackPressed() {
		// On the code page, Back returns to the phone page, shows its menu item again and stops
		// the countdown instead of leaving the screen.
		if (mViewFlipper.getDisplayedChild() == 0) {
			super.onBackPressed();
		} else {
			countDown.cancel();
			menuItemVisible = true;
			invalidateOptionsMenu();
			mViewFlipper.showPrevious();
		}
	}

	/**
	 * Only the get-code button runs validatePhone; the resend path sends whatever the phone field
	 * now holds.
	 */
	@OnClick({ R.id.register_getcode_btn, R.id.sendcode_resend_textview,
			R.id.sendcode_btn })
	public void onClick(View v) {
		switch (v.getId()) {
			case R.id.register_getcode_btn:
				if (validatePhone()) {
					isResend = false;
					sendCode();
				}
				break;
			case R.id.sendcode_resend_textview:
				isResend = true;
				sendCode();
				break;
			case R.id.sendcode_btn:
				confirmCode();
				break;
			default:
				break;
		}
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_register);
		ButterKnife.bind(this);
		mViewFlipper = (ViewFlipper) findViewById(R.id.viewflipper);
		setupProtocolText();
		// One timer, with 59000 and 1000 as its values, is built here and reused: started on each
		// successful send and cancelled on confirm or on Back from the code page.
		countDown = new RegisterCodeCountDownTimer(this,
				59000L, 1000L);
	}

	/**
	 * Read by onCreateOptionsMenu; true on the phone page and false on the code page, changed by
	 * switchToCodeStep and onBackPressed.
	 */
	private boolean menuItemVisible = true;

	@Override
	public boolean onCreateOptionsMenu(Menu menu) {
		// The menu item's title comes from the login string, and its visibility follows
		// menuItemVisible each time the menu is rebuilt.
		getMenuInflater().inflate(R.menu.menu_textview, menu);
		MenuItem textMenu = menu.findItem(R.id.id_menu_text);
		textMenu.setTitle(R.string.str_login_title);
		textMenu.setVisible(menuItemVisible);
		return true;
	}

	@Override
	public boolean onOptionsItemSelected(MenuItem item) {
		boolean result = false;
		// Choosing the text item closes this screen.
		if (item.getItemId() == R.id.id_menu_text) {
			finish();
			result = true;
		} else {
			result = super.onOptionsItemSelected(item);
		}
		return result;
	}
}
