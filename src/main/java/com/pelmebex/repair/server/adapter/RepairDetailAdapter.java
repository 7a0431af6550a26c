/*
 * Lists the order items of a repair, one row per item with title, count, a fix photo and photo
 * strips. One extra paper-image row may follow the items. The mode set by setMode chooses which
 * sections of an item row are visible. Together with paperUrl, it also decides whether the extra
 * row exists. getCount and getItemViewType read both fields on every call and agree that the extra
 * row, when present, is the last position.
 */
package com.pelmebex.repair.server.adapter;

import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.pelmebex.repair.server.R;
import com.pelmebex.repair.server.model.OrderData;
import com.pelmebex.repair.server.util.IntentLauncher;
import com.pelmebex.repair.server.widget.UIDetailPhotoView;
import com.pelmebex.repair.server.widget.UIImageView;

import me.darkeet.android.adapter.BaseListAdapter;

public class RepairDetailAdapter extends BaseListAdapter<OrderData, RepairDetailAdapter.ViewHolder> {

    private static final int TYPE_ITEM = 0;
    private static final int TYPE_EXTRA = 1;

    /**
     * 0 shows the before/after sections only when they have photos, 1 shows the upload section,
     * and 2 hides the fix and upload parts and always adds the paper row. Any other value leaves
     * the visibilities set before the mode branch.
     */
    private int mode;

    private Context context;

    private View.OnClickListener clickListener;

    private String paperUrl;

    public RepairDetailAdapter(Context context) {
        super(context);
        this.context = context;
    }

    /**
     * Visibility defaults are set first and then overridden per mode, because a recycled row keeps
     * whatever visibility its previous position left.
     */
    private void bindItem(ViewHolder holder, int position) {
        OrderData data = getItem(position);

        holder.textDetailDescription.setText(data.getTitle());
        holder.textDetailCount.setText(String.format("%d", data.getNum()));

        // Only position 0 shows the section title. With 3 items and a paper row, getCount is 4, so
        // item 2 is not at getCount() - 1 and keeps its divider.
        holder.textOrderTitle.setVisibility(position == 0 ? View.VISIBLE : View.GONE);
        holder.divideView.setVisibility(position == getCount() - 1 ? View.GONE : View.VISIBLE);

        holder.mUploadPhotoView.setmPosition(position);
        holder.mUploadPhotoView.setPhotos(data.getLook());

        holder.mBeforImageView.setImages(data.getLook());
        holder.mAfterImageView.setmPosition(position);
        holder.mAfterImageView.setPhotos(data.getFinish());

        holder.mAfterLookImageView.setImages(data.getFinish());
        holder.mAfterLookImageView.setVisibility(View.GONE);
        holder.mFixRepairView.setVisibility(View.VISIBLE);

        // The URL is stored as the tag because viewPhoto reads it back from the clicked view.
        holder.imageDetailFixPhoto.setTag(data.getImgurl());
        Glide.with(context).load(data.getImgurl())
                .diskCacheStrategy(DiskCacheStrategy.ALL)
                .placeholder(R.drawable.ic_placeholder)
                .into(holder.imageDetailFixPhoto);

        // Before/after sections appear only for non-empty lists. A null list and an empty list are
        // both treated as no photos.
        if (mode == 0) {
            holder.mUploadView.setVisibility(View.GONE);

            boolean hasLookImages = data.getLook() != null
                    && data.getLook().size() > 0;
            boolean hasFinishImages = data.getFinish() != null
                    && data.getFinish().size() > 0;

            holder.mBeforeView.setVisibility(hasLookImages ? View.VISIBLE : View.GONE);
            holder.mAfterView.setVisibility(hasFinishImages ? View.VISIBLE : View.GONE);
            holder.mAfterImageView.setVisibility(View.GONE);
            // In this mode the finish photos show in mAfterLookImageView instead of
            // mAfterImageView.
            holder.mAfterLookImageView.setVisibility(View.VISIBLE);
        } else if (mode == 1) {
            holder.mUploadView.setVisibility(View.VISIBLE);
            holder.mBeforeView.setVisibility(View.GONE);
            holder.mAfterView.setVisibility(View.GONE);
        } else if (mode == 2) {
            holder.mFixRepairView.setVisibility(View.GONE);
            holder.mUploadView.setVisibility(View.GONE);
            holder.mBeforeView.setVisibility(View.VISIBLE);
            holder.mAfterView.setVisibility(View.VISIBLE);
            holder.mAfterImageView.setVisibility(View.VISIBLE);
            holder.mAfterLookImageView.setVisibility(View.GONE);
        }
    }

