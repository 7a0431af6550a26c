/*
 * Shows a horizontal row of photo slots. setPhotos rebuilds the row from a list of URLs: it adds
 * at most four slots with images and, in some cases, one empty slot with no source. Each slot gets
 * a PhotoClickListener holding this view, its index and its URL. The constructors call setupView,
 * which stores the context and starts the row with a single empty slot.
 */
package com.pelmebex.repair.server.widget;

import android.content.Context;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.pelmebex.repair.server.R;

import java.util.List;

public class UIDetailPhotoView extends LinearLayout {

    private Context context;
    /**
     * Package-visible position, -1 until setmPosition sets it.
     */
    int mPosition = -1;

    public UIDetailPhotoView(Context context) {
        this(context, null);
    }

    public UIDetailPhotoView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setupView(context);
    }

    private View createItemView(final int index, final String src) {
        View view = LayoutInflater.from(context).inflate(R.layout.widget_detail_item_list_view, this, false);
        final ImageView imageView = (ImageView) view.findViewById(R.id.id_imageView);
        ImageView imageCounter = (ImageView) view.findViewById(R.id.id_image_exit);
        // INVISIBLE keeps the icon's space in the layout; the icon is shown only for a non-empty
        // source.
        imageCounter.setVisibility(INVISIBLE);
        if (!TextUtils.isEmpty(src)) {
            imageCounter.setVisibility(VISIBLE);
            loadImage(imageView, src);
        }
        view.setOnClickListener(new PhotoClickListener(this, index, src));
        return view;
    }

    private void loadImage(ImageView img, String src) {
        Glide.with(context)
                .load(src)
                .diskCacheStrategy(DiskCacheStrategy.ALL)
                .into(img);
    }

    public void setPhotos(List<String> src) {
        removeAllViews();
        if (src != null && src.size() > 0) {
            // i <= 3 caps the row at four photos: a list of six adds indices 0 to 3.
            for (int i = 0; i < src.size() && i <= 3; i++) {
                addView(createItemView(i, src.get(i)));
            }
        }
        // Adds the empty slot when fewer than three URLs were given or no slot was added: null or
        // an empty list gives one empty slot, two URLs give three slots, and three URLs give three
        // slots with no empty one.
        if ((src != null && src.size() < 3) || getChildCount() == 0) {
            addView(createItemView(0, null));
        }
    }

    public void setmPosition(int position) {
        mPosition = position;
    }

    public void setupView(Context context) {
        this.context = context;
        setOrientation(LinearLayout.HORIZONTAL);
        setPhotos(null);
    }
}
