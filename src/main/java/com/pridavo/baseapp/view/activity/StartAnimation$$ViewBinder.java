/*
 * Connects StartAnimation's tv_version field to the view with id tv_version. Binding fails if that
 * view is missing, and unbind clears the field.
 */
package com.pridavo.baseapp.view.activity;

import android.view.View;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.pridavo.wjtjj.R;

public class StartAnimation$$ViewBinder<T extends StartAnimation> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(ButterKnife.Finder finder, T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.tv_version, "field 'tv_version'");
    target.tv_version = finder.castView(view, R.id.tv_version, "field 'tv_version'");
  }

  @Override public void unbind(T target) {
    target.tv_version = null;
  }
}
