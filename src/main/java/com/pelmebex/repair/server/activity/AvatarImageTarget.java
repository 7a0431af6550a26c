package com.pelmebex.repair.server.activity;

import com.bumptech.glide.f.a.d;
import com.bumptech.glide.f.b.g;
import com.bumptech.glide.load.resource.a.b_2;

class AvatarImageTarget extends g<b_2> {
    final ProfileActivity activity;

    AvatarImageTarget(ProfileActivity activity) {
        this.activity = activity;
    }

    /**
     * Puts the delivered drawable on the activity's avatar view; mAvatarImageView must already be
     * bound.
     */
    @Override
    public void a(b_2 resource, d<? super b_2> glideAnimation) {
        activity.mAvatarImageView.setImageDrawable(resource);
    }
}
