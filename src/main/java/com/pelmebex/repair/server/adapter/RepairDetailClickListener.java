package com.pelmebex.repair.server.adapter;

import android.view.View;

import butterknife.internal.DebouncingOnClickListener;

/**
 * Forwards clicks on a row's repair photo to the holder's viewPhoto.
 */
class RepairDetailClickListener extends DebouncingOnClickListener {
    final RepairDetailAdapter$ViewHolder$$ViewBinder binder;
    final RepairDetailAdapter.ViewHolder target;

    RepairDetailClickListener(RepairDetailAdapter$ViewHolder$$ViewBinder binder, RepairDetailAdapter.ViewHolder target) {
        this.binder = binder;
        this.target = target;
    }

    @Override public void doClick(View view) {
        target.viewPhoto(view);
    }
}
