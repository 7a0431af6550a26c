/*
 * Binds ProfileActivity's three header views to its fields and sends clicks on its seven action
 * views into a listener. Each view is looked up through the finder, which reports the quoted field
 * or method description if the view is absent from the layout. Each clickable view gets its own
 * ProfileClickListener built from this binder and the target. unbind clears only the three view
 * fields and leaves the click listeners on the views.
 */
package com.pelmebex.repair.server.activity;

import android.view.View;

import butterknife.ButterKnife;

import com.pelmebex.repair.server.R;

public class ProfileActivity$$ViewBinder<T extends ProfileActivity> implements ButterKnife.ViewBinder<T> {
  /**
   * Each view is fetched with findRequiredView before it is cast, so a missing id or a view of the
   * wrong type fails here, during binding, rather than on first use.
   */
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.id_profile_avatar, "field 'mAvatarImageView'");
    target.mAvatarImageView = finder.castView(view, R.id.id_profile_avatar, "field 'mAvatarImageView'");
    view = finder.findRequiredView(source, R.id.id_profile_name, "field 'mNameTextView'");
    target.mNameTextView = finder.castView(view, R.id.id_profile_name, "field 'mNameTextView'");
    view = finder.findRequiredView(source, R.id.id_profile_type, "field 'mTypeTextView'");
    target.mTypeTextView = finder.castView(view, R.id.id_profile_type, "field 'mTypeTextView'");
    // The seven click ids below match the ids in ProfileActivity.onClick's annotation; a new
    // clickable view needs a block here as well as a case there.
    view = finder.findRequiredView(source, R.id.id_profile_receive, "method 'onClick'");
    view.setOnClickListener(
      new ProfileClickListener(this, target));
    view = finder.findRequiredView(source, R.id.id_profile_recommend, "method 'onClick'");
    view.setOnClickListener(
      new ProfileClickListener(this, target));
    view = finder.findRequiredView(source, R.id.id_profile_rate, "method 'onClick'");
    view.setOnClickListener(
      new ProfileClickListener(this, target));
    view = finder.findRequiredView(source, R.id.id_profile_setting, "method 'onClick'");
    view.setOnClickListener(
      new ProfileClickListener(this, target));
    view = finder.findRequiredView(source, R.id.id_profile_about, "method 'onClick'");
    view.setOnClickListener(
      new ProfileClickListener(this, target));
    view = finder.findRequiredView(source, R.id.id_profile_user, "method 'onClick'");
    view.setOnClickListener(
      new ProfileClickListener(this, target));
    view = finder.findRequiredView(source, R.id.id_btn_logout, "method 'onClick'");
    view.setOnClickListener(
      new ProfileClickListener(this, target));
  }

  /**
   * After this call the activity's view fields are null, so showUserInfo must not run again on
   * this target.
   */
  @Override public void unbind(T target) {
    target.mAvatarImageView = null;
    target.mNameTextView = null;
    target.mTypeTextView = null;
  }
}
