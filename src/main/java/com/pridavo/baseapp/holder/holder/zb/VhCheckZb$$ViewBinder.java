/*
 * Connects the four view fields of VhCheckZb (row container, check box, name label and cycle
 * label) to views in the row layout by id, and clears them on unbind. Each view is looked up as
 * required and cast to the field's type, so a missing id or a wrong view type fails during bind
 * instead of later in setData.
 */
package com.pridavo.baseapp.holder.holder.zb;

import android.view.View;
import android.widget.CheckBox;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.pridavo.wjtjj.R;

public class VhCheckZb$$ViewBinder<T extends VhCheckZb> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.ll_cons, "field 'll_cons'");
    target.ll_cons = finder.castView(view, R.id.ll_cons, "field 'll_cons'");
    view = finder.findRequiredView(source, R.id.cb_zb, "field 'cb_zb'");
    target.cb_zb = finder.castView(view, R.id.cb_zb, "field 'cb_zb'");
    view = finder.findRequiredView(source, R.id.tv_zb_name, "field 'tv_zb_name'");
    target.tv_zb_name = finder.castView(view, R.id.tv_zb_name, "field 'tv_zb_name'");
    view = finder.findRequiredView(source, R.id.tv_zb_cycle, "field 'tv_zb_cycle'");
    target.tv_zb_cycle = finder.castView(view, R.id.tv_zb_cycle, "field 'tv_zb_cycle'");
  }

  @Override public void unbind(T target) {
    target.ll_cons = null;
    target.cb_zb = null;
    target.tv_zb_name = null;
    target.tv_zb_cycle = null;
  }
}
