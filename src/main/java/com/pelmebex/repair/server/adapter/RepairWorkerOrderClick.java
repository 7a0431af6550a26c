package com.pelmebex.repair.server.adapter;

import android.view.View;

import butterknife.internal.DebouncingOnClickListener;

/**
 * Forwards clicks on the order type header to the holder's onClick.
 */
class RepairWorkerOrderClick extends DebouncingOnClickListener {
    final RepairWorkerAdapter$OrderHolder$$ViewBinder binder;
    final RepairWorkerAdapter.OrderHolder target;

    RepairWorkerOrderClick(RepairWorkerAdapter$OrderHolder$$ViewBinder binder, RepairWorkerAdapter.OrderHolder target) {
        this.binder = binder;
        this.target = target;
    }

    @Override public void doClick(View view) {
        target.onClick(view);
    }
}
