package com.pelmebex.repair.server.widget;

import android.view.View;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

/**
 * Holds the text row of one list item, bound once when the holder is created.
 */
class UIOrderTypeWindow$MyAdapter$ViewHolder {

        @Bind(android.R.id.text1)
        TextView textView;

        public UIOrderTypeWindow$MyAdapter$ViewHolder(View view) {
            ButterKnife.bind(this, view);
        }
    }
