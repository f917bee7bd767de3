/*
 * Binds the five annotated view fields of the password-reset screen to their views by id and
 * clears them again on unbind. Each lookup is required, so a layout lacking one of these ids fails
 * at bind time with the quoted field name in the message, and castView converts the found view to
 * the field's declared type.
 */
package com.pridavo.baseapp.view.activity.login;

import butterknife.ButterKnife;

import com.pridavo.wjtjj.R;

public class FindPassActivity$$ViewBinder<T extends FindPassActivity> implements ButterKnife.ViewBinder<T> {

    @Override
    public void bind(final ButterKnife.Finder finder, final T target, Object source) {
        target.btn_reset_pass = finder.castView(finder.findRequiredView(source, R.id.btn_reset_pass, "field 'btn_reset_pass'"), R.id.btn_reset_pass, "field 'btn_reset_pass'");
        target.edt_phone_num = finder.castView(finder.findRequiredView(source, R.id.edt_phone_num, "field 'edt_phone_num'"), R.id.edt_phone_num, "field 'edt_phone_num'");
        target.btn_send_code = finder.castView(finder.findRequiredView(source, R.id.btn_send_code, "field 'btn_send_code'"), R.id.btn_send_code, "field 'btn_send_code'");
        target.edt_yz_code = finder.castView(finder.findRequiredView(source, R.id.edt_yz_code, "field 'edt_yz_code'"), R.id.edt_yz_code, "field 'edt_yz_code'");
        target.login_pass = finder.castView(finder.findRequiredView(source, R.id.login_pass, "field 'login_pass'"), R.id.login_pass, "field 'login_pass'");
    }

    @Override
    public void unbind(T target) {
        // Nulling the fields drops the activity's references to its views once it is unbound.
        target.btn_reset_pass = null;
        target.edt_phone_num = null;
        target.btn_send_code = null;
        target.edt_yz_code = null;
        target.login_pass = null;
    }

}
