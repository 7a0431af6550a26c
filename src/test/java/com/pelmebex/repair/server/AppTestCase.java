/*
 * Gives every app test a new StubServer on port 8765 before it runs. After the test it drains the
 * main looper, destroys each screen the test opened and stops the server. Tests log in over plain
 * HTTP through get and login, which put the returned User into RepairContext. They open screens
 * with launch and intent, then drive the Robolectric main looper with waitFor or settle while
 * replies arrive on other threads. The static screens list is the state that launch and the
 * teardown share, and nextStarted and texts read back what a screen did or shows.
 */
package com.pelmebex.repair.server;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.alibaba.fastjson.JSON;
import com.pelmebex.repair.server.app.RepairContext;
import com.pelmebex.repair.server.model.User;
import com.pelmebex.repair.server.notice.PopupNotifier;
import com.pelmebex.repair.server.notice.SoundPlayer;
import com.pelmebex.repair.server.notice.ToastQueue;

import org.junit.After;
import org.junit.Before;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.util.ReflectionHelpers;

import java.io.InputStream;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.List;
import java.util.function.BooleanSupplier;

import stubserver.StubServer;

import static org.junit.Assert.fail;
import static org.robolectric.Shadows.shadowOf;

/**
 * Base of the job tests: the stand-in server runs for each test at the app's base URL, and the
 * app runs under Robolectric against it.
 */
@RunWith(RobolectricTestRunner.class)
public abstract class AppTestCase {

    /**
     * Phone number the tests log in with; the server's lastCode and lastLocation are looked up by
     * it.
     */
    protected static final String PHONE = "13800000000";

    /**
     * A new server is started before every test and stopped after it.
     */
    protected StubServer server;

    /**
     * Static because launch is static; each controller opened through launch stays here until a
     * later launch or the teardown destroys it.
     */
    private static final List<ActivityController<?>> screens = new ArrayList<>();

    @Before
    public void startServer() throws Exception {
        // The port must match the host that get uses and the localhost:8765 URLs the tests expect
        // back in replies.
        server = StubServer.start(8765);
        // Robolectric's MediaPlayer plays only the sources it is told of: the notice sound.
        ShadowMediaPlayer.setMediaInfoProvider(source -> new ShadowMediaPlayer.MediaInfo(300, 0));
        // The notifiers live as long as the process: each test starts them anew on its application.
        for (Class<?> type : new Class<?>[]{ToastQueue.class, PopupNotifier.class, SoundPlayer.class}) {
            ReflectionHelpers.setStaticField(type, "instance", null);
        }
    }

    /**
     * The process outlives a test: what the last taps posted runs, and every screen is destroyed,
     * so none stays registered on the EventBus for the next test.
     */
    @After
    public void stopServer() {
        // Pending main-looper work runs before the screens are destroyed, so callbacks posted by
        // the last taps still find live activities.
        shadowOf(Looper.getMainLooper()).idle();
        // end always returns true, so removeIf also empties the list for the next test.
        screens.removeIf(AppTestCase::end);
        server.stop();
    }

    /**
     * A screen already destroyed is left as it is; the others go through pause, stop and destroy.
     * It returns true so it can serve as a removeIf predicate.
     */
    private static boolean end(ActivityController<?> screen) {
        if (!screen.get().isDestroyed()) {
            screen.pause().stop().destroy();
        }
        return true;
    }

    /**
     * Logs the worker in through the server, as the login screen does, and keeps the session.
     */
    protected User login(String phone) throws Exception {
        get("api/sendCode?type=login&phone=" + phone);
        // The code is read back from the server with lastCode, so the sendCode request must come
        // first.
        String reply = get("api/login?phone=" + phone + "&verify=" + server.lastCode(phone));
        // The reply wraps the user in a data field: the reply is parsed to a JSON object first,
        // and only that field is mapped to User.
        User user = JSON.parseObject(JSON.parseObject(reply).getString("data"), User.class);
        // Setting the user on RepairContext is what later screens see as the session, for example
        // the splash opening Main in LaunchTest.
        RepairContext.getInstance().setUser(user);
        return user;
    }

    /**
     * A blocking GET on the test thread that reads the whole body as UTF-8; an error status makes
     * openStream throw, which fails the test.
     */
    protected String get(String path) throws Exception {
        try (InputStream in = new URL("http://localhost:8765/" + path).openStream()) {
            return new String(in.readAllBytes(), StandardCharsets.UTF_8);
        }
    }

    /**
     * Runs the main looper, with the server's replies arriving, until the condition holds.
     */
    protected void waitFor(BooleanSupplier condition) {
        // Up to 250 rounds with a 20 ms sleep each, about 5 s of real time, before the test fails.
        for (int i = 0; i < 250; i++) {
            // The looper is idled before each check, so replies posted to the main thread during
            // the last sleep are handled first.
            shadowOf(Looper.getMainLooper()).idle();
            if (condition.getAsBoolean()) {
                return;
            }
            // The real-time sleep lets the server and the app's network threads make progress,
            // which idling the looper alone does not do.
            sleep(20);
        }
        fail("condition not met in time");
    }

    /**
     * Lets the requests in flight come back and their replies run.
     */
    protected void settle() {
        // Fifteen rounds of sleep and then idle, about 300 ms. Unlike waitFor it has no condition
        // and never fails, so it fits checks that nothing changed.
        for (int i = 0; i < 15; i++) {
            sleep(20);
            shadowOf(Looper.getMainLooper()).idle();
        }
    }

    /**
     * Opens a screen; the ones that have finished are destroyed first, as Android does.
     */
    protected static <T extends Activity> T launch(Class<T> type, Intent intent) {
        // Because of the short-circuit &&, end runs only for finishing screens, and only those
        // leave the list.
        screens.removeIf(screen -> screen.get().isFinishing() && end(screen));
        // setup takes the new screen through create, start, resume and visible.
        ActivityController<T> screen = Robolectric.buildActivity(type, intent).setup();
        screens.add(screen);
        return screen.get();
    }

    protected static Intent intent(Class<?> type) {
        return new Intent(RuntimeEnvironment.getApplication(), type);
    }

    /**
     * The next activity that was started, from any screen.
     */
    protected static Intent nextStarted() {
        // Each call takes the intent it returns off the application's queue, so the next call
        // gives the following one, or null.
        return shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
    }

    /**
     * The visible texts of a view tree, one line each.
     */
    protected static String texts(View view) {
        StringBuilder out = new StringBuilder();
        // A hidden view adds nothing, and neither do any of its children, even visible ones.
        if (view.getVisibility() == View.VISIBLE) {
            if (view instanceof TextView) {
                // Buttons and EditTexts are TextViews too, so their texts appear as well (the 删除
                // line in MaterialTest). Each text ends with a newline.
                out.append(((TextView) view).getText()).append('\n');
            }
            if (view instanceof ViewGroup) {
                // Children are walked depth first, in child order.
                for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                    out.append(texts(((ViewGroup) view).getChildAt(i)));
                }
            }
        }
        return out.toString();
    }

    private static void sleep(long millis) {
        try {
            Thread.sleep(millis);
        } catch (InterruptedException e) {
            // An interrupt becomes an unchecked exception, so waitFor and settle need no throws
            // clause.
            throw new IllegalStateException(e);
        }
    }
}
