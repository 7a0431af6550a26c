/*
 * Looks up the splash image view by id and stores it in the target's imageView field; unbind sets
 * that one field back to null.
 */
package com.pelmebex.repair.server.activity;

import android.view.View;
import android.widget.ImageView;

import butterknife.ButterKnife;
import butterknife.ButterKnife.Finder;

import com.pelmebex.repair.server.R;

// Generated code from Butter Knife. Do not modify!
public class SplashActivity$$ViewBinder<T extends SplashActivity> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.id_imageView, "field 'imageView'");
    target.imageView = finder.castView(view, R.id.id_imageView, "field 'imageView'");
  }

  @Override public void unbind(T target) {
    target.imageView = null;
  }
}
