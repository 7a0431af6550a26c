/*
 * Runs the resend countdown on RegisterActivity's text view. Each tick formats the remaining whole
 * seconds into str_register_code_tips; for example, 30000 ms left gives 30. onFinish re-enables
 * the view with the retry label. This class never disables the view itself.
 */
package com.pelmebex.repair.server.activity;

import android.os.CountDownTimer;

import com.pelmebex.repair.server.R;

class RegisterCodeCountDownTimer extends CountDownTimer {
    final RegisterActivity activity;

    public RegisterCodeCountDownTimer(RegisterActivity activity, long millisInFuture, long countDownInterval) {
        super(millisInFuture, countDownInterval);
        this.activity = activity;
    }

    @Override
    public void onFinish() {
        activity.sendcode_resend_textview.setEnabled(true);
        activity.sendcode_resend_textview.setText(R.string.str_register_retry_sendcode);
    }

    @Override
    public void onTick(long milliseconds) {
        activity.sendcode_resend_textview.setText(activity.getString(R.string.str_register_code_tips, milliseconds / 1000));
    }
}
