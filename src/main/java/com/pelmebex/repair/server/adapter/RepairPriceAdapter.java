package com.pelmebex.repair.server.adapter;

import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.pelmebex.repair.server.R;
import com.pelmebex.repair.server.model.MaterialModel;

import me.darkeet.android.adapter.BaseListAdapter;

/**
 * One row per material. When editable, the row shows the remove control and the count label.
 */
public class RepairPriceAdapter extends BaseListAdapter<MaterialModel, RepairPriceAdapter$ViewHolder> {

    private boolean editable;

    public RepairPriceAdapter(Context context) {
        super(context);
    }

    @Override
    public View newView(LayoutInflater inflater, ViewGroup parent, int viewType) {
        return inflater.inflate(R.layout.widget_view_price_item_view, parent, false);
    }

    @Override
    public RepairPriceAdapter$ViewHolder createViewHolder(View view, int viewType) {
        return new RepairPriceAdapter$ViewHolder(view);
    }

    @Override
    public void bindHolder(View view, RepairPriceAdapter$ViewHolder holder, int position, int viewType) {
        MaterialModel material = getItem(position);
        // Each row's position is stored in its tags so the shared click handler can report which
        // row was clicked.
        holder.materialName.setTag(position);
        holder.textRemoveView.setTag(position);
        holder.materialCount.setPosition(position);
        holder.textRemoveView.setVisibility(editable ? View.VISIBLE : View.GONE);
        holder.materialCount.setNumberValue(material.getCount() + "");
        holder.materialCount.setNumberText(material.getCount() + material.getUnit());
        holder.materialCount.setLabelHidden(editable);

        // An empty or null name shows the selection hint instead.
        if (!TextUtils.isEmpty(material.getName()))
            holder.materialName.setText(material.getName());
        else   {
            holder.materialName.setText(R.string.str_repair_material_select_hint);
        }
        // The price is shown with two decimals after the yuan sign. For example, 12.5 shows as
        // ￥12.50.
        holder.materialPrice.setText(String.format("￥%.2f", material.getPrice()));
    }

    /**
     * Takes effect only when rows are bound again.
     */
    public void setEditable(boolean editable) {
        this.editable = editable;
    }
}
