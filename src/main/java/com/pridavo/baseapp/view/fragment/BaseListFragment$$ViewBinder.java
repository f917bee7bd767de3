/*
 * Binds the required view R.id.xContentLayout into BaseListFragment.xContentLayout, failing with a
 * message that names the field if the layout lacks it, and clears the field again on unbind.
 */
package com.pridavo.baseapp.view.fragment;

import android.view.View;

import butterknife.ButterKnife;

import cn.droidlover.xrecyclerview.XRecyclerPullContentLayout;

import com.pridavo.wjtjj.R;

public class BaseListFragment$$ViewBinder<T extends BaseListFragment> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {

    View view;
    view = finder.findRequiredView(source, R.id.xContentLayout, "field 'xContentLayout'");
    target.xContentLayout = finder.castView(view, R.id.xContentLayout, "field 'xContentLayout'");
  }

  @Override public void unbind(T target) {

    target.xContentLayout = null;
  }
}
