/*
 * Runs a fling of the image across the view. The constructor sets state FLING, reads the current
 * translation from the view's matrix, works out the allowed translation range on each axis and
 * starts the scroller. Each run() then moves the matrix by how far the scroller has moved since
 * the previous frame, and reposts itself while the scroller keeps going. GestureListener stores
 * the instance in view.fling, so later touches can cancel it.
 */
package com.pelmebex.repair.server.widget;

import android.graphics.Matrix;

/**
 * 飞距的动画
 */
class FlingAnimator implements Runnable {
    final TouchImageView view;
    ScrollHelper scroller;
    int currentX;
    int currentY;

    FlingAnimator(TouchImageView view, int velocityX, int velocityY) {
        this.view = view;
        view.setState(TouchState.FLING);
        this.scroller = new ScrollHelper(view, view.context);
        view.matrix.getValues(view.matrixValues);

        // Translation is truncated to whole pixels before it goes to the scroller.
        int startX = (int) view.matrixValues[Matrix.MTRANS_X];  // 位置X, 平移.
        int startY = (int) view.matrixValues[Matrix.MTRANS_Y];  // 位置Y, 平移.
        int minX;
        int maxX;
        int minY;
        int maxY;

        // When the image is wider than the view, the translation may range from viewWidth minus
        // imageWidth up to 0; for example, an image 1500 wide in a view 1000 wide gives -500..0.
        // Otherwise min and max both equal startX, which pins that axis.
        if (view.getImageWidth() > view.viewWidth) {
            minX = view.viewWidth - (int) view.getImageWidth();
            maxX = 0;
        } else {
            minX = maxX = startX;
        }

        if (view.getImageHeight() > view.viewHeight) {
            minY = view.viewHeight - (int) view.getImageHeight();
            maxY = 0;
        } else {
            minY = maxY = startY;
        }

        this.scroller.fling(startX, startY, velocityX, velocityY, minX, maxX, minY, maxY);
        // Records the last applied position, so that run() translates by deltas.
        this.currentX = startX;
        this.currentY = startY;
    }

    /**
     * 取消动作
     */
    public void cancel() {
        // scroller is null once run() has seen it finish, so calling cancel() after that changes
        // neither the state nor the scroller.
        if (scroller != null) {
            view.setState(TouchState.NONE);
            this.scroller.forceFinished(true);
        }
    }

    @Override
    public void run() {
        // The listener is told on every frame, including the last one, which finds the scroller
        // already finished.
        if (view.transformListener != null) {
            view.transformListener.onTransformChanged();
        }
        if (scroller.isFinished()) {
            scroller = null;
            return;
        }
        if (scroller.computeScrollOffset()) {
            int newX = scroller.getCurrX();
            int newY = scroller.getCurrY();
            // postTranslate adds to the existing offset, so only the change is applied; for
            // example, going from 100 to 130 moves the image by 30.
            int transX = newX - currentX;
            int transY = newY - currentY;
            currentX = newX;
            currentY = newY;
            view.matrix.postTranslate(transX, transY);
            view.fixTranslation();
            view.setImageMatrix(view.matrix);
            // Reposting happens only while computeScrollOffset returns true.
            view.postOnAnimationCompat(this);
        }
    }
}
