/*
 * Binds CheckZbActivity's three views on top of what BaseListActivity's binder binds. bind runs
 * the parent binder first, then finds, casts and stores ll_ok, ll_cancel and cb_zb_all. unbind
 * clears the parent's fields before these three.
 */
package com.pridavo.baseapp.view.activity.all;

import android.view.View;
import android.widget.CheckBox;
import android.widget.LinearLayout;

import butterknife.ButterKnife;

import com.pridavo.baseapp.view.activity.BaseListActivity$$ViewBinder;
import com.pridavo.wjtjj.R;

public class CheckZbActivity$$ViewBinder<T extends CheckZbActivity> extends BaseListActivity$$ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    super.bind(finder, target, source);

    View view;
    // Each findRequiredView fails with the quoted field name in its message if the layout lacks
    // that id.
    view = finder.findRequiredView(source, R.id.ll_ok, "field 'll_ok'");
    target.ll_ok = finder.castView(view, R.id.ll_ok, "field 'll_ok'");
    view = finder.findRequiredView(source, R.id.ll_cancel, "field 'll_cancel'");
    target.ll_cancel = finder.castView(view, R.id.ll_cancel, "field 'll_cancel'");
    view = finder.findRequiredView(source, R.id.cb_zb_all, "field 'cb_zb_all'");
    target.cb_zb_all = finder.castView(view, R.id.cb_zb_all, "field 'cb_zb_all'");
  }

  @Override
  public void unbind(T target) {
    super.unbind(target);

    target.ll_ok = null;
    target.ll_cancel = null;
    target.cb_zb_all = null;
  }
}
