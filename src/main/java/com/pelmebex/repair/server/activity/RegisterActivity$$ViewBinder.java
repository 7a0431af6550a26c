/*
 * Binds RegisterActivity's five view fields and sends clicks on three views into a listener. Each
 * view is fetched through the finder and cast to its field type, so a missing view fails during
 * binding. The resend text is both a field and a click target, so it is cast to the field and then
 * given a RegisterClickListener. unbind clears all five fields but leaves the listeners in place.
 */
package com.pelmebex.repair.server.activity;

import android.view.View;

import butterknife.ButterKnife;

import com.pelmebex.repair.server.R;

public class RegisterActivity$$ViewBinder<T extends RegisterActivity> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.register_getcode_EditText, "field 'mobile_edt'");
    target.mobile_edt = finder.castView(view, R.id.register_getcode_EditText, "field 'mobile_edt'");
    view = finder.findRequiredView(source, R.id.viewflipper, "field 'mViewFlipper'");
    target.mViewFlipper = finder.castView(view, R.id.viewflipper, "field 'mViewFlipper'");
    view = finder.findRequiredView(source, R.id.sendcode_number, "field 'sendcode_number'");
    target.sendcode_number = finder.castView(view, R.id.sendcode_number, "field 'sendcode_number'");
    // Its description names both the field and the method, so a failed lookup reports both uses of
    // this one view.
    view = finder.findRequiredView(source, R.id.sendcode_resend_textview, "field 'sendcode_resend_textview' and method 'onClick'");
    target.sendcode_resend_textview = finder.castView(view, R.id.sendcode_resend_textview, "field 'sendcode_resend_textview'");
    view.setOnClickListener(
      new RegisterClickListener(this, target));
    view = finder.findRequiredView(source, R.id.sendcode_EditText, "field 'sendcode_EditText'");
    target.sendcode_EditText = finder.castView(view, R.id.sendcode_EditText, "field 'sendcode_EditText'");
    // The get-code and confirm buttons are not stored in fields; they only receive a listener.
    view = finder.findRequiredView(source, R.id.register_getcode_btn, "method 'onClick'");
    view.setOnClickListener(
      new RegisterClickListener(this, target));
    view = finder.findRequiredView(source, R.id.sendcode_btn, "method 'onClick'");
    view.setOnClickListener(
      new RegisterClickListener(this, target));
  }

  @Override public void unbind(T target) {
    target.mobile_edt = null;
    target.mViewFlipper = null;
    target.sendcode_number = null;
    target.sendcode_resend_textview = null;
    target.sendcode_EditText = null;
  }
}
