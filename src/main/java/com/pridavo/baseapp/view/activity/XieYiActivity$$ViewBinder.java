/*
 * Finds the required webView by id in the source and casts it into the activity's field on bind,
 * then clears that field on unbind.
 */
package com.pridavo.baseapp.view.activity;

import android.view.View;

import butterknife.ButterKnife.Finder;
import butterknife.ButterKnife.ViewBinder;

import com.pridavo.wjtjj.R;

public class XieYiActivity$$ViewBinder<T extends XieYiActivity> implements ViewBinder<T> {
  @Override
  public void bind(final Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.webView, "field 'webView'");
    target.webView = finder.castView(view, R.id.webView, "field 'webView'");
  }

  @Override
  public void unbind(T target) {
    target.webView = null;
  }
}
