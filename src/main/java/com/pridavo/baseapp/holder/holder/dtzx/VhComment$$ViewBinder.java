/*
 * Fills VhComment's avatar view and its nickname, comment and date TextViews from the row view by
 * resource id. ButterKnife fails if any of the four is missing.
 */
package com.pridavo.baseapp.holder.holder.dtzx;

import android.view.View;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.facebook.drawee.view.SimpleDraweeView;
import com.pridavo.wjtjj.R;

public class VhComment$$ViewBinder<T extends VhComment> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.sdv_tx, "field 'sdv_tx'");
    target.sdv_tx = finder.castView(view, R.id.sdv_tx, "field 'sdv_tx'");
    view = finder.findRequiredView(source, R.id.tv_nick, "field 'tv_nick'");
    target.tv_nick = finder.castView(view, R.id.tv_nick, "field 'tv_nick'");
    view = finder.findRequiredView(source, R.id.tv_comment, "field 'tv_comment'");
    target.tv_comment = finder.castView(view, R.id.tv_comment, "field 'tv_comment'");
    view = finder.findRequiredView(source, R.id.tv_date, "field 'tv_date'");
    target.tv_date = finder.castView(view, R.id.tv_date, "field 'tv_date'");
  }

  /**
   * Unbinding nulls all four view references, the drawee view included.
   */
  @Override public void unbind(T target) {
    target.sdv_tx = null;
    target.tv_nick = null;
    target.tv_comment = null;
    target.tv_date = null;
  }
}
