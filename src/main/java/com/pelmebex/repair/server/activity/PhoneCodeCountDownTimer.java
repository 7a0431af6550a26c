/*
 * Drives the countdown on LoginActivity's phone-code button. disableButton greys out and disables
 * the button and returns this, so it can be chained before start(). Each tick shows the remaining
 * seconds, and onFinish re-enables the button with its label and red background.
 */
package com.pelmebex.repair.server.activity;

import android.os.CountDownTimer;

import com.pelmebex.repair.server.R;

class PhoneCodeCountDownTimer extends CountDownTimer {
  final LoginActivity activity;

  public PhoneCodeCountDownTimer(LoginActivity activity, long millisInFuture,
      long countDownInterval) {
    super(millisInFuture, countDownInterval);
    this.activity = activity;
  }

  public PhoneCodeCountDownTimer disableButton() {
    this.activity.mPhoneCodeButton.setEnabled(false);
    this.activity.mPhoneCodeButton.setBackgroundResource(R.drawable.bg_button_gray);
    return this;
  }

  @Override
  public void onFinish() {
    this.activity.mPhoneCodeButton.setEnabled(true);
    this.activity.mPhoneCodeButton.setText(R.string.str_login_message_code);
    this.activity.mPhoneCodeButton.setBackgroundResource(R.drawable.bg_button_red);
  }

  @Override
  public void onTick(long milliseconds) {
    // Integer division drops the remainder, so 59999 ms left shows as 59.
    this.activity.mPhoneCodeButton.setText(milliseconds / 1000 + "");
  }
}
