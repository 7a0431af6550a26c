/*
 * main starts the stub server on port 8765, runs this class with JUnitCore and exits with 0 on
 * success or 1 otherwise. The single test builds the splash activity and advances the main looper
 * two seconds so its delayed start fires. It then builds whatever activity that intent names,
 * gives its requests two seconds to answer, and prints the screen's class, title and every visible
 * text in tree order.
 */
package com.pelmebex.repair.server;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.pelmebex.repair.server.activity.SplashActivity;

import org.junit.Test;
import org.junit.runner.JUnitCore;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.time.Duration;

import stubserver.StubServer;

import static org.robolectric.Shadows.shadowOf;

/**
 * The start: Robolectric hosts the app as a phone would. It starts the stand-in server, opens the
 * launcher activity, follows it to the screen it opens and prints that screen and its texts.
 */
@RunWith(RobolectricTestRunner.class)
public class Start {

    public static void main(String[] args) throws java.io.IOException {
        StubServer server = StubServer.start(8765);
        try {
            System.exit(JUnitCore.runClasses(Start.class).wasSuccessful() ? 0 : 1);
        } finally {
            server.stop();
        }
    }

    @Test
    public void start() throws InterruptedException {
        Activity splash = Robolectric.buildActivity(SplashActivity.class).setup().get();
        // idleFor moves the looper's clock forward, running work posted with a delay of up to two
        // seconds without waiting that long.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2));
        Intent next = shadowOf(splash).getNextStartedActivity();
        // The intent's class is known only at run time; asSubclass checks that it is an Activity.
        Activity screen = Robolectric.buildActivity(shadowOf(next).getIntentClass().asSubclass(Activity.class), next)
                .setup().get();
        // let the screen's first requests come back from the server
        for (int i = 0; i < 20; i++) {
            // Real sleeps, because replies arrive on other threads; each round then runs what they
            // posted to the main looper, two seconds in all.
            Thread.sleep(100);
            shadowOf(Looper.getMainLooper()).idle();
        }
        System.out.println("Screen: " + screen.getClass().getSimpleName() + " (" + screen.getTitle() + ")");
        print(screen.getWindow().getDecorView());
    }

    /**
     * Prints depth-first, skipping invisible views together with their children, each text on its
     * own line indented by two spaces.
     */
    private static void print(View view) {
        if (view.getVisibility() != View.VISIBLE) {
            return;
        }
        if (view instanceof TextView) {
            TextView text = (TextView) view;
            // an empty field shows its hint
            CharSequence shown = text.getText().length() > 0 ? text.getText() : text.getHint();
            if (shown != null && shown.length() > 0) {
                System.out.println("  " + shown);
            }
        }
        if (view instanceof ViewGroup) {
            ViewGroup group = (ViewGroup) view;
            for (int i = 0; i < group.getChildCount(); i++) {
                print(group.getChildAt(i));
            }
        }
    }
}
