/*
 * ButterKnife binder for HomeHeadView: bind resolves the banner frame, the banner ViewPager and
 * its page indicator by id and assigns them to the target, and unbind sets the same fields back to
 * null.
 */
package com.pridavo.baseapp.view.childview;

import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.FrameLayout;

import butterknife.ButterKnife;

import com.rd.PageIndicatorView;
import com.pridavo.wjtjj.R;

public class HomeHeadView$$ViewBinder<T extends HomeHeadView> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // Each lookup is required, so header_home must provide all three ids; castView then converts
    // the found view to the field's declared type.
    view = finder.findRequiredView(source, R.id.area_viewPager, "field 'area_viewPager'");
    target.area_viewPager = finder.castView(view, R.id.area_viewPager, "field 'area_viewPager'");
    view = finder.findRequiredView(source, R.id.main_viewPager, "field 'main_viewPager'");
    target.main_viewPager = finder.castView(view, R.id.main_viewPager, "field 'main_viewPager'");
    view = finder.findRequiredView(source, R.id.pageIndicatorView, "field 'pageIndicatorView'");
    target.pageIndicatorView = finder.castView(view, R.id.pageIndicatorView, "field 'pageIndicatorView'");
  }

  @Override public void unbind(T target) {
    target.area_viewPager = null;
    target.main_viewPager = null;
    target.pageIndicatorView = null;
  }
}
