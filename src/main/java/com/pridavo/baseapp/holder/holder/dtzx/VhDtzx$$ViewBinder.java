/*
 * Fills VhDtzx's title, name and date TextViews from the row view by resource id. ButterKnife
 * fails if any of the three is missing.
 */
package com.pridavo.baseapp.holder.holder.dtzx;

import android.view.View;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.pridavo.wjtjj.R;

public class VhDtzx$$ViewBinder<T extends VhDtzx> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.tv_title, "field 'tv_title'");
    target.tv_title = finder.castView(view, R.id.tv_title, "field 'tv_title'");
    view = finder.findRequiredView(source, R.id.tv_name, "field 'tv_name'");
    target.tv_name = finder.castView(view, R.id.tv_name, "field 'tv_name'");
    view = finder.findRequiredView(source, R.id.tv_date, "field 'tv_date'");
    target.tv_date = finder.castView(view, R.id.tv_date, "field 'tv_date'");
  }

  /**
   * Unbinding nulls the three view references.
   */
  @Override public void unbind(T target) {
    target.tv_title = null;
    target.tv_name = null;
    target.tv_date = null;
  }
}
