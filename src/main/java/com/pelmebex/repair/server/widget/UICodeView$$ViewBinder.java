/*
 * Binds the three view fields of a UICodeView by id from the given source, and sets them back to
 * null on unbind.
 */
package com.pelmebex.repair.server.widget;

import android.view.View;

import butterknife.ButterKnife;

import com.pelmebex.repair.server.R;

public class UICodeView$$ViewBinder<T extends UICodeView> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // findRequiredView fails with the quoted field description when the id is absent from the
    // source, and castView casts the found view to the field's declared type.
    view = finder.findRequiredView(source, R.id.id_upload_text, "field 'txtUpload'");
    target.txtUpload = finder.castView(view, R.id.id_upload_text, "field 'txtUpload'");
    view = finder.findRequiredView(source, R.id.id_upload_desc, "field 'txtUploadDesc'");
    target.txtUploadDesc = finder.castView(view, R.id.id_upload_desc, "field 'txtUploadDesc'");
    view = finder.findRequiredView(source, R.id.id_upload_image, "field 'uploadImageView'");
    target.uploadImageView = finder.castView(view, R.id.id_upload_image, "field 'uploadImageView'");
  }

  @Override public void unbind(T target) {
    target.txtUpload = null;
    target.txtUploadDesc = null;
    target.uploadImageView = null;
  }
}
