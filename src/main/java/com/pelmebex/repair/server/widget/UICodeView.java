/*
 * Shows an upload tile: a caption with an optional icon above it, plus a description, where the
 * caption can be replaced by a remotely loaded image. The constructor inflates the layout into
 * this frame, binds the fields, then fills caption, icon and description from the UICodeView
 * styleable attributes. setImageUrl later swaps the caption for the image.
 */
package com.pelmebex.repair.server.widget;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.bumptech.glide.Glide;
import com.pelmebex.repair.server.R;

public class UICodeView extends FrameLayout{
    @Bind(R.id.id_upload_desc)
    TextView txtUploadDesc;
    @Bind(R.id.id_upload_text)
    TextView txtUpload;
    @Bind(R.id.id_upload_image)
    ImageView uploadImageView;
    private static final int[] attributes = new int[] {
            android.R.attr.text,
            android.R.attr.src,
            android.R.attr.summary,
    };
    public UICodeView(Context context) {
        this(context, null);
    }

    public UICodeView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public UICodeView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        setBackgroundResource(R.drawable.bg_upload_shape);
        View.inflate(context, R.layout.widget_uicode_view, this);
        // Must follow the inflate, since the bound views live in the inflated layout.
        ButterKnife.bind(this);

        TypedArray values = context.obtainStyledAttributes(attrs, R.styleable.UICodeView, defStyleAttr, 0);
        // Styleable index 0 fills the caption, index 2 supplies the icon drawn above it and index
        // 1 fills the description.
        txtUpload.setText(values.getText(0));
        Drawable img = values.getDrawable(2);
        txtUpload.setCompoundDrawablesWithIntrinsicBounds(null, img, null, null);
        txtUploadDesc.setText(values.getText(1));
        values.recycle();
    }

    public void setImageUrl(String url) {
        // INVISIBLE rather than GONE keeps the caption's space in the layout while Glide loads the
        // image asynchronously.
        txtUpload.setVisibility(INVISIBLE);
        uploadImageView.setVisibility(VISIBLE);
        Glide.with(getContext()).load(url).into(uploadImageView);
    }
}
