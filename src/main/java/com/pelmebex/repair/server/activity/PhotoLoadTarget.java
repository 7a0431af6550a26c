/*
 * Glide target for ViewPhotoActivity that shows the loaded drawable and hides the progress view.
 * With the thumbnail request the activity makes, this can run twice: first for the small preview,
 * then for the full image. onLoadFailed is not overridden, so a failure leaves the progress view
 * showing.
 */
package com.pelmebex.repair.server.activity;

import android.view.View;

import com.bumptech.glide.load.resource.drawable.GlideDrawable;
import com.bumptech.glide.request.animation.GlideAnimation;
import com.bumptech.glide.request.target.SimpleTarget;

class PhotoLoadTarget extends SimpleTarget<GlideDrawable> {
  final ViewPhotoActivity activity;

  PhotoLoadTarget(ViewPhotoActivity activity) {
    this.activity = activity;
  }

  @Override
  public void onResourceReady(GlideDrawable resource,
      GlideAnimation<? super GlideDrawable> glideAnimation) {
    this.activity.mImageView.setImageDrawable(resource);
    this.activity.mProgressView.setVisibility(View.GONE);
  }
}
