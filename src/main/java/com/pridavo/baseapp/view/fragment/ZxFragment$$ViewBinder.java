/*
 * Binds the view with id viewpager to mViewPager and the view with id tabs to mTabLayout on the
 * target fragment, casting each to its field type. unbind sets both fields back to null.
 */
package com.pridavo.baseapp.view.fragment;

import android.view.View;

import butterknife.ButterKnife;

import com.pridavo.wjtjj.R;

public class ZxFragment$$ViewBinder<T extends ZxFragment> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.viewpager, "field 'mViewPager'");
    target.mViewPager = finder.castView(view, R.id.viewpager, "field 'mViewPager'");
    view = finder.findRequiredView(source, R.id.tabs, "field 'mTabLayout'");
    target.mTabLayout = finder.castView(view, R.id.tabs, "field 'mTabLayout'");
  }

  @Override public void unbind(T target) {
    target.mViewPager = null;
    target.mTabLayout = null;
  }
}
