package com.pelmebex.repair.server.widget;

import android.content.Context;
import android.graphics.Color;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.AdapterView;
import android.widget.TextView;

import com.pelmebex.repair.server.R;

import java.util.Arrays;
import java.util.List;

/**
 * Bottom popup with two fixed choices and a cancel footer. It does not override onItemClick, so
 * callers react to choices through setOnItemClickListener2.
 */
public class UIReceiveWindow extends BasePopupWindow {

    public UIReceiveWindow(Context context) {
        super(context);
        // The footer is added before setAdapter, as ListView before API 19 requires.
        initView(context);
        // List positions follow this array: 0 is the first label, 1 the second.
        String[] datas = new String[]{"接单", "休息"};
        UIReceiveWindow$MyAdapter adapter = new UIReceiveWindow$MyAdapter(context);
        List<String> items = Arrays.asList(datas);
        adapter.setData(items);
        setAdapter(adapter);
    }

    private void initView(Context context) {
        // Add foot buttons
        View footer = LayoutInflater.from(context).inflate(R.layout.widget_worker_fee_popup_view, getListView(), false);
        getListView().addFooterView(footer, null, false);
        TextView textView = (TextView) footer.findViewById(android.R.id.text1);
        textView.setText(android.R.string.cancel);
        textView.setTextColor(Color.BLACK);
        footer.setOnClickListener(new ReceiveWindowClickListener(this));
    }

    /**
     * This replaces the base class as list listener, so a choice closes the popup only if the
     * caller dismisses it.
     */
    public void setOnItemClickListener2(AdapterView.OnItemClickListener listener) {
        getListView().setOnItemClickListener(listener);
    }
}
