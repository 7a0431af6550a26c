/*
 * Glide target that puts a finished drawable into an ImageView given at construction. SimpleTarget
 * is not tied to a view, so the view must be handed in. The drawable is set directly and
 * glideAnimation is not run, so the image appears without a transition.
 */
package com.pelmebex.repair.server.activity;

import android.widget.ImageView;

import com.bumptech.glide.load.resource.drawable.GlideDrawable;
import com.bumptech.glide.request.animation.GlideAnimation;
import com.bumptech.glide.request.target.SimpleTarget;

class MainImageTarget extends SimpleTarget<GlideDrawable> {
    final MainActivity activity;
    final ImageView imageView;
    MainImageTarget(MainActivity activity, ImageView imageView) {
        this.activity = activity;
        this.imageView = imageView;
    }

    @Override
    public void onResourceReady(GlideDrawable drawable, GlideAnimation<? super GlideDrawable> glideAnimation) {
        imageView.setImageDrawable(drawable);
    }
}
