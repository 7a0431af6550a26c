package com.pelmebex.repair.server.activity;

import android.view.View;

import butterknife.ButterKnife.Finder;
import butterknife.ButterKnife.ViewBinder;

import com.pelmebex.repair.server.R;

/**
 * Binds LoginActivity's fields and its two buttons. findRequiredView fails during bind if an id is
 * missing from the layout.
 */
public class LoginActivity$$ViewBinder<T extends LoginActivity> implements ViewBinder<T> {
    @Override
    public void bind(final Finder finder, final T target, Object source) {
        View view;
        view = finder.findRequiredView(source, R.id.id_login_phone, "field 'mPhoneEditText'");
        target.mPhoneEditText = finder.castView(view, R.id.id_login_phone, "field 'mPhoneEditText'");
        view = finder.findRequiredView(source, R.id.id_login_code, "field 'mCodeEditText'");
        target.mCodeEditText = finder.castView(view, R.id.id_login_code, "field 'mCodeEditText'");
        view = finder.findRequiredView(source, R.id.id_login_code_btn, "field 'mPhoneCodeButton' and method 'obtainPhoneCode'");
        target.mPhoneCodeButton = finder.castView(view, R.id.id_login_code_btn, "field 'mPhoneCodeButton'");
        view.setOnClickListener(new ObtainPhoneCodeClickListener(this, target));
        view = finder.findRequiredView(source, R.id.id_btn_login, "method 'startLogin'");
        view.setOnClickListener(new LoginClickListener(this, target));
    }

    /**
     * Only the fields are cleared; the click listeners stay on their views.
     */
    @Override
    public void unbind(T target) {
        target.mPhoneEditText = null;
        target.mCodeEditText = null;
        target.mPhoneCodeButton = null;
    }
}
