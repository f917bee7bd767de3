/*
 * Looks up the view with id xContentLayout in the source, casts it to the fragment's field type
 * and stores it on the target; a missing view fails the bind. unbind clears the field.
 */
package com.pridavo.baseapp.view.fragment;

import android.view.View;

import butterknife.ButterKnife;

import com.pridavo.wjtjj.R;

public class HomeFragment$$ViewBinder<T extends HomeFragment> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.xContentLayout, "field 'xContentLayout'");
    target.xContentLayout = finder.castView(view, R.id.xContentLayout, "field 'xContentLayout'");
  }

  @Override public void unbind(T target) {
    target.xContentLayout = null;
  }
}
