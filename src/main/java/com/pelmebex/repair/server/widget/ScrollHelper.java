/*
 * Puts either a Scroller or an OverScroller behind one set of fling and position methods, chosen
 * once in the constructor by platform version. A caller starts a fling, then calls
 * computeScrollOffset and reads getCurrX and getCurrY until it returns false or isFinished is
 * true. forceFinished stops the animation early. Only one of the two scroller fields is non-null,
 * and useLegacyScroller says which one.
 */
package com.pelmebex.repair.server.widget;

import android.annotation.TargetApi;
import android.content.Context;
import android.os.Build;
import android.widget.OverScroller;
import android.widget.Scroller;

/**
 * 简单封装OverScroller、Scroller处理兼容
 */
@TargetApi(Build.VERSION_CODES.GINGERBREAD)
class ScrollHelper {
    final TouchImageView view;
    /**
     * True means the scroller field is in use; false means overScroller.
     */
    boolean useLegacyScroller;
    Scroller scroller;
    OverScroller overScroller;

    public ScrollHelper(TouchImageView view, Context context) {
        this.view = view;
        // OverScroller exists only from Gingerbread on, so older versions fall back to Scroller.
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.GINGERBREAD) {
            useLegacyScroller = true;
            scroller = new Scroller(context);
        } else {
            useLegacyScroller = false;
            overScroller = new OverScroller(context);
        }
    }

    /**
     * Starts a decelerating scroll from the start point at the given velocity, with the final
     * position kept within the min and max bounds on each axis.
     */
    public void fling(int startX, int startY, int velocityX, int velocityY, int minX,
                      int maxX, int minY, int maxY) {
        if (useLegacyScroller) {
            scroller.fling(startX, startY, velocityX, velocityY, minX, maxX, minY, maxY);
        } else {
            overScroller.fling(startX, startY, velocityX, velocityY, minX, maxX, minY, maxY);
        }
    }

    /**
     * Passing true stops the animation at its current position.
     */
    public void forceFinished(boolean finish) {
        if (useLegacyScroller) {
            scroller.forceFinished(finish);
        } else {
            overScroller.forceFinished(finish);
        }
    }

    public boolean isFinished() {
        if (useLegacyScroller) {
            return scroller.isFinished();
        } else {
            return overScroller.isFinished();
        }
    }

    /**
     * Returns true while the animation is still running and updates the current position that
     * getCurrX and getCurrY then return.
     */
    public boolean computeScrollOffset() {
        if (useLegacyScroller) {
            return scroller.computeScrollOffset();
        } else {
            overScroller.computeScrollOffset();
            return overScroller.computeScrollOffset();
        }
    }

    public int getCurrX() {
        if (useLegacyScroller) {
            return scroller.getCurrX();
        } else {
            return overScroller.getCurrX();
        }
    }

    public int getCurrY() {
        if (useLegacyScroller) {
            return scroller.getCurrY();
        } else {
            return overScroller.getCurrY();
        }
    }
}
