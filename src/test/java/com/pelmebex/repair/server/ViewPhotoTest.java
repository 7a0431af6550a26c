/*
 * Launches ViewPhotoActivity on a picture the stub server serves, waits for its loading view to go
 * and reads the image matrix's x scale as the fitted size. A synthetic double tap must triple that
 * scale, and a second one must bring it back, each compared within 0.01.
 */
package com.pelmebex.repair.server;

import android.graphics.Matrix;
import android.os.Looper;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.widget.ImageView;

import com.pelmebex.repair.server.activity.ViewPhotoActivity;

import org.junit.Test;

import java.time.Duration;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * Job 16: a photo from the server shows full size, and a double tap zooms it in and out again.
 */
public class ViewPhotoTest extends AppTestCase {

    @Test
    public void photoLoadsAndDoubleTapZooms() {
        ViewPhotoActivity activity = launch(ViewPhotoActivity.class,
                intent(ViewPhotoActivity.class).putExtra("photoUri", "http://localhost:8765/files/face.png"));
        ImageView image = activity.findViewById(R.id.id_item_image);
        waitFor(() -> activity.findViewById(R.id.id_item_loading).getVisibility() == View.GONE);
        assertTrue(image.getDrawable() != null);
        float fit = scale(image);
        assertTrue(fit > 0);

        doubleTap(image);
        assertEquals(fit * 3, scale(image), 0.01f);
        doubleTap(image);
        assertEquals(fit, scale(image), 0.01f);
    }

    private static void doubleTap(View view) {
        // Two taps at the view's centre: each press lasts 50 ms and the second starts 100 ms after
        // the first, so the events fall at t+50, t+100, t+150 and t+200.
        long t = SystemClock.uptimeMillis();
        float x = view.getWidth() / 2f;
        float y = view.getHeight() / 2f;
        int[] actions = {MotionEvent.ACTION_DOWN, MotionEvent.ACTION_UP, MotionEvent.ACTION_DOWN, MotionEvent.ACTION_UP};
        for (int i = 0; i < actions.length; i++) {
            view.dispatchTouchEvent(MotionEvent.obtain(i < 2 ? t : t + 100, t + 50 * i + 50, actions[i], x, y, 0));
        }
        // the zoom animates for half a second
        for (int i = 0; i < 40; i++) {
            // Each of the forty rounds moves the looper clock 20 ms and also sleeps 20 ms of real
            // time, 800 ms in all, past the animation's end.
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(20));
            try {
                Thread.sleep(20);
            } catch (InterruptedException e) {
                throw new IllegalStateException(e);
            }
        }
    }

    private static float scale(ImageView image) {
        float[] values = new float[9];
        image.getImageMatrix().getValues(values);
        // MSCALE_X indexes the horizontal scale factor among the matrix's nine values.
        return values[Matrix.MSCALE_X];
    }
}
