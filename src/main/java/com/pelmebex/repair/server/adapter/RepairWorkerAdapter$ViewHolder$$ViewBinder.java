/*
 * Binds the title, name and phone text views of a worker row to the holder's fields by id, and
 * unbind nulls them. Each lookup uses findRequiredView, so the layout must contain all three ids.
 * castView converts each view to its field's type. No click listeners are attached for this row.
 */
package com.pelmebex.repair.server.adapter;

import android.view.View;

import butterknife.ButterKnife.Finder;
import butterknife.ButterKnife.ViewBinder;

import com.pelmebex.repair.server.R;

public class RepairWorkerAdapter$ViewHolder$$ViewBinder<T extends RepairWorkerAdapter.ViewHolder> implements ViewBinder<T> {

    @Override
    public void bind(Finder finder, final T target, Object source) {
        target.textDetailTitle = finder.castView((View) finder.findRequiredView(source,
                R.id.id_repair_detail_title, "field 'textDetailTitle'"), R.id.id_repair_detail_title, "field 'textDetailTitle'");

        target.textDetailName = finder.castView((View) finder.findRequiredView(source,
                R.id.id_repair_detail_name, "field 'textDetailName'"), R.id.id_repair_detail_name, "field 'textDetailName'");

        target.textDetailPhone = finder.castView((View) finder.findRequiredView(source,
                R.id.id_repair_detail_phone, "field 'textDetailPhone'"), R.id.id_repair_detail_phone, "field 'textDetailPhone'");
    }

    @Override
    public void unbind(T target) {
        target.textDetailTitle = null;
        target.textDetailName = null;
        target.textDetailPhone = null;
    }

}
