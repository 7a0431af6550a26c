/*
 * Covers notices in two ways. The first test sets up a worker's action and a customer's action on
 * the server, then opens Main and follows what its polling shows. That is the popup with its text
 * and sound, the toast three seconds later, the popup's view button opening the order, and a later
 * notice that arrives only at the next poll. The second test feeds NoticePoller.onSuccess replies
 * directly and checks the split by push_type, the order of both queues and the sound for each new
 * popup. popup finds the notice window among the window manager's views, and toast reads the
 * custom toast's message view.
 */
package com.pelmebex.repair.server;

import android.content.Context;
import android.content.Intent;
import android.media.MediaPlayer;
import android.os.Looper;
import android.view.View;
import android.view.WindowManager;
import android.widget.TextView;

import com.pelmebex.repair.server.activity.MainActivity;
import com.pelmebex.repair.server.activity.RepairDetailActivity;
import com.pelmebex.repair.server.model.User;
import com.pelmebex.repair.server.notice.NoticePoller;
import com.pelmebex.repair.server.notice.SoundPlayer;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadow.api.Shadow;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.shadows.ShadowWindowManagerImpl;
import org.robolectric.util.ReflectionHelpers;

import retrofit.Response;

import java.time.Duration;
import java.util.List;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

/**
 * Job 17: the home screen polls the notices at the server's interval; a toast message shows in
 * the toast queue, another in the popup window with its sound, whose view button opens the order.
 */
public class NoticeTest extends AppTestCase {

    @Test
    public void noticesShowAsToastsAndPopupThatOpensTheOrder() throws Exception {
        User user = login(PHONE);
        get("api/checkOrder?auth=" + user.getAuth() + "&order_id=1004"); // a toast: the worker's own action
        // The customer's acceptance of order 1007 is made on the server, and it arrives as a
        // popup.
        server.customerAccept(1007); // a popup: the customer's
        launch(MainActivity.class, intent(MainActivity.class));
        // The popup appears once the reply to the first poll is handled.
        waitFor(() -> popup() != null);
        View window = popup();
        // Only the part before the 知道了 button is compared: shop, title and message.
        assertEquals("吴记茶行\n客户已验收\n订单 WX2024050107 已验收，请向客户收款\n", texts(window).substring(0, texts(window).indexOf("知道了")));
        // The private player field is read from the shared SoundPlayer instance.
        MediaPlayer sound = ReflectionHelpers.getField(SoundPlayer.getInstance(RuntimeEnvironment.getApplication()), "player");
        assertEquals(ShadowMediaPlayer.State.STARTED, shadowOf(sound).getState());

        // The toast queue shows its first toast only after three seconds.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(3));
        assertEquals("已到店签到", toast());
        window.findViewById(R.id.id_button_view).performClick();
        Intent detail = nextStarted();
        assertEquals(RepairDetailActivity.class.getName(), detail.getComponent().getClassName());
        assertEquals("1007", detail.getStringExtra("order_id"));
        // Tapping view opens RepairDetailActivity for 1007 and closes the window.
        assertNull(popup());

        // the next poll comes at the server's interval (30 s), not before
        get("api/suspendOrder?auth=" + user.getAuth() + "&order_id=1006&remark=parts");
        // With the 3 s already passed, 25 more bring the clock to 28 s after the first poll. That
        // is short of the 30 s interval, so the toast shown is still the first one.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(25));
        settle();
        assertEquals("已到店签到", toast());
        // Two more seconds reach 30 s, when the next poll goes out. settle lets its reply come
        // back, and the new toast shows 3 s after that.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2));
        settle();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(3));
        assertEquals("订单 WX2024050106 已暂停：parts", toast());
    }

    /**
     * Push type 1 is a toast, any other a popup (with sound when new); each queue shows the newest
     * first, the toasts 3 s apart, the popups one a tap.
     */
    @Test
    public void pollerSplitsToastsFromPopupsAndQueuesShowNewestFirst() {
        Context app = RuntimeEnvironment.getApplication();
        // The reply lists toasts t1 and t4 and popups p2 and p3. push_type 1 marks a toast, and
        // both 2 and 0 go to the popup.
        new NoticePoller(app).onSuccess("", Response.success("{\"code\":0,\"msg\":\"ok\",\"data\":["
                + "{\"push_type\":1,\"message\":\"t1\"},{\"push_type\":2,\"is_new\":true,\"message\":\"p2\"},"
                + "{\"push_type\":0,\"is_new\":true,\"message\":\"p3\"},{\"push_type\":1,\"message\":\"t4\"}]}"));
        MediaPlayer sound = ReflectionHelpers.getField(SoundPlayer.getInstance(app), "player");
        // EMULATE puts the player into an error state on a call made in the wrong state, as a
        // device would, so the STARTED checks below mean the calls were made in a valid order.
        shadowOf(sound).setInvalidStateBehavior(ShadowMediaPlayer.InvalidStateBehavior.EMULATE); // as a device's
        View window = popup();
        // The newest popup, p3, is shown first.
        assertEquals("p3", ((TextView) window.findViewById(R.id.id_text_content)).getText().toString());
        assertEquals(ShadowMediaPlayer.State.STARTED, shadowOf(sound).getState());
        // a later poll of a toast alone leaves the popup's message, and its toast joins the waiting chain
        new NoticePoller(app).onSuccess("", Response.success("{\"code\":0,\"msg\":\"ok\",\"data\":[{\"push_type\":1,\"message\":\"t5\"}]}"));
        assertEquals("p3", ((TextView) popup().findViewById(R.id.id_text_content)).getText().toString());
        // Each tap on 知道了 shows the next older popup in the same window.
        window.findViewById(R.id.id_button_know).performClick();
        assertEquals("p2", ((TextView) window.findViewById(R.id.id_text_content)).getText().toString());
        // the sound still playing from p3 starts again for p2
        assertEquals(ShadowMediaPlayer.State.STARTED, shadowOf(sound).getState());
        window.findViewById(R.id.id_button_know).performClick();
        // Once p2 is dismissed, no notice window remains.
        assertNull(popup());

        // No toast shows at once; the first one comes after 3 s.
        assertNull(ShadowToast.getLatestToast());
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(3));
        // Toasts come 3 s apart, in the order t4, t5, t1: t5 from the later poll shows after t4
        // and before t1.
        assertEquals("t4", toast());
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(3));
        assertEquals("t5", toast());
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(3));
        assertEquals("t1", toast());
        // Exactly three toasts were shown, so none was repeated or dropped.
        assertEquals(3, ShadowToast.shownToastCount());
    }

    private static View popup() {
        WindowManager manager = (WindowManager) RuntimeEnvironment.getApplication().getSystemService(Context.WINDOW_SERVICE);
        List<View> views = ((ShadowWindowManagerImpl) Shadow.extract(manager)).getViews();
        for (View view : views) {
            // The notice window is the only view with a view button; null means no notice window
            // is showing.
            if (view.findViewById(R.id.id_button_view) != null) {
                return view;
            }
        }
        return null;
    }

    private static String toast() {
        return ((TextView) ShadowToast.getLatestToast().getView().findViewById(R.id.id_toast_message)).getText().toString();
    }
}
