/*
 * Forwards each debounced click on a homepage row to the holder's onClick, passing the clicked
 * view. DebouncingOnClickListener drops repeat taps that arrive before clicks are re-enabled.
 */
package com.pelmebex.repair.server.adapter;

import android.view.View;

import butterknife.internal.DebouncingOnClickListener;

class HomepageClickListener extends DebouncingOnClickListener {
    final HomepageAdapter$ViewHolder$$ViewBinder binder;
    final HomepageAdapter.ViewHolder target;

    HomepageClickListener(HomepageAdapter$ViewHolder$$ViewBinder binder, HomepageAdapter.ViewHolder target) {
        this.binder = binder;
        this.target = target;
    }

    @Override public void doClick(View view) {
        target.onClick(view);
    }
}
