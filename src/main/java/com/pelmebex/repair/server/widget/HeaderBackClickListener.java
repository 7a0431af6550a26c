package com.pelmebex.repair.server.widget;

import android.view.View;

import butterknife.internal.DebouncingOnClickListener;

/**
 * Debounced handler for the back header item; forwards the clicked view to UIHeaderView.onClick.
 */
class HeaderBackClickListener extends DebouncingOnClickListener {
    final UIHeaderView$$ViewBinder binder;
    final UIHeaderView view;

    HeaderBackClickListener(UIHeaderView$$ViewBinder viewBinder, final UIHeaderView target) {
        binder = viewBinder;
        view = target;
    }

    @Override
    public void doClick(View v) {
        view.onClick(v);
    }
}
