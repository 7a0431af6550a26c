package com.pelmebex.repair.server.widget;

/**
 * 通知转型.
 */
public interface OnTransformChangedListener {
    /**
     * 这个回调被触发每当TouchImageView矩阵改变.
     */
    void onTransformChanged();
}
