package com.pelmebex.repair.server.adapter;

import android.view.View;

import butterknife.internal.DebouncingOnClickListener;

/**
 * Forwards clicks on the remove view and the material name to the holder's onClick, which tells
 * the views apart by id.
 */
class RepairPriceHolderClick extends DebouncingOnClickListener {
    final RepairPriceAdapter$ViewHolder$$ViewBinder binder;
    final RepairPriceAdapter.ViewHolder target;

    RepairPriceHolderClick(RepairPriceAdapter$ViewHolder$$ViewBinder binder, RepairPriceAdapter.ViewHolder target) {
        this.binder = binder;
        this.target = target;
    }

    @Override public void doClick(View view) {
        target.onClick(view);
    }
}
