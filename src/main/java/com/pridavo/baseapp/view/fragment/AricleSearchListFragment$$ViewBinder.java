/*
 * Extends the base list binder: bind first binds xContentLayout through the superclass and then
 * the required et_keywords box, and unbind clears both fields in the same order.
 */
package com.pridavo.baseapp.view.fragment;

import android.view.View;
import android.widget.EditText;

import butterknife.ButterKnife;

import com.pridavo.wjtjj.R;

public class AricleSearchListFragment$$ViewBinder<T extends AricleSearchListFragment> extends BaseListFragment$$ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    super.bind(finder, target, source);

    View view;
    view = finder.findRequiredView(source, R.id.et_keywords, "field 'et_keywords'");
    target.et_keywords = finder.castView(view, R.id.et_keywords, "field 'et_keywords'");
  }

  @Override public void unbind(T target) {
    super.unbind(target);

    target.et_keywords = null;
  }
}
