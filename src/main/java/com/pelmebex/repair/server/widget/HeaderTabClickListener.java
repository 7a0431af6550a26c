/*
 * Click listener for UIHeaderView's header tabs: butterknife's DebouncingOnClickListener receives
 * the click and calls doClick, which passes the view on to UIHeaderView.onClick.
 */
package com.pelmebex.repair.server.widget;

import android.view.View;

import butterknife.internal.DebouncingOnClickListener;

/**
 * Debounced handler for a header tab; forwards the clicked view to UIHeaderView.onClick.
 */
class HeaderTabClickListener extends DebouncingOnClickListener {
    final UIHeaderView$$ViewBinder binder;
    final UIHeaderView view;

    HeaderTabClickListener(UIHeaderView$$ViewBinder viewBinder, final UIHeaderView target) {
        binder = viewBinder;
        // The view whose onClick receives every tab click.
        view = target;
    }

    @Override
    public void doClick(View v) {
        view.onClick(v);
    }
}
