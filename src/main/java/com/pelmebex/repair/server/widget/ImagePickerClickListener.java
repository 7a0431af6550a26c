/*
 * Dialog item handler for the image picker: item 0 opens the camera, any other item opens the
 * gallery, and the dialog is then dismissed.
 */
package com.pelmebex.repair.server.widget;

import android.content.DialogInterface;

class ImagePickerClickListener implements DialogInterface.OnClickListener {
  final ImagePicker picker;
  ImagePickerClickListener(ImagePicker picker) {
    this.picker = picker;
  }
  @Override public void onClick(DialogInterface dialog, int which) {
    if (which == 0) {
        picker.openCamera();
    } else {
        picker.openGallery();
    }
    dialog.dismiss();
  }
}
