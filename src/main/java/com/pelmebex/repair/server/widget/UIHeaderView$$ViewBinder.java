/*
 * Wires the header's four status buttons to one handler. bind finds each required view by id and
 * gives it a click listener that calls target.onClick with the clicked view, so the handler tells
 * the buttons apart by view id.
 */
package com.pelmebex.repair.server.widget;

import android.view.View;

import butterknife.ButterKnife.Finder;
import butterknife.ButterKnife.ViewBinder;

import com.pelmebex.repair.server.R;

public class UIHeaderView$$ViewBinder<T extends UIHeaderView> implements ViewBinder<T> {
  @Override public void bind(final Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.id_wait_price, "method 'onClick'");
    view.setOnClickListener(new View.OnClickListener() {
      @Override public void onClick(View v) {
        target.onClick(v);
      }
    });
    view = finder.findRequiredView(source, R.id.id_wait_fix, "method 'onClick'");
    view.setOnClickListener(new View.OnClickListener() {
      @Override public void onClick(View v) {
        target.onClick(v);
      }
    });
    view = finder.findRequiredView(source, R.id.id_wait_receive, "method 'onClick'");
    view.setOnClickListener(new View.OnClickListener() {
      @Override public void onClick(View v) {
        target.onClick(v);
      }
    });
    view = finder.findRequiredView(source, R.id.id_wait_money, "method 'onClick'");
    view.setOnClickListener(new View.OnClickListener() {
      @Override public void onClick(View v) {
        target.onClick(v);
      }
    });
  }

  /**
   * There is nothing to clear, because bind stores no views in target; the click listeners stay
   * attached to their views.
   */
  @Override public void unbind(T target) {
  }
}
