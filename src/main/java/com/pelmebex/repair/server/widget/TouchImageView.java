/*
 * ImageView that draws its drawable through its own Matrix and lets the user zoom and pan it.
 * fitImageToView computes the scale that fits the drawable and stores the fitted size. currentZoom
 * multiplies that size, so getImageWidth and getImageHeight give the on-screen size without
 * reading the matrix. scaleImage, fixTranslation and fixScaleTranslation change the matrix and
 * keep the image on screen, and touchToBitmap and bitmapToTouch convert points between view and
 * drawable coordinates. matrixValues is a scratch array these methods share, each refilling it
 * from the matrix before reading.
 */
package com.pelmebex.repair.server.widget;

import android.annotation.TargetApi;
import android.content.Context;
import android.graphics.Matrix;
import android.graphics.PointF;
import android.graphics.drawable.Drawable;
import android.os.Build;
import android.util.AttributeSet;
import android.view.GestureDetector;
import android.view.ScaleGestureDetector;
import android.widget.ImageView;

/**
 * ImageView whose image can be zoomed by pinch or double tap and moved by drag or fling. At zoom 1
 * the image fits the view, centred; the helpers in this package drive the image matrix.
 */
public class TouchImageView extends ImageView {

    /**
     * A pinch may overshoot the zoom limits by this factor before it springs back.
     */
    private static final float OVERSHOOT = 1.25f;

    Context context;
    /**
     * The matrix every step edits; it reaches the view only through setImageMatrix.
     */
    Matrix matrix;
    /**
     * Scratch copy of the matrix's nine values; any method may overwrite it, so read it right
     * after getValues.
     */
    float[] matrixValues;

    /**
     * Zoom relative to the fitted size: 1 is fit, and 2 is twice as large.
     */
    float currentZoom = 1f;
    /**
     * Limits for currentZoom, in the same units.
     */
    float minScale = 1f;
    float maxScale = 3f;

    TouchState state = TouchState.NONE;
    FlingAnimator fling;

    GestureDetector.OnDoubleTapListener doubleTapListener;
    OnTransformChangedListener transformListener;
    /**
     * The listener given to setOnTouchListener.
     */
    OnTouchListener userTouchListener;

    ScaleGestureDetector scaleDetector;
    GestureDetector gestureDetector;

    /**
     * 0 until onSizeChanged runs; fitImageToView does nothing while either is 0.
     */
    int viewWidth;
    int viewHeight;

    /**
     * Size of the image at zoom 1, when it fits the view.
     */
    private float fitWidth;
    private float fitHeight;

    public TouchImageView(Context context) {
        this(context, null);
    }

    public TouchImageView(Context context, AttributeSet attrs) {
        super(context, attrs);
        this.context = context;
        matrix = new Matrix();
        matrixValues = new float[9];
        scaleDetector = new ScaleGestureDetector(context, new ScaleListener(this));
        gestureDetector = new GestureDetector(context, new GestureListener(this));
        // MATRIX makes ImageView draw with the image matrix instead of its own fitting.
        setScaleType(ScaleType.MATRIX);
        setImageMatrix(matrix);
        // super is used because this class's setOnTouchListener only stores the caller's listener.
        super.setOnTouchListener(new TouchListener(this));
    }

    /**
     * The given listener sees every touch after the zoom handling; it does not replace it.
     */
    @Override
    public void setOnTouchListener(OnTouchListener listener) {
        userTouchListener = listener;
    }

