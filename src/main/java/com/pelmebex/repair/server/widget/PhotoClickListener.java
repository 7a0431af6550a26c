/*
 * Builds a PhotoEvent for a click on a photo in UIDetailPhotoView and posts it on the default
 * EventBus. position comes from construction and photoId is copied from the view's mPosition.
 */
package com.pelmebex.repair.server.widget;

import android.text.TextUtils;
import android.view.View;

import de.greenrobot.event.EventBus;

class PhotoClickListener implements View.OnClickListener {
    final UIDetailPhotoView view;
    final int position;
    final String photoUrl;

    PhotoClickListener(UIDetailPhotoView view, int position, String photoUrl) {
        this.view = view;
        this.position = position;
        this.photoUrl = photoUrl;
    }

    @Override
    public void onClick(View v) {
        PhotoEvent event = new PhotoEvent(view);
        event.position = position;
        event.photoId = view.mPosition;
        // The photo counts as removable only when photoUrl is neither null nor empty.
        event.removable = !TextUtils.isEmpty(photoUrl);
        if (event.isRemovable()) {
            // A removable photo's view is taken out of the container before the event is posted.
            view.removeView(v);
        }
        EventBus.getDefault().post(event);
    }
}
