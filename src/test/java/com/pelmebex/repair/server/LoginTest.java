/*
 * Runs the login screen end to end. A bad phone and an empty code each raise a toast. A valid
 * phone sends a code and turns the code button into a countdown. The code read back from the
 * server logs in, finishes the screen and opens Main with the user set on RepairContext.
 */
package com.pelmebex.repair.server;

import android.os.Looper;
import android.widget.Button;
import android.widget.EditText;

import com.pelmebex.repair.server.activity.LoginActivity;
import com.pelmebex.repair.server.activity.MainActivity;
import com.pelmebex.repair.server.app.RepairContext;

import org.junit.Test;
import org.robolectric.shadows.ShadowToast;

import java.time.Duration;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * Job 2: request an SMS code (the button counts down), log in with phone and code; a bad phone
 * or an empty code gives the toast.
 */
public class LoginTest extends AppTestCase {

    @Test
    public void codeCountsDownAndLoginOpensMain() {
        LoginActivity login = launch(LoginActivity.class, intent(LoginActivity.class));
        EditText phone = login.findViewById(R.id.id_login_phone);
        Button codeButton = login.findViewById(R.id.id_login_code_btn);

        phone.setText("12ab");
        codeButton.performClick();
        assertEquals("手机号格式不正确", ShadowToast.getTextOfLatestToast());

        phone.setText(PHONE);
        settle();
        codeButton.performClick();
        // The button turns disabled only after the send request is handled, which happens off the
        // main thread.
        waitFor(() -> !codeButton.isEnabled());
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(2100));
        // The label shows the seconds left, expected between 56 and 58 after 2.1 s of looper time;
        // on failure the actual label is the message.
        assertTrue(codeButton.getText().toString(), codeButton.getText().toString().matches("5[6-8]"));

        login.findViewById(R.id.id_btn_login).performClick();
        assertEquals("请输入验证码", ShadowToast.getTextOfLatestToast());

        ((EditText) login.findViewById(R.id.id_login_code)).setText(server.lastCode(PHONE));
        settle();
        login.findViewById(R.id.id_btn_login).performClick();
        // The login reply arrives asynchronously, so the test waits until the screen finishes
        // itself.
        waitFor(login::isFinishing);
        assertEquals(MainActivity.class.getName(), nextStarted().getComponent().getClassName());
        assertEquals(PHONE, RepairContext.getInstance().getCurrentUser().getPhone());
    }
}
