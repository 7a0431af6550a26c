/*
 * Stores the version text view in the target's field and attaches a click listener, built from
 * this binder and the target, to the clear item, which has no field of its own. unbind therefore
 * only has the version field to reset.
 */
package com.pelmebex.repair.server.activity;

import android.view.View;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.ButterKnife.Finder;

import com.pelmebex.repair.server.R;

// Generated code from Butter Knife. Do not modify!
public class SettingActivity$$ViewBinder<T extends SettingActivity> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.id_item_version, "field 'mVersionTextView'");
    target.mVersionTextView = finder.castView(view, R.id.id_item_version, "field 'mVersionTextView'");
    // The clear item is looked up only to receive the listener; its description names the method,
    // not a field.
    view = finder.findRequiredView(source, R.id.id_item_clear, "method 'onClick'");
    view.setOnClickListener(
      new SettingClickListener(this, target)
    );
  }

  @Override public void unbind(T target) {
    target.mVersionTextView = null;
  }
}
