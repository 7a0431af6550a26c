/*
 * Shows up to four order items in a horizontal row with a weight sum of 4, each as an image plus a
 * count label. setItems hides the whole row for a null or empty list and otherwise rebuilds it.
 * Hiding does not remove children, so the old items stay in place until the next non-empty list.
 * Each image is tagged with its URL and gets an ItemTagClickListener holding this view.
 */
package com.pelmebex.repair.server.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.pelmebex.repair.server.R;
import com.pelmebex.repair.server.model.OrderData;

import java.util.List;

public class UIItemView extends LinearLayout {

    private Context context;

    public UIItemView(Context context) {
        this(context, null);
    }

    public UIItemView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setupView(context);
    }

    private View createItemView(OrderData item) {
        View view = LayoutInflater.from(context).inflate(R.layout.widget_item_view_list, this, false);
        ImageView img = (ImageView) view.findViewById(R.id.id_imageView);
        TextView imgCounter = (TextView) view.findViewById(R.id.id_image_count);
        img.setOnClickListener(new ItemTagClickListener(this));
        // Concatenation with an empty string turns getNum's value into a string for setText.
        imgCounter.setText("" + item.getNum());
        loadImage(img, item.getImgurl());
        return view;
    }

    private void loadImage(ImageView img, String src) {
        img.setTag(src);
        Glide.with(context)
                .load(src)
                .diskCacheStrategy(DiskCacheStrategy.ALL)
                .placeholder(R.drawable.ic_placeholder)
                .into(img);
    }

    public void setItems(List<OrderData> items) {
        if (items == null || items.size() == 0) {
            setVisibility(GONE);
        } else {
            removeAllViews();
            setVisibility(VISIBLE);
            if (items != null && items.size() > 0) {
                // At most four items: a list of five shows indices 0 to 3.
                for (int i = 0; i < items.size() && i <= 3; i++) {
                    addView(createItemView(items.get(i)));
                }
            }
        }
    }

    public void setupView(Context context) {
        this.context = context;
        setWeightSum(4);
        setOrientation(LinearLayout.HORIZONTAL);
    }
}
