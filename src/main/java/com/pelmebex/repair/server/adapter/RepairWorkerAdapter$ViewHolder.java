package com.pelmebex.repair.server.adapter;

import android.view.View;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.pelmebex.repair.server.R;

/**
 * Extends ViewHolderBase so it fits RepairWorkerAdapter's single holder type.
 */
class RepairWorkerAdapter$ViewHolder extends ViewHolderBase {

    @Bind(R.id.id_repair_detail_title)
    TextView textDetailTitle;

    @Bind(R.id.id_repair_detail_name)
    TextView textDetailName;

    @Bind(R.id.id_repair_detail_phone)
    TextView textDetailPhone;

    public RepairWorkerAdapter$ViewHolder(View source) {
        ButterKnife.bind(this, source);
    }

}
