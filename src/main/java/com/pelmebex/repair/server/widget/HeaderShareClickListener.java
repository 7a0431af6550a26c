package com.pelmebex.repair.server.widget;

import android.view.View;

import butterknife.internal.DebouncingOnClickListener;

/**
 * Debounced handler for the share header item; forwards the clicked view to UIHeaderView.onClick.
 */
class HeaderShareClickListener extends DebouncingOnClickListener {
    final UIHeaderView$$ViewBinder binder;
    final UIHeaderView view;

    HeaderShareClickListener(UIHeaderView$$ViewBinder viewBinder, final UIHeaderView target) {
        binder = viewBinder;
        view = target;
    }

    @Override
    public void doClick(View v) {
        view.onClick(v);
    }
}
