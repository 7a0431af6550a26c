/*
 * Carries a photo click from PhotoClickListener to EventBus subscribers. Its fields are
 * package-private and filled in after construction, and subscribers read them through the public
 * getters.
 */
package com.pelmebex.repair.server.widget;

public class PhotoEvent {
    final UIDetailPhotoView view;
    int photoId;
    boolean removable;

    public int getPhotoId() {
        return photoId;
    }

    public int getPosition() {
        return position;
    }

    /***
     * 点击的图片位置
     */
    int position;

    public boolean isRemovable() {
        return removable;
    }

    public PhotoEvent(UIDetailPhotoView view) {
        this.view = view;
    }


}
