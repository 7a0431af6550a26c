/*
 * Binds the four views of a material price row to the holder and nulls them on unbind. The remove
 * control and the name view each get their own RepairPriceHolderClick wrapping the same target.
 * Every lookup uses findRequiredView, so a layout missing an id fails with the quoted field name.
 */
package com.pelmebex.repair.server.adapter;

import android.view.View;

import butterknife.ButterKnife.Finder;
import butterknife.ButterKnife.ViewBinder;

import com.pelmebex.repair.server.R;

public class RepairPriceAdapter$ViewHolder$$ViewBinder<T extends RepairPriceAdapter.ViewHolder> implements ViewBinder<T> {

    @Override
    public void bind(Finder finder, final T target, Object source) {
        View view = finder.findRequiredView(source, R.id.id_material_remove, "field 'textRemoveView' and method 'onClick'");
        target.textRemoveView = finder.castView(view, R.id.id_material_remove, "field 'textRemoveView'");
        view.setOnClickListener(new RepairPriceHolderClick(this, target));

        // view is reassigned, so the listener below is a second instance attached to the name
        // view.
        view = finder.findRequiredView(source, R.id.id_material_name, "field 'materialName' and method 'onClick'");
        target.materialName = finder.castView(view, R.id.id_material_name, "field 'materialName'");
        view.setOnClickListener(new RepairPriceHolderClick(this, target));

        target.materialCount = finder.castView((View) finder.findRequiredView(source, R.id.id_material_count, "field 'materialCount'"), R.id.id_material_count, "field 'materialCount'");
        target.materialPrice = finder.castView((View) finder.findRequiredView(source, R.id.id_material_price, "field 'materialPrice'"), R.id.id_material_price, "field 'materialPrice'");
    }

    @Override
    public void unbind(T target) {
        target.textRemoveView = null;
        target.materialName = null;
        target.materialCount = null;
        target.materialPrice = null;
    }

}
