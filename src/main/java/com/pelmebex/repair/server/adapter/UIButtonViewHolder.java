package com.pelmebex.repair.server.adapter;

import android.view.View;

import com.pelmebex.repair.server.widget.UIButtonView;

/**
 * Holder of the buttons row, whose view is the UIButtonView itself.
 */
class UIButtonViewHolder extends ViewHolderBase {

    UIButtonView button;

    UIButtonViewHolder(View view) {
        button = (UIButtonView) view;
    }
}
