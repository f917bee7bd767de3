/*
 * Connects BaseListActivity's xContentLayout field to the view with id xContentLayout when
 * ButterKnife binds. Binding fails if that view is absent, and unbind sets the field back to null.
 */
package com.pridavo.baseapp.view.activity;

import android.view.View;

import butterknife.ButterKnife;

import cn.droidlover.xrecyclerview.XRecyclerPullContentLayout;

import com.pridavo.wjtjj.R;

public class BaseListActivity$$ViewBinder<T extends BaseListActivity> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.xContentLayout, "field 'xContentLayout'");
    target.xContentLayout = finder.castView(view, R.id.xContentLayout, "field 'xContentLayout'");
  }

  @Override public void unbind(T target) {
    target.xContentLayout = null;
  }
}
