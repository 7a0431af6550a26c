package com.pelmebex.repair.server.widget;

/**
 * To handle image picked
 */
public interface OnImagePickedListener {

    /**
     * Receives the file path of the picked, captured or cropped image. Captured and cropped paths
     * are absolute.
     */
    void onImagePicked(String path);
}
