/*
 * A vertical block that inflates a worker list item layout into itself and binds its name and
 * phone text fields. Its only constructor is protected and runs setupView, so the fields are ready
 * once construction ends.
 */
package com.pelmebex.repair.server.widget;

import android.content.Context;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.pelmebex.repair.server.R;

public class UIFooterView extends LinearLayout {

    @Bind(R.id.id_repair_detail_name)
    TextView textDetailName;
    @Bind(R.id.id_repair_detail_phone)
    TextView textDetailPhone;

    private void setupView(final Context context) {
        this.setOrientation(VERTICAL);
        View.inflate(context, R.layout.adapter_repair_detail_worker_list_item, this);
        ButterKnife.bind(this);
    }

    protected UIFooterView(Context context) {
        super(context);
        setupView(context);
    }
}
