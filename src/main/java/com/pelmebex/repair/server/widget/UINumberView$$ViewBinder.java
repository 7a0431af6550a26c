/*
 * Binds the number view: the value field, which also gets a text watcher, the label field, and the
 * add and subtract buttons. Only onTextChanged is forwarded to target.onTextChanged; the before
 * and after callbacks do nothing. The add and less buttons call addNumber and lessNumber.
 */
package com.pelmebex.repair.server.widget;

import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.widget.TextView;

import butterknife.ButterKnife.Finder;
import butterknife.ButterKnife.ViewBinder;

import com.pelmebex.repair.server.R;

public class UINumberView$$ViewBinder<T extends UINumberView> implements ViewBinder<T> {
  @Override public void bind(final Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.id_number_value, "field 'mEditNumber' and method 'onTextChanged'");
    target.mEditNumber = finder.castView(view, R.id.id_number_value, "field 'mEditNumber'");
    ((TextView) view).addTextChangedListener(new TextWatcher() {
      @Override public void onTextChanged(CharSequence s, int start, int before, int count) {
        target.onTextChanged(s, start, before, count);
      }

      @Override public void beforeTextChanged(CharSequence s, int start, int count, int after) {
      }

      @Override public void afterTextChanged(Editable s) {
      }
    });
    view = finder.findRequiredView(source, R.id.id_number_text, "field 'mNumberTextView'");
    target.mNumberTextView = finder.castView(view, R.id.id_number_text, "field 'mNumberTextView'");
    view = finder.findRequiredView(source, R.id.id_number_add, "method 'addNumber'");
    view.setOnClickListener(new View.OnClickListener() {
      @Override public void onClick(View v) {
        target.addNumber();
      }
    });
    view = finder.findRequiredView(source, R.id.id_number_less, "method 'lessNumber'");
    view.setOnClickListener(new View.OnClickListener() {
      @Override public void onClick(View v) {
        target.lessNumber();
      }
    });
  }

  /**
   * Only the two fields are cleared; the listeners stay on their views.
   */
  @Override public void unbind(T target) {
    target.mEditNumber = null;
    target.mNumberTextView = null;
  }
}
