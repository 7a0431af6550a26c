/*
 * Forwards each debounced click on a fix-list row to the holder's checkOrder, passing the clicked
 * view. DebouncingOnClickListener drops repeat taps that arrive before clicks are re-enabled.
 */
package com.pelmebex.repair.server.adapter;

import android.view.View;

import butterknife.internal.DebouncingOnClickListener;

class FixListClickListener extends DebouncingOnClickListener {
    final FixListAdapter$ViewHolder$$ViewBinder binder;
    final FixListAdapter.ViewHolder target;

    FixListClickListener(FixListAdapter$ViewHolder$$ViewBinder binder, FixListAdapter.ViewHolder target) {
        this.binder = binder;
        this.target = target;
    }

    @Override public void doClick(View view) {
        target.checkOrder(view);
    }
}