    @Override
    public View newView(LayoutInflater inflater, ViewGroup parent, int viewType) {
        // Any view type other than TYPE_ITEM inflates the paper-row layout.
        return viewType == TYPE_ITEM
                ? inflater.inflate(R.layout.adapter_repair_detail_list_item, parent, false)
                : inflater.inflate(R.layout.adapter_repair_detail_paper_list_item_view, parent, false);
    }

    @Override
    public ViewHolder createViewHolder(View view, int viewType) {
        // The paper row gets no holder, so bindHolder finds its image view directly from the row
        // view.
        return viewType == TYPE_ITEM ? new ViewHolder(view) : null;
    }

    public void setMode(int mode) {
        this.mode = mode;
    }

    public void setClickListener(View.OnClickListener clickListener) {
        this.clickListener = clickListener;
    }

    @Override
    public void bindHolder(View view, ViewHolder holder, int position, int viewType) {
        if (viewType == TYPE_ITEM) {
            bindItem(holder, position);
        } else if (viewType == TYPE_EXTRA) {
            ImageView imageView = (ImageView) view.findViewById(R.id.id_imageView_paper_view);
            // The tag carries the URL for the shared listener set through setClickListener, which
            // may be null.
            imageView.setTag(paperUrl);
            imageView.setOnClickListener(clickListener);

            if (!TextUtils.isEmpty(paperUrl)) {
                Glide.with(view.getContext())
                        .load(paperUrl)
                        .diskCacheStrategy(DiskCacheStrategy.ALL)
                        .into(imageView);
                // In mode 2 the image is still loaded, but the tag is cleared, so the click
                // listener receives a view with a null tag.
                if (mode == 2)
                    imageView.setTag(null);
            }
        }
    }

    public void setPaperUrl(String paperUrl) {
        this.paperUrl = paperUrl;
    }

    // The paper image row is appended after the order items.
    private boolean hasExtraRow() {
        return mode == 2 || !TextUtils.isEmpty(paperUrl);
    }

    @Override
    public int getCount() {
        int count = super.getCount();

        // With 3 orders and a paper URL the count is 4. With no orders it stays 0 even in mode 2,
        // so the paper row never appears on its own.
        if (count > 0 && hasExtraRow())
            count++;

        return count;
    }

    @Override
    public int getItemViewType(int position) {
        // This matches getCount: when the extra row exists, it is the last position. With no
        // items, getCount is 0 and no position maps to TYPE_EXTRA.
        return hasExtraRow() && (position == getCount() - 1) ? TYPE_EXTRA : TYPE_ITEM;
    }

    @Override
    public int getViewTypeCount() {
        // Two types keep item rows and paper rows from being recycled into each other's layouts.
        return 2;
    }

    static class ViewHolder {

        @Bind(R.id.id_divide_view)
        View divideView;

        @Bind(R.id.id_title_textview)
        TextView textOrderTitle;

        @Bind(R.id.id_detail_description)
        TextView textDetailDescription;

        @Bind(R.id.id_detail_count)
        TextView textDetailCount;

        @Bind(R.id.id_detail_fix_view)
        View mFixRepairView;

        @Bind(R.id.id_detail_fix_photo)
        ImageView imageDetailFixPhoto;

        @Bind(R.id.id_detail_upload_view)
        View mUploadView;

        @Bind(R.id.id_detail_images)
        UIDetailPhotoView mUploadPhotoView;

        @Bind(R.id.id_detail_repair_before_view)
        View mBeforeView;

        @Bind(R.id.id_detail_images_before)
        UIImageView mBeforImageView;

        @Bind(R.id.id_detail_repair_after_view)
        View mAfterView;

        @Bind(R.id.id_detail_images_after)
        UIDetailPhotoView mAfterImageView;

        @Bind(R.id.id_detail_images_after_look)
        UIImageView mAfterLookImageView;

        public ViewHolder(View source) {
            ButterKnife.bind(this, source);
        }

        @OnClick(R.id.id_detail_fix_photo)
        public void viewPhoto(View view) {
            // The tag is the image URL set in bindItem, and toString assumes it is non-null.
            IntentLauncher.startViewPhoto(view.getContext(), view.getTag().toString());
        }
    }
}
