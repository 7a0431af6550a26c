package com.pelmebex.repair.server.notice;

import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.support.v4.app.NotificationCompat;
import android.support.v4.app.NotificationManagerCompat;
import android.text.TextUtils;

import com.alibaba.fastjson.JSON;
import com.pelmebex.repair.server.R;
import com.pelmebex.repair.server.activity.RepairDetailActivity;

public class NotificationHelper {

    private Context context;
    private NotificationManagerCompat manager;

    public NotificationHelper(Context context) {
        this.context = context;
        this.manager = NotificationManagerCompat.from(context);
    }

    private NotificationCompat.Builder buildNotification(PushMessage message) {
        String title = message.title;
        String content = message.content;
        String orderId = message.getExtra("order_id");
        // The sound URI names a raw resource of this package by number.
        String soundUri = "android.resource://" + context.getPackageName() + "/2131034112";
        Intent launch = new Intent(context, RepairDetailActivity.class);
        launch.putExtra("order_id", orderId);
        // Request code 1 with FLAG_UPDATE_CURRENT means every notification shares one
        // PendingIntent, so the latest order_id replaces earlier extras.
        PendingIntent contentIntent = PendingIntent.getActivity(context, 1, launch,
                PendingIntent.FLAG_UPDATE_CURRENT);
        return new NotificationCompat.Builder(context)
                .setSmallIcon(R.drawable.ic_launcher)
                .setAutoCancel(true)
                .setTicker(title)
                .setContentTitle(title)
                .setSound(Uri.parse(soundUri))
                .setContentText(content)
                .setContentIntent(contentIntent);
    }

    /**
     * Empty or null text is ignored. A null result or any exception while building is caught, so a
     * malformed push shows nothing.
     */
    public void show(String message) {
        if (!TextUtils.isEmpty(message)) {
            try {
                PushMessage pushMessage = JSON.parseObject(message, PushMessage.class);
                if (pushMessage != null) {
                    // The fixed id 1000 makes each new push replace the one already shown.
                    manager.notify(1000, buildNotification(pushMessage).build());
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }
}
