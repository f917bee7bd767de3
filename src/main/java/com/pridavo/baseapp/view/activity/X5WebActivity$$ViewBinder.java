/*
 * Copies the tbsView and fl_loading views, found by id in the source, into the activity's fields
 * on bind, and sets both fields back to null on unbind. Both views are required, so a layout that
 * lacks either id fails at bind time with the quoted field name.
 */
package com.pridavo.baseapp.view.activity;

import android.view.View;

import butterknife.ButterKnife.Finder;
import butterknife.ButterKnife.ViewBinder;

import com.pridavo.wjtjj.R;

public class X5WebActivity$$ViewBinder<T extends X5WebActivity> implements ViewBinder<T> {
  @Override
  public void bind(final Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.tbsView, "field 'tbsView'");
    target.tbsView = finder.castView(view, R.id.tbsView, "field 'tbsView'");
    view = finder.findRequiredView(source, R.id.fl_loading, "field 'fl_loading'");
    target.fl_loading = finder.castView(view, R.id.fl_loading, "field 'fl_loading'");
  }

  @Override
  public void unbind(T target) {
    target.tbsView = null;
    target.fl_loading = null;
  }
}
