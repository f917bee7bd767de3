/*
 * Connects the VhPcnj holder's cover image and title fields to views in its row layout, and clears
 * them again; bind must run before the holder uses either field.
 */
package com.pridavo.baseapp.holder.holder.pcnj;

import android.view.View;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.facebook.drawee.view.SimpleDraweeView;
import com.pridavo.wjtjj.R;

public class VhPcnj$$ViewBinder<T extends VhPcnj> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // The quoted field name labels the error raised when the id is missing from source.
    view = finder.findRequiredView(source, R.id.sdv_ebook, "field 'sdv_ebook'");
    target.sdv_ebook = finder.castView(view, R.id.sdv_ebook, "field 'sdv_ebook'");
    view = finder.findRequiredView(source, R.id.tv_ebook_name, "field 'tv_ebook_name'");
    target.tv_ebook_name = finder.castView(view, R.id.tv_ebook_name, "field 'tv_ebook_name'");
  }

  @Override public void unbind(T target) {
    target.sdv_ebook = null;
    target.tv_ebook_name = null;
  }
}
