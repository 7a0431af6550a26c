package com.pelmebex.repair.server.adapter;

import android.view.View;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.pelmebex.repair.server.R;

/**
 * 材料列表
 *
 */
class MaterialListAdapter$ViewHolder {
    @Bind(R.id.id_material_name)
    TextView textMaterialName;
    @Bind(R.id.id_material_price)
    TextView textmaterialPrice;

    /**
     * Binding fills both text fields; the layout must contain both ids.
     */
    public MaterialListAdapter$ViewHolder(View itemView) {
        ButterKnife.bind(this, itemView);
    }
}
