/*
 * A popup list of order types taken from the app's global data, ending in a Cancel row. Choosing a
 * type posts its OrderType object on the default EventBus and dismisses the popup. If
 * RepairContext has no global data yet, the constructor adds neither the footer nor an adapter, so
 * the list stays empty.
 */
package com.pelmebex.repair.server.widget;

import android.app.Activity;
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
import com.pelmebex.repair.server.model.OrderType;

import java.util.List;

import butterknife.Bind;
import butterknife.ButterKnife;
import de.greenrobot.event.EventBus;
import me.darkeet.android.adapter.BaseListAdapter;

public class UIOrderTypeWindow extends BasePopupWindow {

    private Context context;
    private LayoutInflater inflater;

    public UIOrderTypeWindow(Context context) {
        super(context);
        this.context = context;
        this.inflater = LayoutInflater.from(context);
        GlobalData data = RepairContext.getInstance().getGlobalData();
        if (data != null) {
            // The footer is added before setAdapter, which is the order older ListView versions
            // require for footers.
            addCancelFooter();
            List<OrderType> types = data.getOrder_type();
            MyAdapter adapter = new MyAdapter(context);
            adapter.setData(types);
            setAdapter(adapter);
        }
    }

    private void addCancelFooter() {
        View footer = inflater.inflate(R.layout.widget_worker_fee_popup_view, getListView(), false);
        // Passing false for isSelectable keeps the footer out of item clicks, so a tap on it
        // reaches only its own OrderTypeClickListener.
        getListView().addFooterView(footer, null, false);
        TextView text1 = (TextView) footer.findViewById(android.R.id.text1);
        text1.setText(android.R.string.cancel);
        text1.setTextColor(Color.BLACK);
        footer.setOnClickListener(new OrderTypeClickListener(this));
    }

    public void showOnDecorView() {
        // context must be an Activity, or this cast throws ClassCastException.
        show(((Activity) context).getWindow().getDecorView());
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        // Only adapter rows arrive here, each backed by an OrderType; the non-selectable footer
        // never does.
        OrderType item = (OrderType) parent.getItemAtPosition(position);
        EventBus.getDefault().post(item);
        dismiss();
    }

    static class MyAdapter extends BaseListAdapter<OrderType, MyAdapter.ViewHolder> {

        public MyAdapter(Context context) {
            super(context);
        }

        @Override
        public View newView(LayoutInflater inflater, ViewGroup parent, int viewType) {
            // Rows use the same layout as the Cancel footer, and both fill android.R.id.text1.
            return inflater.inflate(R.layout.widget_worker_fee_popup_view, parent, false);
        }

        @Override
        public ViewHolder createViewHolder(View itemView, int viewType) {
            return new ViewHolder(itemView);
        }

        @Override
        public void bindViewHolder(View itemView, ViewHolder holder, int position, int viewType) {
            OrderType item = getItem(position);
            holder.textView.setText(item.getText());
        }

        static class ViewHolder {

            @Bind(android.R.id.text1)
            TextView textView;

            public ViewHolder(View view) {
                ButterKnife.bind(this, view);
            }
        }
    }
}
