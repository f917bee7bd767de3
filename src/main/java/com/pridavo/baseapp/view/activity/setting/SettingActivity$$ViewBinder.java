/*
 * Copies the settings screen's views into a SettingActivity's fields and clears them again. bind
 * looks up each of the nine ids in source through the finder, casts each view to its field's type
 * and assigns it. findRequiredView fails with the quoted field description when an id is absent,
 * so every id must exist in the layout. unbind sets the same nine fields back to null so the
 * activity no longer holds the views.
 */
package com.pridavo.baseapp.view.activity.setting;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.pridavo.wjtjj.R;

public class SettingActivity$$ViewBinder<T extends com.pridavo.baseapp.view.activity.setting.SettingActivity> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // Each pair of calls reuses the one view variable: first the lookup by id, then a cast to the
    // declared field type, which fails if the layout holds a different view class.
    view = finder.findRequiredView(source, R.id.ll_clear_cache, "field 'll_clear_cache'");
    target.ll_clear_cache = finder.castView(view, R.id.ll_clear_cache, "field 'll_clear_cache'");
    view = finder.findRequiredView(source, R.id.tv_cache, "field 'tv_cache'");
    target.tv_cache = finder.castView(view, R.id.tv_cache, "field 'tv_cache'");
    view = finder.findRequiredView(source, R.id.ll_setting_help, "field 'll_setting_help'");
    target.ll_setting_help = finder.castView(view, R.id.ll_setting_help, "field 'll_setting_help'");
    view = finder.findRequiredView(source, R.id.ll_setting_about_user, "field 'll_setting_about_user'");
    target.ll_setting_about_user = finder.castView(view, R.id.ll_setting_about_user, "field 'll_setting_about_user'");
    view = finder.findRequiredView(source, R.id.ll_setting_update, "field 'll_setting_update'");
    target.ll_setting_update = finder.castView(view, R.id.ll_setting_update, "field 'll_setting_update'");
    view = finder.findRequiredView(source, R.id.tv_version, "field 'tv_version'");
    target.tv_version = finder.castView(view, R.id.tv_version, "field 'tv_version'");
    view = finder.findRequiredView(source, R.id.ll_setting_mine_pass, "field 'll_setting_mine_pass'");
    target.ll_setting_mine_pass = finder.castView(view, R.id.ll_setting_mine_pass, "field 'll_setting_mine_pass'");
    view = finder.findRequiredView(source, R.id.tv_login_out, "field 'tv_login_out'");
    target.tv_login_out = finder.castView(view, R.id.tv_login_out, "field 'tv_login_out'");
    view = finder.findRequiredView(source, R.id.userprotocolTv, "field 'userprotocolTv'");
    target.userprotocolTv = finder.castView(view, R.id.userprotocolTv, "field 'userprotocolTv'");
  }

  @Override
  public void unbind(T target) {
    // Nulls exactly the fields set in bind, so a field added there needs a matching line here.
    target.ll_clear_cache = null;
    target.tv_cache = null;
    target.ll_setting_help = null;
    target.ll_setting_about_user = null;
    target.ll_setting_update = null;
    target.tv_version = null;
    target.ll_setting_mine_pass = null;
    target.tv_login_out = null;
    target.userprotocolTv = null;
  }
}