    @Override
    public void setImageDrawable(Drawable drawable) {
        super.setImageDrawable(drawable);
        // Refits so that the new drawable's size is taken into account.
        fitImageToView();
    }

    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
        viewWidth = w;
        viewHeight = h;
        fitImageToView();
    }

    /**
     * Fits the image into the view, centred, and then zooms it to the zoom it had before, so a new
     * drawable or a new view size keeps the user's zoom.
     */
    private void fitImageToView() {
        Drawable drawable = getDrawable();
        // matrix is still null when ImageView's constructor sets a drawable from XML, since this
        // class's fields are assigned only after super returns.
        if (matrix == null || drawable == null || drawable.getIntrinsicWidth() <= 0
                || drawable.getIntrinsicHeight() <= 0 || viewWidth == 0 || viewHeight == 0) {
            return;
        }
        SavedZoomState saved = new SavedZoomState(this, currentZoom, minScale, maxScale, getScaleType());
        float drawableWidth = drawable.getIntrinsicWidth();
        float drawableHeight = drawable.getIntrinsicHeight();
        // Example: a 1080x1920 view and a 500x500 drawable give min(2.16, 3.84) = 2.16, a
        // 1080x1080 fit and a translation of (0, 420) that centres it.
        float scale = Math.min(viewWidth / drawableWidth, viewHeight / drawableHeight);
        fitWidth = scale * drawableWidth;
        fitHeight = scale * drawableHeight;
        matrix.setScale(scale, scale);
        matrix.postTranslate((viewWidth - fitWidth) / 2, (viewHeight - fitHeight) / 2);
        // Reset so that scaleImage below multiplies from 1 up to the saved zoom, clamped to
        // minScale..maxScale around the view's centre.
        currentZoom = 1f;
        if (saved.currentZoom != 1f) {
            scaleImage(saved.currentZoom, viewWidth / 2f, viewHeight / 2f, false);
        }
        setImageMatrix(matrix);
    }

    void setState(TouchState state) {
        this.state = state;
    }

    float getImageWidth() {
        return fitWidth * currentZoom;
    }

    float getImageHeight() {
        return fitHeight * currentZoom;
    }

    /**
     * Zooms by deltaScale around the focus point. The zoom stays within minScale..maxScale, or
     * with keepInBounds (a pinch, which springs back afterwards) within those limits stretched by
     * OVERSHOOT.
     */
    void scaleImage(double deltaScale, float focusX, float focusY, boolean keepInBounds) {
        float lower = keepInBounds ? minScale / OVERSHOOT : minScale;
        float upper = keepInBounds ? maxScale * OVERSHOOT : maxScale;
        float startZoom = currentZoom;
        // Example: at zoom 2.8, a pinch of 1.5 gives 4.2, which is clamped to the overshoot limit
        // 3.75, so deltaScale becomes 3.75 / 2.8 ≈ 1.34; without keepInBounds the limit is 3 and
        // deltaScale ≈ 1.07.
        currentZoom *= deltaScale;
        if (currentZoom > upper) {
            currentZoom = upper;
            deltaScale = upper / startZoom;
        } else if (currentZoom < lower) {
            currentZoom = lower;
            deltaScale = lower / startZoom;
        }
        // The matrix gets deltaScale after clamping, so its scale stays in step with currentZoom.
        matrix.postScale((float) deltaScale, (float) deltaScale, focusX, focusY);
        // Zooming around a focus point can push the image past the edges or off centre; this
        // corrects it.
        fixScaleTranslation();
    }

    /**
     * Keeps the image on screen: an axis where the image is smaller than the view keeps it
     * inside, a larger one leaves no gap at the edges.
     */
    void fixTranslation() {
        matrix.getValues(matrixValues);
        float transX = matrixValues[Matrix.MTRANS_X];
        float transY = matrixValues[Matrix.MTRANS_Y];
        // Uses the fitted size times the zoom, not the drawable's own size.
        float fixX = getFixTranslation(transX, viewWidth, getImageWidth());
        float fixY = getFixTranslation(transY, viewHeight, getImageHeight());
        if (fixX != 0 || fixY != 0) {
            matrix.postTranslate(fixX, fixY);
        }
    }

    /**
     * After a zoom, an axis where the image is smaller than the view is centred; then the
     * translation is fixed as in fixTranslation.
     */
    void fixScaleTranslation() {
        fixTranslation();
        matrix.getValues(matrixValues);
        if (getImageWidth() < viewWidth) {
            // Replaces the translation that fixTranslation allowed anywhere inside the view with
            // the centred one.
            matrixValues[Matrix.MTRANS_X] = (viewWidth - getImageWidth()) / 2;
        }
        if (getImageHeight() < viewHeight) {
            matrixValues[Matrix.MTRANS_Y] = (viewHeight - getImageHeight()) / 2;
        }
        // setValues writes back the whole array, so it relies on the scale values read by
        // getValues above still being in it.
        matrix.setValues(matrixValues);
    }

    private float getFixTranslation(float trans, float viewSize, float contentSize) {
        float minTrans;
        float maxTrans;
        // Smaller content may sit anywhere from 0 to viewSize - contentSize; larger content must
        // cover the view, so its translation lies between viewSize - contentSize and 0.
        if (contentSize <= viewSize) {
            minTrans = 0;
            maxTrans = viewSize - contentSize;
        } else {
            minTrans = viewSize - contentSize;
            maxTrans = 0;
        }
        // Example: viewSize 1080 and contentSize 1620 give the range -540..0; a translation of 100
        // returns -100, and one of -600 returns 60.
        if (trans < minTrans) {
            return minTrans - trans;
        }
        if (trans > maxTrans) {
            return maxTrans - trans;
        }
        return 0;
    }

    /**
     * A drag moves only along an axis where the image is larger than the view.
     */
    float fixDragTranslation(float delta, float viewSize, float contentSize) {
        // Returning 0 freezes that axis; otherwise the delta passes through unchanged.
        return contentSize <= viewSize ? 0 : delta;
    }

    /**
     * Maps a point of the view to the drawable's own coordinates; clipToBitmap keeps it inside
     * the drawable.
     */
    PointF touchToBitmap(float x, float y, boolean clipToBitmap) {
        matrix.getValues(matrixValues);
        float drawableWidth = getDrawableWidth();
        float drawableHeight = getDrawableHeight();
        // Math.max(..., 1f) avoids dividing by zero before the first fit, while fitWidth is still
        // 0. Example: a 500-wide drawable shown 1080 wide at translation 0 maps x = 540 to 250.
        float bitmapX = (x - matrixValues[Matrix.MTRANS_X]) * drawableWidth / Math.max(getImageWidth(), 1f);
        float bitmapY = (y - matrixValues[Matrix.MTRANS_Y]) * drawableHeight / Math.max(getImageHeight(), 1f);
        if (clipToBitmap) {
            bitmapX = Math.min(Math.max(bitmapX, 0), drawableWidth);
            bitmapY = Math.min(Math.max(bitmapY, 0), drawableHeight);
        }
        return new PointF(bitmapX, bitmapY);
    }

    /**
     * Maps a point of the drawable to where it shows in the view now.
     */
    PointF bitmapToTouch(float bitmapX, float bitmapY) {
        matrix.getValues(matrixValues);
        // getDrawableWidth is at least 1, so a missing drawable cannot cause a division by zero.
        float x = matrixValues[Matrix.MTRANS_X] + getImageWidth() * bitmapX / getDrawableWidth();
        float y = matrixValues[Matrix.MTRANS_Y] + getImageHeight() * bitmapY / getDrawableHeight();
        return new PointF(x, y);
    }

    private float getDrawableWidth() {
        Drawable drawable = getDrawable();
        // Falls back to 1 for a missing drawable or a non-positive intrinsic size, such as the -1
        // a ColorDrawable reports.
        return drawable == null ? 1f : Math.max(drawable.getIntrinsicWidth(), 1);
    }

    private float getDrawableHeight() {
        Drawable drawable = getDrawable();
        return drawable == null ? 1f : Math.max(drawable.getIntrinsicHeight(), 1);
    }

    /**
     * Runs the animation step on the next frame.
     */
    @TargetApi(Build.VERSION_CODES.JELLY_BEAN)
    void postOnAnimationCompat(Runnable runnable) {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN) {
            postOnAnimation(runnable);
        } else {
            // Integer division gives 16 ms, about one frame at 60 frames per second.
            postDelayed(runnable, 1000 / 60);
        }
    }
}
