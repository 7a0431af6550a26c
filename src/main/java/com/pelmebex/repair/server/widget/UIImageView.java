/*
 * Shows up to four remote images in a horizontal row, each loaded with Glide behind a placeholder.
 * setImages clears the row and adds one item per URL; a null or empty list leaves the row empty,
 * which is how setupView starts it. Every image view carries its URL as a tag and has an
 * ImageTagClickListener holding this view.
 */
package com.pelmebex.repair.server.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.pelmebex.repair.server.R;

import java.util.List;

public class UIImageView extends LinearLayout {

    private Context context;

    public UIImageView(Context context) {
        this(context, null);
    }

    public UIImageView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setupView(context);
    }

    private View createItemView(final String src) {
        View view = LayoutInflater.from(context).inflate(R.layout.widget_detail_item_list_view, this, false);
        ImageView imageView = (ImageView) view.findViewById(R.id.id_imageView);
        ImageView imageCounter = (ImageView) view.findViewById(R.id.id_image_exit);
        // GONE hides the icon and frees its space in the item.
        imageCounter.setVisibility(GONE);
        imageView.setOnClickListener(new ImageTagClickListener(this));
        loadImage(imageView, src);
        return view;
    }

    private void loadImage(ImageView img, String src) {
        // The tag is set before loading starts, so the URL is on the view even while the
        // placeholder shows.
        img.setTag(src);
        Glide.with(context)
                .load(src)
                .diskCacheStrategy(DiskCacheStrategy.ALL)
                .placeholder(R.drawable.ic_placeholder)
                .into(img);
    }

    public void setImages(List<String> urls) {
        removeAllViews();
        if (urls != null && urls.size() > 0) {
            // Stops after index 3: seven URLs still give four items.
            for (int i = 0; i < urls.size() && i <= 3; i++) {
                addView(createItemView(urls.get(i)));
            }
        }
    }

    public void setupView(Context context) {
        this.context = context;
        setOrientation(LinearLayout.HORIZONTAL);
        setImages(null);
    }
}
