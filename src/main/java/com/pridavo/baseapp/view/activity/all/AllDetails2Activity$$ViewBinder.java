/*
 * Connects AllDetails2Activity's @Bind fields to views in its layout. bind finds each of the five
 * ids in source through the Finder, casts the view to the field's type and stores it on the
 * target. unbind sets the same five fields back to null, so the activity no longer holds those
 * views.
 */
package com.pridavo.baseapp.view.activity.all;

import android.view.View;
import android.webkit.WebView;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.pridavo.baseapp.widget.LoadingView;
import com.pridavo.wjtjj.R;

public class AllDetails2Activity$$ViewBinder<T extends AllDetails2Activity> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // findRequiredView fails instead of returning null when an id is missing, and its message
    // names the quoted field, so a layout without one of these ids stops binding at that view.
    view = finder.findRequiredView(source, R.id.iv_left_back, "field 'iv_left_back'");
    target.iv_left_back = finder.castView(view, R.id.iv_left_back, "field 'iv_left_back'");
    view = finder.findRequiredView(source, R.id.tv_indicator_name, "field 'tv_indicator_name'");
    target.tv_indicator_name = finder.castView(view, R.id.tv_indicator_name, "field 'tv_indicator_name'");
    view = finder.findRequiredView(source, R.id.tv_indicator_code, "field 'tv_indicator_code'");
    target.tv_indicator_code = finder.castView(view, R.id.tv_indicator_code, "field 'tv_indicator_code'");
    view = finder.findRequiredView(source, R.id.webView, "field 'webView'");
    target.webView = finder.castView(view, R.id.webView, "field 'webView'");
    view = finder.findRequiredView(source, R.id.fl_loading, "field 'fl_loading'");
    target.fl_loading = finder.castView(view, R.id.fl_loading, "field 'fl_loading'");
  }

  @Override
  public void unbind(T target) {
    target.iv_left_back = null;
    target.tv_indicator_name = null;
    target.tv_indicator_code = null;
    target.webView = null;
    target.fl_loading = null;
  }
}
