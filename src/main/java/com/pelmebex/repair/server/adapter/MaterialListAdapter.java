/*
 * Shows a list of MaterialModel items as a name and a price. BaseListAdapter inflates rows with
 * newView and creates holders with newViewHolder. It then calls bindView, which casts the holder
 * and defers to bindViewHolder.
 */
package com.pelmebex.repair.server.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.pelmebex.repair.server.R;
import com.pelmebex.repair.server.model.MaterialModel;

import me.darkeet.android.adapter.BaseListAdapter;

/**
 * 材料列表
 *
 */
public class MaterialListAdapter extends BaseListAdapter {

    /**
     * Unlike the other adapters, it keeps no context of its own, since it loads no images.
     */
    public MaterialListAdapter(Context context) {
        super(context);
    }

    @Override
    public View newView(LayoutInflater inflater, ViewGroup parent, int viewType) {
        return inflater.inflate(R.layout.adapter_material_content_list_item, parent, false);
    }

    public ViewHolder createViewHolder(View itemView, int viewType) {
        return new ViewHolder(itemView);
    }

    /**
     * Reads the MaterialModel at this position and copies its name and price into the row.
     */
    public void bindViewHolder(View itemView, ViewHolder viewHolder, int position, int viewType) {
        final MaterialModel materialModel = (MaterialModel) getItem(position);
        // A null item writes nothing, so a recycled row keeps the text it showed for its previous
        // item.
        if(materialModel != null) {
            viewHolder.textMaterialName.setText(materialModel.getName());
            // String concatenation adds the yen sign, so a price of 12.5 shows as "￥12.5".
            viewHolder.textmaterialPrice.setText("￥" + materialModel.getPrice());
        }
    }

    @Override
    public void bindView(View itemView, Object viewHolder, int position, int viewType) {
        bindViewHolder(itemView, (ViewHolder) viewHolder, position, viewType);
    }

    @Override
    public Object newViewHolder(View itemView, int viewType) {
        return createViewHolder(itemView, viewType);
    }

    /**
     * 材料列表
     *
     */
    static class ViewHolder {
        @Bind(R.id.id_material_name)
        TextView textMaterialName;
        @Bind(R.id.id_material_price)
        TextView textmaterialPrice;

        public ViewHolder(View itemView) {
            ButterKnife.bind(this, itemView);
        }
    }
}
