/*
 * Glide target that takes the finished avatar drawable and places it into the profile activity's
 * avatar image view, ignoring the animation argument.
 */
package com.pelmebex.repair.server.activity;

import com.bumptech.glide.load.resource.drawable.GlideDrawable;
import com.bumptech.glide.request.animation.GlideAnimation;
import com.bumptech.glide.request.target.SimpleTarget;

class AvatarImageTarget extends SimpleTarget<GlideDrawable> {
    final ProfileActivity activity;

    AvatarImageTarget(ProfileActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onResourceReady(GlideDrawable resource, GlideAnimation<? super GlideDrawable> glideAnimation) {
        // The view is reached through the activity on every call, so the activity's field must
        // already be bound when loading completes.
        activity.mAvatarImageView.setImageDrawable(resource);
    }
}
