package com.pelmebex.repair.server.widget;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.pelmebex.repair.server.R;
import com.pelmebex.repair.server.model.OrderType;

import me.darkeet.android.adapter.BaseListAdapter;

/**
 * List adapter for the order type popup. Every row uses the same layout as the cancel footer.
 */
class UIOrderTypeWindow$MyAdapter extends BaseListAdapter<OrderType, UIOrderTypeWindow$MyAdapter$ViewHolder> {

        public UIOrderTypeWindow$MyAdapter(Context context) {
            super(context);
        }

        @Override
        public View newView(LayoutInflater inflater, ViewGroup parent, int viewType) {
            // Inflated without attaching, because the list adds the row itself.
            return inflater.inflate(R.layout.widget_worker_fee_popup_view, parent, false);
        }

        @Override
        public UIOrderTypeWindow$MyAdapter$ViewHolder createViewHolder(View itemView, int viewType) {
            return new UIOrderTypeWindow$MyAdapter$ViewHolder(itemView);
        }

        @Override
        public void bindViewHolder(View itemView, UIOrderTypeWindow$MyAdapter$ViewHolder holder, int position, int viewType) {
            // Shows the type's text in the row's text1 view.
            OrderType item = getItem(position);
            holder.textView.setText(item.getText());
        }
    }
