package com.pelmebex.repair.server.activity;

import android.view.View;

import butterknife.internal.DebouncingOnClickListener;

/**
 * Second photo slot handler. It calls the same startUploadPhoto, with this slot's view as the only
 * distinguishing input.
 */
class PersonUploadPhotoClickListener2 extends DebouncingOnClickListener {
  final PersonActivity$$ViewBinder binder;

  final PersonActivity activity;

  PersonUploadPhotoClickListener2(PersonActivity$$ViewBinder binder, PersonActivity activity) {
    this.binder = binder;
    this.activity = activity;
  }

  @Override
  public void doClick(View p0) {
    this.activity.startUploadPhoto(p0);
  }
}
