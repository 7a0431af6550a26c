/*
 * Feeds NotificationHelper.show a non-JSON message and then a JSON one with a title, content and
 * extras.order_id. Only the second may post a notification, with that title and text, and its
 * content intent must open RepairDetailActivity for the order.
 */
package com.pelmebex.repair.server;

import android.app.Notification;
import android.app.NotificationManager;
import android.content.Context;
import android.content.Intent;

import com.pelmebex.repair.server.activity.RepairDetailActivity;
import com.pelmebex.repair.server.notice.NotificationHelper;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowNotificationManager;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

/**
 * Job 19: a pushed message shows a notification that opens its order.
 */
public class NotificationTest extends AppTestCase {

    @Test
    public void pushShowsNotificationThatOpensTheOrder() throws Exception {
        Context app = RuntimeEnvironment.getApplication();
        ShadowNotificationManager notifications = shadowOf(
                (NotificationManager) app.getSystemService(Context.NOTIFICATION_SERVICE));
        NotificationHelper helper = new NotificationHelper(app);

        helper.show("not json");
        // Text that is not JSON posts nothing and does not throw.
        assertEquals(0, notifications.size());

        helper.show("{\"title\":\"新订单\",\"content\":\"卫生间水管漏水\",\"extras\":{\"order_id\":\"1001\"}}");
        assertEquals(1, notifications.size());
        Notification notification = notifications.getAllNotifications().get(0);
        assertEquals("新订单", shadowOf(notification).getContentTitle());
        assertEquals("卫生间水管漏水", shadowOf(notification).getContentText());

        // Sending the PendingIntent starts the activity it wraps, which Robolectric records as the
        // next started intent.
        notification.contentIntent.send();
        Intent open = nextStarted();
        assertEquals(RepairDetailActivity.class.getName(), open.getComponent().getClassName());
        // extras.order_id from the message becomes the intent's order_id extra.
        assertEquals("1001", open.getStringExtra("order_id"));
    }
}
