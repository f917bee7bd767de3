/*
 * Binds the login screen's five annotated fields (login button, name and password inputs, register
 * and forgot-password links) to views by id and clears them on unbind. Lookups are required, so a
 * missing id fails at bind time with the quoted field name, and castView converts each view to its
 * field's type.
 */
package com.pridavo.baseapp.view.activity.login;

import butterknife.ButterKnife;

import com.pridavo.wjtjj.R;

public class LoginActivity$$ViewBinder<T extends LoginActivity> implements ButterKnife.ViewBinder<T> {

    @Override
    public void bind(final ButterKnife.Finder finder, final T target, Object source) {
        target.btn_login = finder.castView(finder.findRequiredView(source, R.id.btn_login, "field 'btn_login'"), R.id.btn_login, "field 'btn_login'");
        target.login_name = finder.castView(finder.findRequiredView(source, R.id.login_name, "field 'login_name'"), R.id.login_name, "field 'login_name'");
        target.login_pass = finder.castView(finder.findRequiredView(source, R.id.login_pass, "field 'login_pass'"), R.id.login_pass, "field 'login_pass'");
        target.tv_go_register = finder.castView(finder.findRequiredView(source, R.id.tv_go_register, "field 'tv_go_register'"), R.id.tv_go_register, "field 'tv_go_register'");
        target.tv_forget_pass = finder.castView(finder.findRequiredView(source, R.id.tv_forget_pass, "field 'tv_forget_pass'"), R.id.tv_forget_pass, "field 'tv_forget_pass'");
    }

    @Override
    public void unbind(T target) {
        // Clearing the references lets the views be released once the activity is unbound.
        target.btn_login = null;
        target.login_name = null;
        target.login_pass = null;
        target.tv_go_register = null;
        target.tv_forget_pass = null;
    }

}
