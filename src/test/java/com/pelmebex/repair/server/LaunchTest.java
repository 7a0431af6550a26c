/*
 * Launches SplashActivity twice, first with no user in RepairContext and then after a login, and
 * checks the screen it opens each time. Each launch advances the main looper two seconds so the
 * splash's delayed start can fire.
 */
package com.pelmebex.repair.server;

import android.os.Looper;

import com.pelmebex.repair.server.activity.LoginActivity;
import com.pelmebex.repair.server.activity.MainActivity;
import com.pelmebex.repair.server.activity.SplashActivity;

import org.junit.Test;

import java.time.Duration;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

/**
 * Job 1: the splash opens Login without a saved session, Main with one.
 */
public class LaunchTest extends AppTestCase {

    @Test
    public void splashOpensLoginWithoutSessionAndMainWithOne() throws Exception {
        launch(SplashActivity.class, intent(SplashActivity.class));
        // The looper clock is virtual, so the two seconds pass at once.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2));
        assertEquals(LoginActivity.class.getName(), nextStarted().getComponent().getClassName());

        // login sets the user on RepairContext, and that is what the second splash sees.
        login(PHONE);
        launch(SplashActivity.class, intent(SplashActivity.class));
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2));
        assertEquals(MainActivity.class.getName(), nextStarted().getComponent().getClassName());
    }
}
