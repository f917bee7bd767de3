/*
 * ButterKnife binder for DtzxHeadView: bind looks up the title row, image and text views by id in
 * the source and assigns them to the target's package-visible fields, and unbind sets the same
 * three fields back to null.
 */
package com.pridavo.baseapp.view.childview;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.pridavo.wjtjj.R;

public class DtzxHeadView$$ViewBinder<T extends DtzxHeadView> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // findRequiredView fails with the quoted field description when the id is absent, so the
    // inflated layout must contain all three ids.
    view = finder.findRequiredView(source, R.id.ll_title, "field 'll_title'");
    target.ll_title = finder.castView(view, R.id.ll_title, "field 'll_title'");
    view = finder.findRequiredView(source, R.id.iv_dtzx, "field 'iv_dtzx'");
    target.iv_dtzx = finder.castView(view, R.id.iv_dtzx, "field 'iv_dtzx'");
    view = finder.findRequiredView(source, R.id.tv_dtzx, "field 'tv_dtzx'");
    target.tv_dtzx = finder.castView(view, R.id.tv_dtzx, "field 'tv_dtzx'");
  }

  @Override public void unbind(T target) {
    target.ll_title = null;
    target.iv_dtzx = null;
    target.tv_dtzx = null;
  }
}
