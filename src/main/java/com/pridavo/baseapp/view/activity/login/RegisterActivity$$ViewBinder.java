/*
 * Connects RegisterActivity's seven views to the inflated layout: the phone, code and password
 * inputs, the send-code and register buttons, and two text links. bind finds each view by id in
 * source and casts it to its field's type, and unbind sets the same seven fields back to null.
 */
package com.pridavo.baseapp.view.activity.login;

import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.pridavo.wjtjj.R;

public class RegisterActivity$$ViewBinder<T extends RegisterActivity> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // findRequiredView fails with the quoted field description when an id is absent, so binding
    // stops at the first missing view and the later fields stay unset.
    view = finder.findRequiredView(source, R.id.btn_register, "field 'btn_register'");
    target.btn_register = finder.castView(view, R.id.btn_register, "field 'btn_register'");
    view = finder.findRequiredView(source, R.id.edt_phone_num, "field 'edt_phone_num'");
    target.edt_phone_num = finder.castView(view, R.id.edt_phone_num, "field 'edt_phone_num'");
    view = finder.findRequiredView(source, R.id.btn_send_code, "field 'btn_send_code'");
    target.btn_send_code = finder.castView(view, R.id.btn_send_code, "field 'btn_send_code'");
    view = finder.findRequiredView(source, R.id.edt_yz_code, "field 'edt_yz_code'");
    target.edt_yz_code = finder.castView(view, R.id.edt_yz_code, "field 'edt_yz_code'");
    view = finder.findRequiredView(source, R.id.login_pass, "field 'login_pass'");
    target.login_pass = finder.castView(view, R.id.login_pass, "field 'login_pass'");
    view = finder.findRequiredView(source, R.id.tv_go_login, "field 'tv_go_login'");
    target.tv_go_login = finder.castView(view, R.id.tv_go_login, "field 'tv_go_login'");
    view = finder.findRequiredView(source, R.id.tv_xy, "field 'tv_xy'");
    target.tv_xy = finder.castView(view, R.id.tv_xy, "field 'tv_xy'");
  }

  /**
   * Clearing the fields drops the activity's references to the views once unbinding is done.
   */
  @Override public void unbind(T target) {
    target.btn_register = null;
    target.edt_phone_num = null;
    target.btn_send_code = null;
    target.edt_yz_code = null;
    target.login_pass = null;
    target.tv_go_login = null;
    target.tv_xy = null;
  }
}
