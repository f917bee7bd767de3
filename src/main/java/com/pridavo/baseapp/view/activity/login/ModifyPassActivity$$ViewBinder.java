/*
 * Connects ModifyPassActivity's three password inputs and confirm button to views in the inflated
 * layout. bind finds each view by id in source and casts it to its field's type, and unbind clears
 * the same four fields.
 */
package com.pridavo.baseapp.view.activity.login;

import android.view.View;
import android.widget.Button;
import android.widget.EditText;

import butterknife.ButterKnife;

import com.pridavo.wjtjj.R;

public class ModifyPassActivity$$ViewBinder<T extends ModifyPassActivity> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // findRequiredView fails with the quoted field description when the id is absent, so binding
    // stops at the first missing view.
    view = finder.findRequiredView(source, R.id.edt_old_pass, "field 'edt_old_pass'");
    target.edt_old_pass = finder.castView(view, R.id.edt_old_pass, "field 'edt_old_pass'");
    view = finder.findRequiredView(source, R.id.edt_new_pass, "field 'edt_new_pass'");
    target.edt_new_pass = finder.castView(view, R.id.edt_new_pass, "field 'edt_new_pass'");
    view = finder.findRequiredView(source, R.id.edt_new_pass_again, "field 'edt_new_pass_again'");
    target.edt_new_pass_again = finder.castView(view, R.id.edt_new_pass_again, "field 'edt_new_pass_again'");
    view = finder.findRequiredView(source, R.id.btn_ok, "field 'btn_ok'");
    target.btn_ok = finder.castView(view, R.id.btn_ok, "field 'btn_ok'");
  }

  @Override public void unbind(T target) {
    target.edt_old_pass = null;
    target.edt_new_pass = null;
    target.edt_new_pass_again = null;
    target.btn_ok = null;
  }
}
