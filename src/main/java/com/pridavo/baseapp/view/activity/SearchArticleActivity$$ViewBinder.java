/*
 * Connects SearchArticleActivity's mViewPager field to the view with id viewpager. Binding fails
 * if that view is missing, and unbind clears the field.
 */
package com.pridavo.baseapp.view.activity;

import android.support.v4.view.ViewPager;
import android.view.View;

import butterknife.ButterKnife;

import com.pridavo.wjtjj.R;

public class SearchArticleActivity$$ViewBinder<T extends SearchArticleActivity> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(ButterKnife.Finder finder, T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.viewpager, "field 'mViewPager'");
    target.mViewPager = finder.castView(view, R.id.viewpager, "field 'mViewPager'");
  }

  @Override public void unbind(T target) {
    target.mViewPager = null;
  }
}
