/*
 * A horizontal header bar of four buttons, each opening the repair list for a state number.
 * setupView styles the bar, inflates its layout and binds the click handler.
 */
package com.pelmebex.repair.server.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;

import butterknife.ButterKnife;
import butterknife.OnClick;

import com.pelmebex.repair.server.R;
import com.pelmebex.repair.server.util.IntentLauncher;

public class UIHeaderView extends LinearLayout {

    public UIHeaderView(Context context) {
        this(context, null);
    }

    public UIHeaderView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setupView(context);
    }

    @OnClick({R.id.id_wait_price, R.id.id_wait_fix, R.id.id_wait_receive, R.id.id_wait_money})
    public void onClick(View view) {
        // Maps the clicked id to a state: id_wait_fix gives 1, id_wait_receive gives 2 and
        // id_wait_money gives 3, while id_wait_price or any other id keeps the default 0. Tapping
        // id_wait_receive, for example, calls startRepairList with 2.
        int state = 0;
        switch (view.getId()) {
            case R.id.id_wait_fix:
                state = 1;
                break;
            case R.id.id_wait_receive:
                state = 2;
                break;
            case R.id.id_wait_money:
                state = 3;
                break;
            default:
                break;
        }
        IntentLauncher.startRepairList(getContext(), state);
    }

    public void setupView(Context context) {
        setOrientation(HORIZONTAL);
        setBackgroundResource(R.drawable.bg_repair_header_shape);
        LayoutInflater.from(context).inflate(R.layout.widget_repair_header_view, this, true);
        ButterKnife.bind(this);
    }
}
