/*
 * Fills the base popup list with two fixed text rows and adds a cancel footer that dismisses the
 * window. The constructor builds the footer before setting the adapter. setOnItemClickListener
 * takes over row taps from the base class.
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

import java.util.Arrays;
import java.util.List;

import butterknife.Bind;
import butterknife.ButterKnife;
import me.darkeet.android.adapter.BaseListAdapter;

/**
 * Bottom popup with two fixed choices and a cancel footer. It does not override onItemClick, so
 * callers react to choices through setOnItemClickListener.
 */
public class UIReceiveWindow extends BasePopupWindow {

    public UIReceiveWindow(Context context) {
        super(context);
        // This private initView is separate from the base class's private initView, which the
        // super constructor already ran; this one only adds the footer.
        initView(context);
        // Row positions follow this array, so item listeners receive 0 for the first label and 1
        // for the second.
        String[] datas = new String[]{"接单", "休息"};
        MyAdapter adapter = new MyAdapter(context);
        List<String> items = Arrays.asList(datas);
        adapter.setData(items);
        setAdapter(adapter);
    }

    private void initView(Context context) {
        // Add foot buttons
        View footer = LayoutInflater.from(context).inflate(R.layout.widget_worker_fee_popup_view, getListView(), false);
        // Marked not selectable, so footer taps go only to its own dismiss listener and never to
        // the item listener.
        getListView().addFooterView(footer, null, false);
        TextView textView = (TextView) footer.findViewById(android.R.id.text1);
        textView.setText(android.R.string.cancel);
        textView.setTextColor(Color.BLACK);
        footer.setOnClickListener(new ReceiveWindowClickListener(this));
    }

    /**
     * Replaces the base class as the list's item listener, so BasePopupWindow.onItemClick no
     * longer sees row taps and the window stays open unless this listener dismisses it.
     */
    public void setOnItemClickListener(AdapterView.OnItemClickListener listener) {
        getListView().setOnItemClickListener(listener);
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
            // The items are the Strings set in the constructor, so the CharSequence cast holds.
            holder.textView.setText((CharSequence) getItem(position));
        }
        @Override public void bindView(View itemView, Object holder, int position, int viewType) {
            bindViewHolder(itemView, (ViewHolder) holder, position, viewType);
        }
        @Override public Object newViewHolder(View itemView, int viewType) {
            return createViewHolder(itemView, viewType);
        }

        static class ViewHolder {
            @Bind(android.R.id.text1) TextView textView;
            public ViewHolder(View view) {
                ButterKnife.bind(this, view);
            }
        }
    }
}
