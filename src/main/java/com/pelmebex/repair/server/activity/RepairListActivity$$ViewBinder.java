/*
 * Connects RepairListActivity's tab bar and pager for ButterKnife: bind finds each required view
 * by id and casts it into mTabLayout or mViewPager, and unbind sets both fields to null.
 */
package com.pelmebex.repair.server.activity;

import android.view.View;

import butterknife.ButterKnife;

import com.pelmebex.repair.server.R;

public class RepairListActivity$$ViewBinder<T extends RepairListActivity> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(ButterKnife.Finder finder, T target, Object source) {
    View view;
    // findRequiredView fails when the layout lacks the id, and the quoted field text names the
    // field in that failure.
    view = finder.findRequiredView(source, R.id.id_tablayout, "field 'mTabLayout'");
    target.mTabLayout = finder.castView(view, R.id.id_tablayout, "field 'mTabLayout'");
    view = finder.findRequiredView(source, R.id.id_viewpager, "field 'mViewPager'");
    target.mViewPager = finder.castView(view, R.id.id_viewpager, "field 'mViewPager'");
  }

  @Override public void unbind(T target) {
    target.mTabLayout = null;
    target.mViewPager = null;
  }
}
