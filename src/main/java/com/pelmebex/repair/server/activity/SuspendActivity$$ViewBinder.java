/*
 * Binds SuspendActivity's views by id. It assigns the reason field and gives the cancel and submit
 * buttons their own SuspendClickListener, each forwarding to onClick. findRequiredView throws if
 * any of these ids is missing from the layout, so the layout must contain all three.
 */
package com.pelmebex.repair.server.activity;

import android.view.View;
import android.widget.EditText;

import butterknife.ButterKnife.Finder;
import butterknife.ButterKnife.ViewBinder;

import com.pelmebex.repair.server.R;

public class SuspendActivity$$ViewBinder<T extends SuspendActivity> implements ViewBinder<T> {
    @Override
    public void bind(final Finder finder, final T target, Object source) {
        View view;
        view = finder.findRequiredView(source, R.id.id_edit_reason, "field 'mEditReason'");
        target.mEditReason = finder.castView(view, R.id.id_edit_reason, "field 'mEditReason'");
        view = finder.findRequiredView(source, R.id.id_btn_cancel, "method 'onClick'");
        view.setOnClickListener(new SuspendClickListener(this, target));
        view = finder.findRequiredView(source, R.id.id_btn_submit, "method 'onClick'");
        view.setOnClickListener(new SuspendClickListener(this, target));
    }

    @Override
    public void unbind(T target) {
        // Only the reason field is cleared here; the two buttons keep their listeners.
        target.mEditReason = null;
    }
}
