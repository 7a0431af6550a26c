/*
 * Exercises RegisterActivity's checks in one pass over its ViewFlipper. Page 0 takes the phone and
 * sends the code, and page 1 takes the code and shows a resend countdown. Each tap goes through
 * click, which idles the main looper, so toasts and page flips posted by the tap are in place
 * before the asserts. The main looper clock is later moved ahead to end the countdown.
 */
package com.pelmebex.repair.server;

import android.os.Looper;
import android.widget.EditText;
import android.widget.TextView;
import android.widget.ViewFlipper;

import com.pelmebex.repair.server.activity.RegisterActivity;

import org.junit.Test;
import org.robolectric.shadows.ShadowToast;

import java.time.Duration;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * RegisterActivity's branches: the phone checks, a number already registered, the code checks,
 * the resend that stays on the code page, and Back to the phone page.
 */
public class RegisterRulesTest extends AppTestCase {

    @Test
    public void phoneAndCodeChecks() {
        RegisterActivity register = launch(RegisterActivity.class, intent(RegisterActivity.class));
        EditText phone = register.findViewById(R.id.register_getcode_EditText);
        ViewFlipper flipper = register.findViewById(R.id.viewflipper);
        TextView resend = register.findViewById(R.id.sendcode_resend_textview);
        click(register, R.id.register_getcode_btn);
        // An empty phone is refused before anything is sent.
        assertEquals("请输入手机号", ShadowToast.getTextOfLatestToast());
        phone.setText("12ab");
        click(register, R.id.register_getcode_btn);
        // Text that is not a phone number is refused by the format check.
        assertEquals("手机号格式不正确", ShadowToast.getTextOfLatestToast());
        phone.setText(PHONE);
        click(register, R.id.register_getcode_btn);
        waitFor(() -> "该手机号已注册".equals(ShadowToast.getTextOfLatestToast()));
        // For the already registered number the server records no code, and the flipper stays on
        // page 0.
        assertNull(server.lastCode(PHONE));
        assertEquals(0, flipper.getDisplayedChild());

        // A number not yet registered gets a code and moves the flipper to page 1.
        phone.setText("13700000000");
        click(register, R.id.register_getcode_btn);
        waitFor(() -> flipper.getDisplayedChild() == 1);
        // The pattern accepts 50 to 59 seconds left, allowing for time passing before the check.
        assertTrue(resend.getText().toString().matches("5\\d秒后重新发送"));
        click(register, R.id.sendcode_btn);
        assertEquals("请输入验证码", ShadowToast.getTextOfLatestToast());
        ((EditText) register.findViewById(R.id.sendcode_EditText)).setText("x");
        click(register, R.id.sendcode_btn);
        // A wrong code is rejected after a server round trip, hence the wait for the toast.
        waitFor(() -> "验证码错误".equals(ShadowToast.getTextOfLatestToast()));

        // Moving the main looper clock on by sixty seconds ends the countdown, which re-enables
        // resend and restores its plain label.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(60));
        assertTrue(resend.isEnabled());
        assertEquals("重新发送验证码", resend.getText().toString());
        click(register, R.id.sendcode_resend_textview);
        // Resending starts a new countdown without leaving page 1; Back then returns to the phone
        // page.
        waitFor(() -> resend.getText().toString().matches("5\\d秒后重新发送"));
        assertEquals(1, flipper.getDisplayedChild());
        register.onBackPressed();
        assertEquals(0, flipper.getDisplayedChild());
    }

    private void click(RegisterActivity register, int id) {
        register.findViewById(id).performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }
}
