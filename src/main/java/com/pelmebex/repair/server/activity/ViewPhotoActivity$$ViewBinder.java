/*
 * Binds ViewPhotoActivity's image view and progress view by id. The progress view is kept as a
 * plain View, so it needs no cast. bind throws if either id is absent, and unbind nulls both.
 */
package com.pelmebex.repair.server.activity;

import android.view.View;
import android.widget.ImageView;

import butterknife.ButterKnife.Finder;
import butterknife.ButterKnife.ViewBinder;

import com.pelmebex.repair.server.R;

public class ViewPhotoActivity$$ViewBinder<T extends ViewPhotoActivity> implements ViewBinder<T> {
    @Override
    public void bind(final Finder finder, final T target, Object source) {
        View view;
        view = finder.findRequiredView(source, R.id.id_item_image, "field 'mImageView'");
        target.mImageView = finder.castView(view, R.id.id_item_image, "field 'mImageView'");
        view = finder.findRequiredView(source, R.id.id_item_loading, "field 'mProgressView'");
        target.mProgressView = view;
    }

    @Override
    public void unbind(T target) {
        target.mImageView = null;
        target.mProgressView = null;
    }
}
