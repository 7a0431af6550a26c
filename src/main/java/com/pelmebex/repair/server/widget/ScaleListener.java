/*
 * Drives pinch zoom. onScaleBegin sets state ZOOM, and each onScale hands the detector's factor
 * and focus to scaleImage and then notifies the transform listener. onScaleEnd sets state NONE
 * and, if the zoom ended up outside minScale..maxScale, animates it back to the nearest bound
 * around the view centre.
 */
package com.pelmebex.repair.server.widget;

import android.view.ScaleGestureDetector;

/**
 * 缩放
 */
class ScaleListener extends ScaleGestureDetector.SimpleOnScaleGestureListener {
    final TouchImageView view;

    ScaleListener(TouchImageView view) {
        this.view = view;
    }

    @Override
    public boolean onScale(ScaleGestureDetector detector) {
        // ScaleGestureDetector reports the factor relative to the previous event, not the total
        // since the gesture began.
        double scaleFactor = detector.getScaleFactor();
        float focusX = detector.getFocusX();
        float focusY = detector.getFocusY();
        view.scaleImage(scaleFactor, focusX, focusY, true);

        if (view.transformListener != null) {
            view.transformListener.onTransformChanged();
        }
        // Returning true consumes the event, so the next factor is measured from this one.
        return true;
    }

    @Override
    public boolean onScaleBegin(ScaleGestureDetector detector) {
        view.setState(TouchState.ZOOM);
        // The detector continues the gesture only if this returns true.
        return true;
    }

    @Override
    public void onScaleEnd(ScaleGestureDetector detector) {
        super.onScaleEnd(detector);
        view.setState(TouchState.NONE);
        boolean animateToZoomBoundary = false;
        float targetZoom = view.currentZoom;

        // For example, a zoom of 3.4 with maxScale 3 animates back to 3. A zoom inside the range
        // starts no animation, and the state stays NONE.
        if (view.currentZoom > view.maxScale) {
            targetZoom = view.maxScale;
            animateToZoomBoundary = true;

        } else if (view.currentZoom < view.minScale) {
            targetZoom = view.minScale;
            animateToZoomBoundary = true;
        }

        if (animateToZoomBoundary) {
            // The ZoomAnimator constructor switches the state to ANIMATE_ZOOM, replacing the NONE
            // set above. The centre uses integer division.
            ZoomAnimator scaleAnimation = new ZoomAnimator(view, targetZoom, view.viewWidth / 2, view.viewHeight / 2, true);
            view.postOnAnimationCompat(scaleAnimation);
        }
    }
}
