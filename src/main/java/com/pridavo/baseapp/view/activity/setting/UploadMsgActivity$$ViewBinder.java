/*
 * Copies the feedback EditText into UploadMsgActivity's edt_upload_msg field on bind, failing if
 * the id is absent from the layout, and sets the field back to null on unbind.
 */
package com.pridavo.baseapp.view.activity.setting;

import android.view.View;
import android.widget.EditText;

import butterknife.ButterKnife;

import com.pridavo.wjtjj.R;

public class UploadMsgActivity$$ViewBinder<T extends com.pridavo.baseapp.view.activity.setting.UploadMsgActivity> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.edt_upload_msg, "field 'edt_upload_msg'");
    target.edt_upload_msg = finder.castView(view, R.id.edt_upload_msg, "field 'edt_upload_msg'");
  }

  @Override
  public void unbind(T target) {
    target.edt_upload_msg = null;
  }
}
