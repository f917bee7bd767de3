/*
 * Fills VhHomeGrid's text and image fields from the row view by resource id. ButterKnife fails if
 * either view is missing from the layout, and unbind clears both references.
 */
package com.pridavo.baseapp.holder;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.pridavo.wjtjj.R;

public class VhHomeGrid$$ViewBinder<T extends VhHomeGrid> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.tv_home, "field 'tv_home'");
    target.tv_home = finder.castView(view, R.id.tv_home, "field 'tv_home'");
    view = finder.findRequiredView(source, R.id.iv_home, "field 'iv_home'");
    target.iv_home = finder.castView(view, R.id.iv_home, "field 'iv_home'");
  }

  /**
   * Nulling the fields drops the holder's references to the row's views once binding is undone.
   */
  @Override public void unbind(T target) {
    target.tv_home = null;
    target.iv_home = null;
  }
}
