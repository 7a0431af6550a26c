package com.pelmebex.repair.server.activity;

import android.view.View;

import butterknife.internal.DebouncingOnClickListener;

/**
 * Third photo slot handler. A new slot needs the view to be recognised inside startUploadPhoto as
 * well.
 */
class PersonUploadPhotoClickListener3 extends DebouncingOnClickListener {
  final PersonActivity$$ViewBinder binder;

  final PersonActivity activity;

  PersonUploadPhotoClickListener3(PersonActivity$$ViewBinder binder, PersonActivity activity) {
    this.binder = binder;
    this.activity = activity;
  }

  @Override
  public void doClick(View p0) {
    this.activity.startUploadPhoto(p0);
  }
}
