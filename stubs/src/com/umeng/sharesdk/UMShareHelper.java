package com.umeng.sharesdk;

import android.app.Activity;
import android.content.Intent;
import android.text.TextUtils;

/**
 * A stand-in for the unavailable Umeng share helper, written from the app's calls: openShare
 * opens Android's share chooser (ACTION_SEND, text/plain) with the content, title and link that
 * setShareContent set. The chooser shares text only, so the image and the icon are not sent.
 */
public class UMShareHelper {

    private final Activity activity;
    private String content;
    private String title;
    private String url;

    public UMShareHelper(Activity activity) {
        this.activity = activity;
    }

    public void setShareContent(String content, String title, String url, String imageUrl,
            int iconResId) {
        this.content = content;
        this.title = title;
        this.url = url;
    }

    /**
     * Opens the share chooser, under chooserTitle when one is given.
     */
    public void openShare(CharSequence chooserTitle) {
        StringBuilder text = new StringBuilder();
        for (String part : new String[]{content, title, url}) {
            if (!TextUtils.isEmpty(part)) {
                if (text.length() > 0) {
                    text.append('\n');
                }
                text.append(part);
            }
        }
        Intent send = new Intent(Intent.ACTION_SEND);
        send.setType("text/plain");
        send.putExtra(Intent.EXTRA_SUBJECT, title);
        send.putExtra(Intent.EXTRA_TEXT, text.toString());
        activity.startActivity(Intent.createChooser(send, chooserTitle));
    }
}
