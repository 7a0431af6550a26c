package com.pelmebex.repair.server.activity;

import android.view.View;

import butterknife.internal.DebouncingOnClickListener;

/**
 * Serves the three photo slots, which share startUploadPhoto. The tapped view is passed on, so that
 * method can tell them apart.
 */
class PersonUploadPhotoClickListener extends DebouncingOnClickListener {
  final PersonActivity$$ViewBinder binder;

  final PersonActivity activity;

  PersonUploadPhotoClickListener(PersonActivity$$ViewBinder binder, PersonActivity activity) {
    this.binder = binder;
    this.activity = activity;
  }

  @Override
  public void doClick(View view) {
    this.activity.startUploadPhoto(view);
  }
}
