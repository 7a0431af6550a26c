package com.pelmebex.repair.server.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.pelmebex.repair.server.model.MaterialFilter;

import me.darkeet.android.adapter.BaseListAdapter;

/**
 * The material filters, one name per row. A row's item id is its filter's id, so the custom
 * filter is known by its id.
 */
public class MaterialFilterAdapter extends BaseListAdapter<MaterialFilter, TextView> {

    public MaterialFilterAdapter(Context context) {
        super(context);
    }

    @Override
    public View newView(LayoutInflater inflater, ViewGroup parent, int viewType) {
        // activated rows show the checked filter of the single-choice list
        return inflater.inflate(android.R.layout.simple_list_item_activated_1, parent, false);
    }

    @Override
    public TextView createViewHolder(View itemView, int viewType) {
        return (TextView) itemView;
    }

    @Override
    public void bindViewHolder(View itemView, TextView textView, int position, int viewType) {
        textView.setText(getItem(position).getName());
    }

    @Override
    public long getItemId(int position) {
        return getItem(position).getId();
    }
}
