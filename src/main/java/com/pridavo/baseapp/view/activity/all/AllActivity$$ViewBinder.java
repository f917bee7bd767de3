/*
 * Binds AllActivity's excel_panel and fl_loading fields to their views from the layout, and clears
 * them again on unbind.
 */
package com.pridavo.baseapp.view.activity.all;

import android.view.View;

import butterknife.ButterKnife;

import com.pridavo.wjtjj.R;

public class AllActivity$$ViewBinder<T extends AllActivity> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // findRequiredView throws with the given field description if the id is missing from the
    // layout. castView then casts the view to the field's type.
    view = finder.findRequiredView(source, R.id.excel_panel, "field 'excel_panel'");
    target.excel_panel = finder.castView(view, R.id.excel_panel, "field 'excel_panel'");
    view = finder.findRequiredView(source, R.id.fl_loading, "field 'fl_loading'");
    target.fl_loading = finder.castView(view, R.id.fl_loading, "field 'fl_loading'");
  }

  @Override
  public void unbind(T target) {
    // Clears the references so that the unbound views are no longer held through the target.
    target.excel_panel = null;
    target.fl_loading = null;
  }
}
