package com.pelmebex.repair.server.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.pelmebex.repair.server.R;
import com.pelmebex.repair.server.util.IntentLauncher;
import com.pelmebex.repair.server.widget.UIDetailPhotoView;
import com.pelmebex.repair.server.widget.UIImageView;

class RepairDetailAdapter$ViewHolder {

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

    public RepairDetailAdapter$ViewHolder(View source) {
        ButterKnife.bind(this, source);
    }

    /**
     * The tag must be non-null, because toString() is called on it. bindItem stores the item's
     * image URL there on every bind.
     */
    @OnClick(R.id.id_detail_fix_photo)
    public void viewPhoto(View view) {
        IntentLauncher.startViewPhoto(view.getContext(), view.getTag().toString());
    }
}
