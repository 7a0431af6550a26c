/*
 * Lists the workers on a repair, with an optional header row and an optional button row. The
 * header holds an order-type selector and appears only in mode 1. The button row comes last and
 * appears only while the button list is non-empty. getCount, getItemViewType and bindHolder share
 * one position layout: header, then workers, then buttons. bindHolder subtracts one from item
 * positions when the header is present, so the worker list is indexed correctly. The three holder
 * types share ViewHolderBase, and each bind casts the holder according to its view type.
 */
package com.pelmebex.repair.server.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.pelmebex.repair.server.R;
import com.pelmebex.repair.server.model.OrderButton;
import com.pelmebex.repair.server.model.OrderType;
import com.pelmebex.repair.server.model.User;
import com.pelmebex.repair.server.util.AppUtil;
import com.pelmebex.repair.server.widget.UIButtonView;
import com.pelmebex.repair.server.widget.UIOrderTypeWindow;

import java.util.ArrayList;
import java.util.List;

import me.darkeet.android.adapter.BaseListAdapter;

public class RepairWorkerAdapter extends BaseListAdapter<User, ViewHolderBase> {

    private static final int TYPE_HEADER = 0;
    private static final int TYPE_ITEM = 1;
    private static final int TYPE_BUTTONS = 2;

    /**
     * Only the value 1 matters here: it turns the header row on.
     */
    private int mode;

    private Context context;

    private OrderType orderType;
    /**
     * Owned by the adapter and only replaced in place by setOrderButtons.
     */
    private List<OrderButton> orderButtons;

    public RepairWorkerAdapter(Context context) {
        super(context);
        this.context = context;
        this.orderButtons = new ArrayList<OrderButton>();
    }

    /**
     * Fills the string resource's placeholder with value, then passes the result, the value and a
     * color id to AppUtil.highlightText.
     */
    private CharSequence formatLabel(int id, String value) {
        return AppUtil.highlightText(context.getString(id, value),
                value, R.color.color_drak_gray);
    }

    private boolean hasHeader() {
        return mode == 1;
    }

    private boolean hasButtons() {
        return orderButtons.size() > 0;
    }

    @Override
    public View newView(LayoutInflater inflater, ViewGroup parent, int viewType) {
        // The button row is a UIButtonView built in code rather than inflated, and an unknown type
        // yields null.
        return (viewType == TYPE_ITEM
                ? inflater.inflate(R.layout.adapter_repair_detail_worker_list_item, parent, false)
                : (viewType == TYPE_HEADER ? inflater.inflate(R.layout.adapter_repair_detail_type_list_item, parent, false)
            : (viewType == TYPE_BUTTONS ? new UIButtonView(context)
                : null)));
    }

    @Override
    public ViewHolderBase createViewHolder(View view, int viewType) {
        return viewType == TYPE_ITEM
                ? new ViewHolder(view)
                : (viewType == TYPE_HEADER
                    ? new OrderHolder(view)
                    : (viewType == TYPE_BUTTONS
                            ? new UIButtonViewHolder(view)
                            : null));
    }

    public void setMode(int mode) {
        this.mode = mode;
    }

    @Override
    public void bindHolder(View view, ViewHolderBase holder, int position, int viewType) {
        // Each branch casts to the holder class that createViewHolder made for that type. A header
        // with no orderType set keeps whatever text it already had.
        if (viewType == TYPE_ITEM) {
            if (hasHeader()) {
                // With the header present, adapter position 1 is worker 0, so the index shifts
                // before getItem.
                position--;
            }

            User worker = getItem(position);
            ViewHolder workerViewHolder = (ViewHolder) holder;
            workerViewHolder.textDetailName.setText(formatLabel(R.string.str_repair_detail_worker_name,
                    worker.getName()));
            workerViewHolder.textDetailPhone.setText(formatLabel(R.string.str_repair_detail_worker_phone,
                    worker.getPhone()));

            // Uses the shifted position, so only the first worker shows the section title.
            workerViewHolder.textDetailTitle.setVisibility(position == 0 ? View.VISIBLE : View.GONE);
        } else if (viewType == TYPE_HEADER && orderType != null) {
            ((OrderHolder) holder).textBtnSelect.setText(orderType.getText());
        } else if (viewType == TYPE_BUTTONS) {
            ((UIButtonViewHolder)holder).button.setButtons(orderButtons);
        }
    }



    public void setOrderType(OrderType orderType) {
        this.orderType = orderType;
    }

    /**
     * Null is ignored and keeps the current buttons. A list is copied into the existing one, so
     * later changes to the caller's list do not show here.
     */
    public void setOrderButtons(List<OrderButton> buttons) {
        if (buttons != null) {
            this.orderButtons.clear();
            this.orderButtons.addAll(buttons);
        }
    }

    // Workers, plus the button row and the order type header when they are shown.
    @Override
    public int getCount() {
        // With mode 1, 2 workers and some buttons, the count is 2 + 1 + 1 = 4. Positions are 0
        // header, 1 and 2 workers, 3 buttons.
        int count = 0;

        int orders = super.getCount();
        if (orders > 0)
            count += orders;

        if (hasButtons())
            count ++;

        if (hasHeader())
            count += 1;

        return count;
    }

    @Override
    public int getItemViewType(int position) {
        // The header check comes first, so it claims position 0 even when the header is the only
        // row.
        if (hasHeader() && position == 0) {
            return TYPE_HEADER;
        }

        // Buttons take the last position. With the header on and no workers, the count is 2, so
        // position 1 is the buttons.
        if (hasButtons() && position == (getCount() - 1)) {
            return TYPE_BUTTONS;
        }

        return TYPE_ITEM;
    }

    @Override
    public int getViewTypeCount() {
        return 3;
    }

    static class ViewHolder extends ViewHolderBase {

        @Bind(R.id.id_repair_detail_title)
        TextView textDetailTitle;

        @Bind(R.id.id_repair_detail_name)
        TextView textDetailName;

        @Bind(R.id.id_repair_detail_phone)
        TextView textDetailPhone;

        public ViewHolder(View source) {
            ButterKnife.bind(this, source);
        }

    }

    static class OrderHolder extends ViewHolderBase {

        @Bind(R.id.id_repair_btn_select)
        TextView textBtnSelect;

        /**
         * Created once per header holder, and shown over the decor view each time the select
         * button is tapped.
         */
        UIOrderTypeWindow orderTypeWindow;

        public OrderHolder(View source) {
            ButterKnife.bind(this, source);
            orderTypeWindow = new UIOrderTypeWindow(source.getContext());
        }

        @OnClick(R.id.id_repair_btn_select)
        public void onClick(View view) {
            orderTypeWindow.showOnDecorView();
        }

    }
}
