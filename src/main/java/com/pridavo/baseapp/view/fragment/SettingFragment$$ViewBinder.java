/*
 * Finds the four row views ll_my_care, ll_setting_info, ll_setting and ll_liuyan in the source by
 * id, casts each one to its field type and stores it on the target fragment. Every lookup is
 * required, so a missing id fails the whole bind. unbind sets the same four fields back to null,
 * so the fragment no longer holds the views.
 */
package com.pridavo.baseapp.view.fragment;

import android.view.View;

import butterknife.ButterKnife;

import com.pridavo.wjtjj.R;

public class SettingFragment$$ViewBinder<T extends SettingFragment> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.ll_my_care, "field 'll_my_care'");
    target.ll_my_care = finder.castView(view, R.id.ll_my_care, "field 'll_my_care'");
    view = finder.findRequiredView(source, R.id.ll_setting_info, "field 'll_setting_info'");
    target.ll_setting_info = finder.castView(view, R.id.ll_setting_info, "field 'll_setting_info'");
    view = finder.findRequiredView(source, R.id.ll_setting, "field 'll_setting'");
    target.ll_setting = finder.castView(view, R.id.ll_setting, "field 'll_setting'");
    view = finder.findRequiredView(source, R.id.ll_liuyan, "field 'll_liuyan'");
    target.ll_liuyan = finder.castView(view, R.id.ll_liuyan, "field 'll_liuyan'");
  }

  @Override public void unbind(T target) {
    target.ll_my_care = null;
    target.ll_setting_info = null;
    target.ll_setting = null;
    target.ll_liuyan = null;
  }
}
