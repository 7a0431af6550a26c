/*
 * On a click, calls clearSelection() on the owning UILabelView, marks the clicked view selected,
 * and then posts the MaterialFilter bound at construction on the default EventBus.
 */
package com.pelmebex.repair.server.widget;

import android.view.View;

import com.pelmebex.repair.server.model.MaterialFilter;

import de.greenrobot.event.EventBus;

class LabelFilterClickListener implements View.OnClickListener {
    final UILabelView view;
    final MaterialFilter filter;

    LabelFilterClickListener(UILabelView view, MaterialFilter filter) {
        this.view = view;
        this.filter = filter;
    }

    @Override
    public void onClick(View v) {
        view.clearSelection();
        v.setSelected(true);
        EventBus.getDefault().post(filter);
    }
}
