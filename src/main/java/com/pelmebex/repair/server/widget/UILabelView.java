/*
 * A flow layout of clickable filter labels, one TextView per MaterialFilter showing its name.
 * setFilters hides the view for a null or empty list and keeps any previous labels as children;
 * otherwise it replaces all labels in list order. Each label gets a LabelFilterClickListener
 * holding this view and its filter.
 */
package com.pelmebex.repair.server.widget;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import com.pelmebex.repair.server.R;
import com.pelmebex.repair.server.model.MaterialFilter;

import java.util.List;

public class UILabelView extends FlowLayout {

    public UILabelView(Context context) {
        super(context);
    }

    private View createLabelView(MaterialFilter filter) {
        // The inflated layout's root must be a TextView, or this cast throws.
        TextView textView = (TextView) LayoutInflater
                .from(getContext())
                .inflate(R.layout.widget_material_label_item_view, this, false);
        textView.setText(filter.getName());
        textView.setOnClickListener(new LabelFilterClickListener(this, filter));
        return textView;
    }

    /**
     * Marks every current child as unselected; with no children it does nothing.
     */
    final void clearSelection() {
        int childCount = getChildCount();
        for (int i = 0; i < childCount; i++) {
            getChildAt(i).setSelected(false);
        }
    }

    public void setFilters(List<MaterialFilter> filters) {
        if (filters == null || filters.isEmpty()) {
            setVisibility(GONE);
        } else {
            removeAllViews();
            setVisibility(VISIBLE);
            for (MaterialFilter filter : filters) {
                addView(createLabelView(filter));
            }
        }
    }
}
