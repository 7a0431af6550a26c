/*
 * Adapts list item clicks to the fragment. The view binder installs one instance on the list view,
 * and each click is handed unchanged to target.onItemClick.
 */
package com.pelmebex.repair.server.fragment;

import android.view.View;
import android.widget.AdapterView;

class ItemClickForwarder implements AdapterView.OnItemClickListener {
    final RepairFragment$$ViewBinder viewBinder;
    final RepairFragment target;

    ItemClickForwarder(RepairFragment$$ViewBinder viewBinder, RepairFragment target) {
        this.viewBinder = viewBinder;
        this.target = target;
    }

    @Override public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        target.onItemClick(parent, view, position, id);
    }
}
