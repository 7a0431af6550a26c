/*
 * A click on a tagged view passes the tag, as a string, to IntentLauncher.startViewPhoto, using
 * the owning UIItemView's context. Views without a tag do nothing.
 */
package com.pelmebex.repair.server.widget;

import android.view.View;

import com.pelmebex.repair.server.util.IntentLauncher;

class ItemTagClickListener implements View.OnClickListener {
    final UIItemView view;

    ItemTagClickListener(UIItemView view) {
        this.view = view;
    }

    @Override
    public void onClick(View v) {
        if (v.getTag() != null) {
            IntentLauncher.startViewPhoto(view.getContext(), v.getTag().toString());
        }
    }
}
