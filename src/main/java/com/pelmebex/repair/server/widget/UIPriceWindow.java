/*
 * Bottom popup that lists work-fee types from the global data held by RepairContext, with a cancel
 * footer. Picking a row posts the chosen WorkFeeType on the default EventBus and closes the
 * window, so screens subscribe to that event type instead of holding the window. When global data
 * is null, the list has neither footer nor adapter.
 */
package com.pelmebex.repair.server.widget;

import android.content.Context;
import android.graphics.Color;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.TextView;

import com.pelmebex.repair.server.R;
import com.pelmebex.repair.server.app.RepairContext;
import com.pelmebex.repair.server.model.GlobalData;
import com.pelmebex.repair.server.model.WorkFeeType;

import java.util.List;

import butterknife.Bind;
import butterknife.ButterKnife;
import de.greenrobot.event.EventBus;
import me.darkeet.android.adapter.BaseListAdapter;

public class UIPriceWindow extends BasePopupWindow {

    private LayoutInflater inflater;

    public UIPriceWindow(Context context) {
        super(context);
        inflater = LayoutInflater.from(context);
        GlobalData globalData = RepairContext.getInstance().getGlobalData();
        // A null global data object skips both the footer and the adapter.
        if (globalData != null) {
            // The footer is added before setAdapter, the order that older ListView versions
            // require for addFooterView.
            addCancelFooter();
            MyAdapter adapter = new MyAdapter(context);
            List<WorkFeeType> datas = globalData.getWork_fee_type();
            adapter.setData(datas);
            setAdapter(adapter);
        }
    }

    private void addCancelFooter() {
        // Add foot buttons
        View footer = inflater.inflate(R.layout.widget_worker_fee_popup_view, getListView(), false);
        // Marked not selectable, so footer taps never reach onItemClick; the footer's own listener
        // dismisses the window.
        getListView().addFooterView(footer, null, false);
        TextView textView = (TextView) footer.findViewById(android.R.id.text1);
        textView.setText(android.R.string.cancel);
        textView.setTextColor(Color.BLACK);
        footer.setOnClickListener(new PriceWindowClickListener(this));
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        // getItemAtPosition reads from the list's adapter, so the position maps to the WorkFeeType
        // list given to setData.
        WorkFeeType workFeeType = (WorkFeeType) parent.getItemAtPosition(position);
        EventBus.getDefault().post(workFeeType);
        this.dismiss();
    }

    static class MyAdapter extends BaseListAdapter {
        public MyAdapter(Context context) {
            super(context);
        }
        @Override public View newView(LayoutInflater inflater, ViewGroup parent, int viewType) {
            return inflater.inflate(R.layout.widget_worker_fee_popup_view, parent, false);
        }
        public ViewHolder createViewHolder(View itemView, int viewType) {
            return new ViewHolder(itemView);
        }
        public void bindViewHolder(View itemView, ViewHolder holder, int position, int viewType) {
            WorkFeeType dataModel = (WorkFeeType) getItem(position);
            // Prefixes the fee text with a yuan sign; for example, text 50 is shown as ￥50.
            holder.textView.setText(String.format("￥%s", dataModel.getText()));
        }
        /**
         * BaseListAdapter's untyped hooks delegate to the typed methods, casting the holder that
         * newViewHolder created.
         */
        @Override public void bindView(View itemView, Object holder, int position, int viewType) {
            bindViewHolder(itemView, (ViewHolder) holder, position, viewType);
        }
        @Override public Object newViewHolder(View itemView, int viewType) {
            return createViewHolder(itemView, viewType);
        }

        static class ViewHolder {
            /**
             * Filled when ButterKnife.bind runs in the constructor.
             */
            @Bind(android.R.id.text1) TextView textView;
            public ViewHolder(View view) {
                ButterKnife.bind(this, view);
            }
        }
    }
}
