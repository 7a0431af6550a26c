/*
 * Animates the zoom from its current level to a target over 500 ms, while sliding the focus point
 * toward the view centre. The constructor sets state ANIMATE_ZOOM and stores the focus converted
 * through touchToBitmap. Each run() finds an eased fraction, scales around the stored point,
 * translates so the point sits on its interpolated screen position, fixes the translation and
 * pushes the matrix. It reposts itself until the fraction reaches 1, then sets state NONE.
 */
package com.pelmebex.repair.server.widget;

import android.graphics.PointF;
import android.view.animation.AccelerateDecelerateInterpolator;

/**
 * 以动画方式缩放到目标倍数
 */
class ZoomAnimator implements Runnable {

    final TouchImageView view;
    private AccelerateDecelerateInterpolator interpolator;
    private PointF startPoint;
    private PointF endPoint;
    private float startZoom;
    private float targetZoom;
    private long startTime;
    private float startX;
    private float startY;
    private boolean keepInBounds;

    ZoomAnimator(TouchImageView view, float targetZoom, float focusX, float focusY, boolean keepInBounds) {
        this.view = view;
        this.interpolator = new AccelerateDecelerateInterpolator();
        view.setState(TouchState.ANIMATE_ZOOM);
        this.startTime = System.currentTimeMillis();
        this.startZoom = view.currentZoom;
        this.targetZoom = targetZoom;
        this.keepInBounds = keepInBounds;
        // The focus is kept as a bitmap point so that each frame can map it back to the screen
        // after scaling.
        PointF center = view.touchToBitmap(focusX, focusY, false);
        this.startX = center.x;
        this.startY = center.y;
        this.startPoint = view.bitmapToTouch(startX, startY);
        // The end point is the view centre, using integer division.
        this.endPoint = new PointF(view.viewWidth / 2, view.viewHeight / 2);
    }

    private float getElapsedFraction() {
        // 动画时长 500 毫秒
        float fraction = Math.min(1.0F, (System.currentTimeMillis() - startTime) / 500.0F);
        return interpolator.getInterpolation(fraction);
    }

    private void applyTranslation(float fraction) {
        // The screen position is interpolated linearly; the post-translation then moves the focus
        // from where the scaled matrix now puts it to that position, so being at 300 with a target
        // of 350 moves it by 50.
        float targetX = startPoint.x + (endPoint.x - startPoint.x) * fraction;
        float targetY = startPoint.y + (endPoint.y - startPoint.y) * fraction;
        PointF translation = view.bitmapToTouch(startX, startY);
        view.matrix.postTranslate(targetX - translation.x, targetY - translation.y);
    }

    private double computeZoom(float fraction) {
        // Returns a ratio to the current zoom, not an absolute zoom; for example, start 1, target
        // 3, fraction 0.5 and current 1.8 give 2/1.8, about 1.11.
        return (double) (startZoom + (targetZoom - startZoom) * fraction) / view.currentZoom;
    }

    @Override
    public void run() {
        float fraction = this.getElapsedFraction();
        double zoom = computeZoom(fraction);
        view.scaleImage(zoom, startX, startY, keepInBounds);
        // The translation comes after scaling because it reads the focus position from the scaled
        // matrix.
        applyTranslation(fraction);
        view.fixScaleTranslation();
        view.setImageMatrix(view.matrix);
        if (view.transformListener != null) {
            view.transformListener.onTransformChanged();
        }
        // Because elapsed time is clamped, the final frame has fraction 1 and stops the reposting.
        if (fraction < 1.0F) {
            view.postOnAnimationCompat(this);
        } else {
            view.setState(TouchState.NONE);
        }
    }
}
