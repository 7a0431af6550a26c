package com.pelmebex.repair.server.adapter;

import android.view.View;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.pelmebex.repair.server.R;
import com.pelmebex.repair.server.widget.UINumberView;

import de.greenrobot.event.EventBus;

/**
 * Holder for a material row. Clicks are reported as events rather than to the adapter directly.
 */
class RepairPriceAdapter$ViewHolder {

    @Bind(R.id.id_material_count)
    UINumberView materialCount;

    @Bind(R.id.id_material_name)
    TextView materialName;

    @Bind(R.id.id_material_remove)
    TextView textRemoveView;

    @Bind(R.id.id_material_price)
    TextView materialPrice;

    public RepairPriceAdapter$ViewHolder(View source) {
        ButterKnife.bind(this, source);
    }

    /**
     * Posts an IdName event on the default EventBus carrying the row position and "material" or
     * "remove", chosen by view id. The tag must hold the integer position set in bindHolder.
     */
    @OnClick({R.id.id_material_remove, R.id.id_material_name})
    public void onClick(View view) {
        String type = null;
        switch (view.getId()) {
            case R.id.id_material_name:
                type = "material";
                break;

            case R.id.id_material_remove:
                type = "remove";
                break;
        }

        int position = Integer.parseInt(view.getTag().toString());
        IdName idName = new IdName(position, type);
        EventBus.getDefault().post(idName);
    }

}
