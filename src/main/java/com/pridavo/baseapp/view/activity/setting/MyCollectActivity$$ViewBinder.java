/*
 * Fills MyCollectActivity's annotated fields. bind finds the pager and tab views by id in the
 * source and casts them, naming the field in the error if a required view is missing. unbind nulls
 * both fields so the activity stops holding the views.
 */
package com.pridavo.baseapp.view.activity.setting;

import android.view.View;

import butterknife.ButterKnife;

import com.pridavo.wjtjj.R;

public class MyCollectActivity$$ViewBinder<T extends com.pridavo.baseapp.view.activity.setting.MyCollectActivity> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.viewpager, "field 'mViewPager'");
    target.mViewPager = finder.castView(view, R.id.viewpager, "field 'mViewPager'");
    view = finder.findRequiredView(source, R.id.tabs, "field 'mTabLayout'");
    target.mTabLayout = finder.castView(view, R.id.tabs, "field 'mTabLayout'");
  }

  @Override
  public void unbind(T target) {
    target.mViewPager = null;
    target.mTabLayout = null;
  }
}
