/*
 * Lists the touch states that the listeners and animators set on TouchImageView.
 */
package com.pelmebex.repair.server.widget;

/**
 * 定义触摸当前状态
 */
enum TouchState {
    NONE,
    DRAG,
    ZOOM,
    FLING,
    ANIMATE_ZOOM
}
