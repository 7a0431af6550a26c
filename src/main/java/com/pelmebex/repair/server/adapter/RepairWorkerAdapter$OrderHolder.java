package com.pelmebex.repair.server.adapter;

import android.view.View;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.pelmebex.repair.server.R;
import com.pelmebex.repair.server.widget.UIOrderTypeWindow;

/**
 * Each header holder builds its own UIOrderTypeWindow from the row's context when it is created.
 */
class RepairWorkerAdapter$OrderHolder extends ViewHolderBase {

    @Bind(R.id.id_repair_btn_select)
    TextView textBtnSelect;

    UIOrderTypeWindow orderTypeWindow;

    public RepairWorkerAdapter$OrderHolder(View source) {
        ButterKnife.bind(this, source);
        orderTypeWindow = new UIOrderTypeWindow(source.getContext());
    }

    @OnClick(R.id.id_repair_btn_select)
    public void onClick(View view) {
        orderTypeWindow.showOnDecorView();
    }

}
