/*
 * Viewer for one image address passed in the photoUri extra. It binds the views, closes at once
 * when the extra is missing or empty, and otherwise loads the image with Glide into
 * PhotoLoadTarget, which shows it and hides the progress view.
 */
package com.pelmebex.repair.server.activity;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.pelmebex.repair.server.R;
import com.pelmebex.repair.server.base.BaseActivity;

public class ViewPhotoActivity extends BaseActivity {
    @Bind(R.id.id_item_image)
    ImageView mImageView;
    @Bind(R.id.id_item_loading)
    View mProgressView;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_viewphoto);
        ButterKnife.bind(this);

        String url = getIntent().getStringExtra("photoUri");
        // Closing here also skips the Glide request, so nothing loads for an empty address.
        if (TextUtils.isEmpty(url)) {
            finish();
            return;
        }

        // Caches both the source and the transformed image on disk, and first shows a preview at
        // 20% of the full size.
        Glide.with(this)
                .load(url)
                .diskCacheStrategy(DiskCacheStrategy.ALL)
                .thumbnail(0.2f)
                .into(new PhotoLoadTarget(this));
    }
}
