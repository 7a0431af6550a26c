/*
 * Handles every touch on the view. Each event goes first to the scale and gesture detectors. Then,
 * in state NONE, DRAG or FLING, a one-finger drag moves the matrix by the finger's movement. After
 * that the matrix is always pushed to the view, the user touch listener and the transform listener
 * are called, and the event is reported as consumed.
 */
package com.pelmebex.repair.server.widget;

import android.graphics.PointF;
import android.view.MotionEvent;
import android.view.View;

/**
 * 监听控件触摸事件.
 */
class TouchListener implements View.OnTouchListener {
    final TouchImageView view;
    /**
     * Holds the previous finger position, which is reused across events and updated on down and
     * after each applied move.
     */
    private PointF lastTouch;

    TouchListener(TouchImageView view) {
        this.view = view;
        lastTouch = new PointF();
    }

    @Override
    public boolean onTouch(View v, MotionEvent event) {
        // The detectors run first, so a gesture they start can change the state before the checks
        // below; for example, onScaleBegin sets ZOOM, which skips dragging.
        view.scaleDetector.onTouchEvent(event);
        view.gestureDetector.onTouchEvent(event);
        PointF currentTouch = new PointF(event.getX(), event.getY());

        if (view.state == TouchState.NONE || view.state == TouchState.DRAG || view.state == TouchState.FLING) {
            switch (event.getAction()) {
                case MotionEvent.ACTION_DOWN:
                    lastTouch.set(currentTouch);
                    if (view.fling != null) {
                        // A new finger down stops any running fling, so the drag starts from where
                        // the image currently is.
                        view.fling.cancel();
                    }
                    view.setState(TouchState.DRAG);
                    break;
                case MotionEvent.ACTION_MOVE:
                    // Moves take effect only in DRAG, which down sets.
                    if (view.state == TouchState.DRAG) {
                        float deltaX = currentTouch.x - lastTouch.x;
                        float deltaY = currentTouch.y - lastTouch.y;
                        // fixDragTranslation receives the raw finger delta with the view and image
                        // size for each axis, and returns the translation that is actually
                        // applied.
                        float fixTransX = view.fixDragTranslation(deltaX, view.viewWidth, view.getImageWidth());
                        float fixTransY = view.fixDragTranslation(deltaY, view.viewHeight, view.getImageHeight());
                        view.matrix.postTranslate(fixTransX, fixTransY);
                        view.fixTranslation();
                        // The position updates only after a move is applied, so each delta is
                        // measured from the previous move.
                        lastTouch.set(currentTouch.x, currentTouch.y);
                    }
                    break;

                case MotionEvent.ACTION_UP:
                case MotionEvent.ACTION_POINTER_UP:
                    view.setState(TouchState.NONE);
                    break;
            }
        }

        view.setImageMatrix(view.matrix);

        if (view.userTouchListener != null) {
            view.userTouchListener.onTouch(v, event);
        }

        if (view.transformListener != null) {
            view.transformListener.onTransformChanged();
        }

        // Returning true keeps the view receiving the rest of the gesture after ACTION_DOWN.
        return true;
    }
}
