/*
 * Click handler for a photo view on RepairDetailActivity that treats the view's tag as its state.
 * A tag with text opens the viewer for that address; otherwise it arms an upload and shows the
 * picker.
 */
package com.pelmebex.repair.server.activity;

import android.view.View;

import com.pelmebex.repair.server.util.IntentLauncher;

class RepairDetailClickListener implements View.OnClickListener {
    final RepairDetailActivity activity;

    RepairDetailClickListener(RepairDetailActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        // 已有图片地址则查看大图，否则重新选择图片
        Object tag = view.getTag();
        if (tag != null && tag.toString().length() > 0) {
            IntentLauncher.startViewPhoto(view.getContext(), tag.toString());
        } else {
            // uploadType is set before the dialog opens, so it is already in place when any pick
            // completes.
            activity.uploadType = 2;
            activity.photoPicker.showPickDialog(false);
        }
    }
}
