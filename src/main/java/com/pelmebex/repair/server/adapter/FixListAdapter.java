/*
 * Fills the rows of an order list for one fixed order status. BaseListAdapter calls newView to
 * inflate a row and newViewHolder to wrap it, then bindView for each position. bindView hands the
 * row to bindViewHolder, which copies the OrderModel at that position into the holder's views. The
 * status chosen at construction decides whether an extra line with arrival time or price is shown.
 * Tapping the repair button posts an ArriveTimeModel for that order on the default EventBus.
 */
package com.pelmebex.repair.server.adapter;

import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.pelmebex.repair.server.R;
import com.pelmebex.repair.server.model.ArriveTimeModel;
import com.pelmebex.repair.server.model.OrderModel;
import com.pelmebex.repair.server.util.AppUtil;
import com.pelmebex.repair.server.widget.UIItemView;

import de.greenrobot.event.EventBus;

import me.darkeet.android.adapter.BaseListAdapter;

/**
 * 订单列表
 *
 */
public class FixListAdapter extends BaseListAdapter {
    /**
     * Used both as Glide's lifecycle owner for image loads and to read string resources.
     */
    private Fragment fragment;
    /**
     * Compared with "waitoffer" and "waitpay" on every bind, so it must not be null.
     */
    private String status;

    /**
     * The base adapter is built from the fragment's activity, so the fragment must already be
     * attached when the adapter is created.
     */
    public FixListAdapter(Fragment context, String status) {
        super(context.getActivity());
        this.fragment = context;
        this.status = status;
    }

    @Override
    public View newView(LayoutInflater inflater, ViewGroup parent, int viewType) {
        return inflater.inflate(R.layout.adapter_repair_list_item_view, parent, false);
    }

    public ViewHolder createViewHolder(View itemView, int viewType) {
        return new ViewHolder(itemView);
    }

    /**
     * Every view is set on each call because rows are recycled and would otherwise keep values
     * from an earlier order.
     */
    public void bindViewHolder(View itemView, ViewHolder viewHolder, int position, int viewType) {
        final OrderModel order = (OrderModel) getItem(position);

        // Hidden first and shown again only for the two statuses below, so for any other status
        // the extra line never appears.
        viewHolder.mRepairView.setVisibility(View.GONE);
        viewHolder.mStoreAddressTextView.setText(order.getStore_address());
        viewHolder.mRepairContentTextView.setText(order.getText());
        viewHolder.mRepairImageView.setItems(order.getProject_data());

        // The tag carries the order id and arrival time, which checkOrder reads back when the
        // button is tapped.
        viewHolder.mRepairButton.setTag(new ArriveTimeModel(order.getOrder_id(),
                order.getArrival_time()));
        // An order whose isCheck() is true gets no repair button.
        viewHolder.mRepairButton.setVisibility(order.isCheck() ? View.GONE : View.VISIBLE);
        viewHolder.mStoreNameTextView.setText(order.getStore_name());
        // 是否合作商家
        int id = order.isCoop() ? R.drawable.ic_seller_join : 0;
        // Passing 0 for the right-hand drawable leaves no icon, so non-cooperating stores show
        // plain text.
        viewHolder.mStoreNameTextView.setCompoundDrawablesWithIntrinsicBounds(0, 0, id, 0);

        //加载头像
        Glide.with(fragment)
                .load(order.getStore_head_img())
                .diskCacheStrategy(DiskCacheStrategy.ALL).placeholder(R.drawable.color_placeholder_drawable)
                .into(viewHolder.mStorePhotoImageView);

        // For "waitoffer" the formatted string includes the arrival time, and that same time is
        // also passed to highlightKeyword.
        if(status.equals("waitoffer")) {
            viewHolder.mRepairOtherTextView.setText(AppUtil.highlightKeyword(
                    fragment.getString(R.string.str_repair_wait_offer_arrive_time, order.getArrival_time()),
                    order.getArrival_time()));
            viewHolder.mRepairView.setVisibility(View.VISIBLE);
        } else if(status.equals("waitpay")) {
            // The price is prefixed with the yen sign by string concatenation, so a price of 80
            // becomes "￥80", and that exact string is the one passed to highlightKeyword.
            String price = "￥" + order.getPrice();
            viewHolder.mRepairOtherTextView.setText(AppUtil.highlightKeyword(
                    fragment.getString(R.string.str_repair_wait_pay_price_value, price), price));
            viewHolder.mRepairView.setVisibility(View.VISIBLE);
        }
    }

    /**
     * Entry point from BaseListAdapter; it only casts the holder and defers to bindViewHolder.
     */
    @Override
    public void bindView(View itemView, Object viewHolder, int position, int viewType) {
        bindViewHolder(itemView, (ViewHolder) viewHolder, position, viewType);
    }

    /**
     * Returns the typed holder that the base adapter stores and later passes back into bindView.
     */
    @Override
    public Object newViewHolder(View itemView, int viewType) {
        return createViewHolder(itemView, viewType);
    }

    /**
     * 订单列表
     *
     */
    static class ViewHolder {
        @Bind(R.id.id_store_photo)
        ImageView mStorePhotoImageView;
        @Bind(R.id.id_store_name)
        TextView mStoreNameTextView;
        @Bind(R.id.id_store_address)
        TextView mStoreAddressTextView;
        @Bind(R.id.id_repair_content)
        TextView mRepairContentTextView;
        @Bind(R.id.id_repair_imageView)
        UIItemView mRepairImageView;
        @Bind(R.id.id_repair_other)
        TextView mRepairOtherTextView;
        @Bind(R.id.id_repair_button)
        Button mRepairButton;
        @Bind(R.id.id_repair_view)
        View mRepairView;

        public ViewHolder(View view) {
            ButterKnife.bind(this, view);
        }

        /**
         * Reads the ArriveTimeModel that bindViewHolder set as the button's tag and posts it on
         * the default EventBus, where subscribers to that type receive it.
         */
        @OnClick(R.id.id_repair_button)
        public void checkOrder(View button) {
            ArriveTimeModel arriveTime = (ArriveTimeModel) button.getTag();
            EventBus.getDefault().post(arriveTime);
        }
    }
}
