/*
 * Keeps a TouchImageView together with its current zoom, zoom bounds and scale type. Note that the
 * constructor takes the bounds in the order min then max, after currentZoom.
 */
package com.pelmebex.repair.server.widget;

import android.widget.ImageView;

class SavedZoomState {
    final TouchImageView view;
    public float maxZoom;
    public float currentZoom;
    public ImageView.ScaleType scaleType;
    public float minZoom;

    public SavedZoomState(TouchImageView view, float currentZoom, float minZoom, float maxZoom, ImageView.ScaleType scaleType) {
        this.view = view;
        this.currentZoom = currentZoom;
        this.minZoom = minZoom;
        this.maxZoom = maxZoom;
        this.scaleType = scaleType;
    }
}
