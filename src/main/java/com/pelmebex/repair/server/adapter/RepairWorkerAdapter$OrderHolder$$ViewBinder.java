/*
 * Binds the order-type select button to the header holder's textBtnSelect and attaches a
 * RepairWorkerOrderClick for the same target. unbind nulls the field. A layout without the id
 * fails in findRequiredView with the quoted field and method name.
 */
package com.pelmebex.repair.server.adapter;

import android.view.View;

import butterknife.ButterKnife.Finder;
import butterknife.ButterKnife.ViewBinder;

import com.pelmebex.repair.server.R;

public class RepairWorkerAdapter$OrderHolder$$ViewBinder<T extends RepairWorkerAdapter.OrderHolder> implements ViewBinder<T> {

    @Override
    public void bind(Finder finder, final T target, Object source) {
        View view = finder.findRequiredView(source, R.id.id_repair_btn_select, "field 'textBtnSelect' and method 'onClick'");
        target.textBtnSelect = finder.castView(view, R.id.id_repair_btn_select, "field 'textBtnSelect'");
        view.setOnClickListener(new RepairWorkerOrderClick(this, target));
    }

    @Override
    public void unbind(T target) {
        target.textBtnSelect = null;
    }

}
