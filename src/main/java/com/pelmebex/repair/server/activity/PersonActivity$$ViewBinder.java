/*
 * Connects the profile screen's layout to the activity's fields and click handlers. bind finds
 * each required view by id in source, casts it to the field's type and stores it on the target. It
 * also attaches a listener to six clickable views. unbind clears all eleven fields.
 */
package com.pelmebex.repair.server.activity;

import android.view.View;

import butterknife.ButterKnife.Finder;
import butterknife.ButterKnife.ViewBinder;

import com.pelmebex.repair.server.R;

public class PersonActivity$$ViewBinder<T extends PersonActivity> implements ViewBinder<T> {
  @Override public void bind(final Finder finder, final T target, Object source) {
    View view;
    // The description names both the field and the click method for this id. findRequiredView
    // reports it if the id is absent from source, so a layout missing any of these ids fails at
    // bind time rather than leaving a null field.
    view = finder.findRequiredView(source, R.id.id_person_avatar, "field 'headAvatar' and method 'updateAvatar'");
    target.headAvatar = finder.castView(view, R.id.id_person_avatar, "field 'headAvatar'");
    // The listener goes on the same view found above and is given this binder and the target.
    view.setOnClickListener(
      new PersonAvatarClickListener(this, target));
    target.edtUserName = finder.castView(finder.findRequiredView(source, R.id.id_person_name, "field 'edtUserName'"), R.id.id_person_name, "field 'edtUserName'");
    view = finder.findRequiredView(source, R.id.id_person_city, "field 'edtCity' and method 'startPosition'");
    target.edtCity = finder.castView(view, R.id.id_person_city, "field 'edtCity'");
    view.setOnClickListener(
      new PersonPositionClickListener(this, target));
    target.edtAddress = finder.castView(finder.findRequiredView(source, R.id.id_person_address, "field 'edtAddress'"), R.id.id_person_address, "field 'edtAddress'");
    target.edtUserQicq = finder.castView(finder.findRequiredView(source, R.id.id_person_qq, "field 'edtUserQicq'"), R.id.id_person_qq, "field 'edtUserQicq'");
    target.edtEducation = finder.castView(finder.findRequiredView(source, R.id.id_person_education, "field 'edtEducation'"), R.id.id_person_education, "field 'edtEducation'");
    view = finder.findRequiredView(source, R.id.id_card_image_front, "field 'codeViewFront' and method 'startUploadPhoto'");
    target.codeViewFront = finder.castView(view, R.id.id_card_image_front, "field 'codeViewFront'");
    // Front, back and certificate each get their own listener instance of the same type, matching
    // the one handler method that all three descriptions name.
    view.setOnClickListener(
      new PersonUploadPhotoClickListener(this, target));
    view = finder.findRequiredView(source, R.id.id_card_image_behind, "field 'codeViewBehind' and method 'startUploadPhoto'");
    target.codeViewBehind = finder.castView(view, R.id.id_card_image_behind, "field 'codeViewBehind'");
    view.setOnClickListener(
      new PersonUploadPhotoClickListener(this, target));
    view = finder.findRequiredView(source, R.id.id_certificate, "field 'codeViewCertificate' and method 'startUploadPhoto'");
    target.codeViewCertificate = finder.castView(view, R.id.id_certificate, "field 'codeViewCertificate'");
    view.setOnClickListener(
      new PersonUploadPhotoClickListener(this, target));
    view = finder.findRequiredView(source, R.id.id_btn_register, "field 'button' and method 'startRegister'");
    target.button = finder.castView(view, R.id.id_btn_register, "field 'button'");
    view.setOnClickListener(
      new PersonRegisterClickListener(this, target));
    target.mRootView = finder.castView(finder.findRequiredView(source, R.id.id_person_rootview, "field 'mRootView'"), R.id.id_person_rootview, "field 'mRootView'");
  }

  /**
   * Nulls exactly the eleven fields bind set. Until bind runs again, any read of them yields null,
   * while the listeners stay on the views.
   */
  @Override public void unbind(T target) {
    target.headAvatar = null;
    target.edtUserName = null;
    target.edtCity = null;
    target.edtAddress = null;
    target.edtUserQicq = null;
    target.edtEducation = null;
    target.codeViewFront = null;
    target.codeViewBehind = null;
    target.codeViewCertificate = null;
    target.button = null;
    target.mRootView = null;
  }
}
