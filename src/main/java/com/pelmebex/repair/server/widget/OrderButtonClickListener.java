/*
 * Each click posts the OrderButton bound at construction to the default EventBus, so subscribers
 * to that type receive it.
 */
package com.pelmebex.repair.server.widget;

import android.view.View;

import com.pelmebex.repair.server.model.OrderButton;

import de.greenrobot.event.EventBus;

class OrderButtonClickListener implements View.OnClickListener {
    final UIButtonView view;
    final OrderButton button;

    OrderButtonClickListener(UIButtonView view, OrderButton button) {
        this.view = view;
        this.button = button;
    }

    @Override
    public void onClick(View v) {
        EventBus.getDefault().post(button);
    }
}
