/*
 * Fills MyInfoActivity's annotated view fields. bind finds each view by id in the source and casts
 * it to the field's type, naming the field in the error when a required view is missing. unbind
 * sets every one of those fields back to null, so the activity no longer holds the views.
 */
package com.pridavo.baseapp.view.activity.setting;

import android.view.View;

import butterknife.ButterKnife;

import com.pridavo.wjtjj.R;

public class MyInfoActivity$$ViewBinder<T extends com.pridavo.baseapp.view.activity.setting.MyInfoActivity> implements ButterKnife.ViewBinder<T> {
  /**
   * Binds the avatar view, six text fields and the confirm button, all as required views.
   */
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.sdv_tx, "field 'sdv_tx'");
    target.sdv_tx = finder.castView(view, R.id.sdv_tx, "field 'sdv_tx'");
    view = finder.findRequiredView(source, R.id.edt_account, "field 'edt_account'");
    target.edt_account = finder.castView(view, R.id.edt_account, "field 'edt_account'");
    view = finder.findRequiredView(source, R.id.edt_nick, "field 'edt_nick'");
    target.edt_nick = finder.castView(view, R.id.edt_nick, "field 'edt_nick'");
    view = finder.findRequiredView(source, R.id.edt_phone, "field 'edt_phone'");
    target.edt_phone = finder.castView(view, R.id.edt_phone, "field 'edt_phone'");
    view = finder.findRequiredView(source, R.id.edt_real_name, "field 'edt_real_name'");
    target.edt_real_name = finder.castView(view, R.id.edt_real_name, "field 'edt_real_name'");
    view = finder.findRequiredView(source, R.id.edt_job, "field 'edt_job'");
    target.edt_job = finder.castView(view, R.id.edt_job, "field 'edt_job'");
    view = finder.findRequiredView(source, R.id.edt_address, "field 'edt_address'");
    target.edt_address = finder.castView(view, R.id.edt_address, "field 'edt_address'");
    view = finder.findRequiredView(source, R.id.btn_ok, "field 'btn_ok'");
    target.btn_ok = finder.castView(view, R.id.btn_ok, "field 'btn_ok'");
  }

  /**
   * Clears the same eight fields that bind assigned.
   */
  @Override
  public void unbind(T target) {
    target.sdv_tx = null;
    target.edt_account = null;
    target.edt_nick = null;
    target.edt_phone = null;
    target.edt_real_name = null;
    target.edt_job = null;
    target.edt_address = null;
    target.btn_ok = null;
  }
}
