/*
 * Turns detector gestures into image actions. A double tap toggles zoom between minScale and
 * maxScale through a ZoomAnimator, and a fling starts a FlingAnimator after cancelling the one
 * before it. A long press and a confirmed single tap become the view's long-click and click. Any
 * doubleTapListener set on the view sees the tap events first.
 */
package com.pelmebex.repair.server.widget;

import android.view.GestureDetector;
import android.view.MotionEvent;

/**
 * 监听器.
 * 处理点击/双击，长按
 */
class GestureListener extends GestureDetector.SimpleOnGestureListener {

    final TouchImageView view;

    GestureListener(TouchImageView view) {
        this.view = view;
    }

    @Override
    public boolean onDoubleTap(MotionEvent event) {
        boolean consumed = false;
        // The external listener is always called, but its result does not stop the built-in zoom.
        if (view.doubleTapListener != null) {
            consumed = view.doubleTapListener.onDoubleTap(event);
        }

        // 获取放大的倍数
        if (view.state == TouchState.NONE) {
            // This toggle runs only in state NONE. Zoom exactly equal to minScale goes to
            // maxScale; any other zoom goes back to minScale, so 2.5 within a range of 1..3 goes
            // to 1.
            float targetZoom = (view.currentZoom == view.minScale) ? view.maxScale : view.minScale;
            // The zoom centres on the tap point, with keepInBounds set to false.
            final ZoomAnimator doubleTap = new ZoomAnimator(view, targetZoom, event.getX(), event.getY(), false);
            view.postOnAnimationCompat(doubleTap);
            consumed = true;
        }
        return consumed;
    }

    @Override
    public boolean onDoubleTapEvent(MotionEvent e) {
        if (view.doubleTapListener != null) {
            return view.doubleTapListener.onDoubleTapEvent(e);
        }
        return false;
    }

    @Override
    public boolean onFling(MotionEvent e1, MotionEvent e2, float velocityX, float velocityY) {
        // The old fling is cancelled so that only one animator drives the matrix.
        if (view.fling != null) {
            view.fling.cancel();
        }
        view.fling = new FlingAnimator(view, (int) velocityX, (int) velocityY);
        view.postOnAnimationCompat(view.fling);
        // SimpleOnGestureListener's default returns false, so that is what onFling reports.
        return super.onFling(e1, e2, velocityX, velocityY);
    }

    @Override
    public void onLongPress(MotionEvent e) {
        view.performLongClick();
    }

    @Override
    public boolean onSingleTapConfirmed(MotionEvent e) {
        boolean consumed = false;
        if (view.doubleTapListener != null) {
            consumed = view.doubleTapListener.onSingleTapConfirmed(e);
        }
        else {
            // performClick runs only when no doubleTapListener is set.
            consumed = view.performClick();
        }
        return consumed;
    }
}
