package com.pelmebex.repair.server.activity;

import android.view.View;

import butterknife.ButterKnife.Finder;
import butterknife.ButterKnife.ViewBinder;

import com.pelmebex.repair.server.R;

/**
 * Binds OverTimeActivity's reason field and both buttons. findRequiredView fails during bind if
 * an id is missing from the layout.
 */
public class OverTimeActivity$$ViewBinder<T extends OverTimeActivity> implements ViewBinder<T> {
    @Override
    public void bind(final Finder finder, final T target, Object source) {
        View view;
        view = finder.findRequiredView(source, R.id.id_edit_overtime_reason, "field 'mEtReason'");
        target.mEtReason = finder.castView(view, R.id.id_edit_overtime_reason, "field 'mEtReason'");
        // Both buttons call the same onClick, which tells them apart by view id.
        view = finder.findRequiredView(source, R.id.id_btn_cancel, "method 'onClick'");
        view.setOnClickListener(new OverTimeClickListener(this, target));
        view = finder.findRequiredView(source, R.id.id_btn_submit, "method 'onClick'");
        view.setOnClickListener(new OverTimeClickListener(this, target));
    }

    @Override
    public void unbind(T target) {
        target.mEtReason = null;
    }
}
