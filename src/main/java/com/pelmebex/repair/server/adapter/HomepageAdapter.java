package com.pelmebex.repair.server.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.pelmebex.repair.server.R;
import com.pelmebex.repair.server.model.IndexModel;
import com.pelmebex.repair.server.model.StoreModel;

import me.darkeet.android.adapter.BaseListAdapter;

/**
 * 报价信息列表
 *
 */
public class HomepageAdapter extends BaseListAdapter {
    /**
     * Kept for the avatar load in bindViewHolder.
     */
    private Context context;

    public HomepageAdapter(Context context) {
        super(context);
        this.context = context;
    }

    @Override
    public View newView(LayoutInflater inflater, ViewGroup parent, int position) {
        View itemView = inflater.inflate(R.layout.adapter_homepage_list_item, parent, false);
        return itemView;
    }

    public HomepageAdapter$ViewHolder createViewHolder(View itemView, int position) {
        return new HomepageAdapter$ViewHolder(itemView);
    }

    public void bindViewHolder(View itemView, HomepageAdapter$ViewHolder viewHolder, int position, int viewType) {
        final IndexModel model = (IndexModel) getItem(position);
        // Every item must carry a store; a null store throws at isCoop below.
        final StoreModel storeModel = model.getStore();

        // Only the first row shows the section title.
        viewHolder.sellerTitle.setVisibility(position == 0 ? View.VISIBLE : View.GONE);
        // 是否合作商家
        int id = storeModel.isCoop() ? R.drawable.ic_seller_join : 0;
        viewHolder.sellerName.setCompoundDrawablesWithIntrinsicBounds(0, 0, id, 0);

        viewHolder.sellerName.setText(storeModel.getName());
        viewHolder.sellerAddress.setText(storeModel.getAddress());
        viewHolder.sellerContent.setText(model.getTitle());
        viewHolder.sellerItemView.setItems(model.getImgs());

        // Both buttons carry the whole IndexModel, since the holder's onClick passes on only the
        // button.
        viewHolder.sellerNotReceiveButton.setTag(model);
        viewHolder.sellerStartPriceButton.setTag(model);

        //加载头像
        Glide.with(context)
                .load(storeModel.getHead_img())
                .diskCacheStrategy(DiskCacheStrategy.ALL).placeholder(R.drawable.ic_default_avatar)
                .into(viewHolder.sellerPhoto);
    }

    @Override
    public void bindView(View itemView, Object viewHolder, int position, int viewType) {
        bindViewHolder(itemView, (HomepageAdapter$ViewHolder) viewHolder, position, viewType);
    }

    @Override
    public Object newViewHolder(View itemView, int position) {
        return createViewHolder(itemView, position);
    }
}
