/*
 * Connects PdfWebReadActivity's webView and fl_loading fields to the views with ids webView and
 * fl_loading. Binding fails if either view is missing from the layout, and unbind sets both fields
 * back to null.
 */
package com.pridavo.baseapp.view.activity;

import android.view.View;
import android.webkit.WebView;

import butterknife.ButterKnife;

import com.pridavo.baseapp.widget.LoadingView;
import com.pridavo.wjtjj.R;

public class PdfWebReadActivity$$ViewBinder<T extends PdfWebReadActivity> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(ButterKnife.Finder finder, T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.webView, "field 'webView'");
    target.webView = finder.castView(view, R.id.webView, "field 'webView'");
    view = finder.findRequiredView(source, R.id.fl_loading, "field 'fl_loading'");
    target.fl_loading = finder.castView(view, R.id.fl_loading, "field 'fl_loading'");
  }

  @Override public void unbind(T target) {
    target.webView = null;
    target.fl_loading = null;
  }
}
