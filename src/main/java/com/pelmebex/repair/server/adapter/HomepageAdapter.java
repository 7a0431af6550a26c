/*
 * Fills the rows of a quote list built from IndexModel items, each of which carries a StoreModel.
 * BaseListAdapter inflates rows through newView and creates holders through newViewHolder. Binding
 * goes through bindView, which calls bindViewHolder. Both action buttons are tagged with the row's
 * model, and a click posts the clicked button itself on the default EventBus.
 */
package com.pelmebex.repair.server.adapter;

import android.content.Context;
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
import com.pelmebex.repair.server.model.IndexModel;
import com.pelmebex.repair.server.model.StoreModel;
import com.pelmebex.repair.server.widget.UIItemView;

import de.greenrobot.event.EventBus;

import me.darkeet.android.adapter.BaseListAdapter;

/**
 * 报价信息列表
 *
 */
public class HomepageAdapter extends BaseListAdapter {
    /**
     * Kept so that each image load can be started with Glide.with(context).
     */
    private Context context;

    public HomepageAdapter(Context context) {
        super(context);
        this.context = context;
    }

    @Override
    public View newView(LayoutInflater inflater, ViewGroup parent, int viewType) {
        return inflater.inflate(R.layout.adapter_homepage_list_item, parent, false);
    }

    public ViewHolder createViewHolder(View itemView, int viewType) {
        return new ViewHolder(itemView);
    }

    /**
     * Every view is set on each call, so a recycled row cannot keep values from another model.
     */
    public void bindViewHolder(View itemView, ViewHolder viewHolder, int position, int viewType) {
        final IndexModel model = (IndexModel) getItem(position);
        // getStore() must return non-null, because its fields are read on the lines below without
        // a check.
        final StoreModel storeModel = model.getStore();

        // Only row 0 shows the title view, so it works as a header above the first item.
        viewHolder.sellerTitle.setVisibility(position == 0 ? View.VISIBLE : View.GONE);
        // 是否合作商家
        int id = storeModel.isCoop() ? R.drawable.ic_seller_join : 0;
        // A drawable id of 0 means no right-hand icon for stores whose isCoop() is false.
        viewHolder.sellerName.setCompoundDrawablesWithIntrinsicBounds(0, 0, id, 0);

        viewHolder.sellerName.setText(storeModel.getName());
        viewHolder.sellerAddress.setText(storeModel.getAddress());
        viewHolder.sellerContent.setText(model.getTitle());
        viewHolder.sellerItemView.setItems(model.getImgs());

        // Both buttons carry the same IndexModel, so a subscriber can read it from whichever
        // button was clicked.
        viewHolder.sellerNotReceiveButton.setTag(model);
        viewHolder.sellerStartPriceButton.setTag(model);

        //加载头像
        Glide.with(context)
                .load(storeModel.getHead_img())
                .diskCacheStrategy(DiskCacheStrategy.ALL).placeholder(R.drawable.ic_default_avatar)
                .into(viewHolder.sellerPhoto);
    }

    /**
     * Casts the holder and hands off to bindViewHolder.
     */
    @Override
    public void bindView(View itemView, Object viewHolder, int position, int viewType) {
        bindViewHolder(itemView, (ViewHolder) viewHolder, position, viewType);
    }

    /**
     * Returns the typed holder that the base adapter keeps and passes back into bindView.
     */
    @Override
    public Object newViewHolder(View itemView, int viewType) {
        return createViewHolder(itemView, viewType);
    }

    /**
     * 报价信息列表
     *
     */
    static class ViewHolder {
        @Bind(R.id.id_title_textview)
        TextView sellerTitle;
        @Bind(R.id.id_seller_photo)
        ImageView sellerPhoto;
        @Bind(R.id.id_seller_name)
        TextView sellerName;
        @Bind(R.id.id_seller_address)
        TextView sellerAddress;
        @Bind(R.id.id_seller_content)
        TextView sellerContent;
        @Bind(R.id.id_seller_itemview)
        UIItemView sellerItemView;
        @Bind(R.id.id_seller_btn_not_receive)
        Button sellerNotReceiveButton;
        @Bind(R.id.id_seller_btn_start_price)
        Button sellerStartPriceButton;

        public ViewHolder(View itemView) {
            ButterKnife.bind(this, itemView);
        }

        /**
         * One handler serves both buttons.
         */
        @OnClick({R.id.id_seller_btn_not_receive, R.id.id_seller_btn_start_price})
        public void onClick(View button) {
            // The View itself is posted, not the model. Subscribers must check the view's id to
            // tell which button was clicked and read its tag to get the IndexModel.
            EventBus.getDefault().post(button);

        }
    }
}
