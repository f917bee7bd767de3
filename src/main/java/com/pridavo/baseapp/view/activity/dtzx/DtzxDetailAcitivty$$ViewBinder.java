/*
 * Looks up the thirteen views of the article detail screen by id and assigns them to the matching
 * fields of a DtzxDetailAcitivty, then sets the same thirteen fields back to null on unbind.
 * Unlike the comment screen's binder, it has no parent binder and binds every field itself. Each
 * id must exist in the inflated layout, or findRequiredView throws with the quoted field name in
 * its message.
 */
package com.pridavo.baseapp.view.activity.dtzx;

import android.view.View;
import android.webkit.WebView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.pridavo.baseapp.widget.LoadingView;
import com.pridavo.wjtjj.R;

public class DtzxDetailAcitivty$$ViewBinder<T extends DtzxDetailAcitivty> implements ButterKnife.ViewBinder<T> {
	@Override
	public void bind(ButterKnife.Finder finder, final T target, Object source) {
		// One local is reused for every lookup. castView checks the found view against the field's
		// type, so an id that points at a different widget class fails here rather than at first
		// use.
		View view;
		view = finder.findRequiredView(source, R.id.webView, "field 'webView'");
		target.webView = finder.castView(view, R.id.webView, "field 'webView'");
		view = finder.findRequiredView(source, R.id.fl_loading, "field 'fl_loading'");
		target.fl_loading = finder.castView(view, R.id.fl_loading, "field 'fl_loading'");
		view = finder.findRequiredView(source, R.id.ll_collect_container, "field 'll_collect_container'");
		target.ll_collect_container = finder.castView(view, R.id.ll_collect_container, "field 'll_collect_container'");
		view = finder.findRequiredView(source, R.id.ll_collect, "field 'll_collect'");
		target.ll_collect = finder.castView(view, R.id.ll_collect, "field 'll_collect'");
		view = finder.findRequiredView(source, R.id.iv_collect, "field 'iv_collect'");
		target.iv_collect = finder.castView(view, R.id.iv_collect, "field 'iv_collect'");
		view = finder.findRequiredView(source, R.id.tv_collect, "field 'tv_collect'");
		target.tv_collect = finder.castView(view, R.id.tv_collect, "field 'tv_collect'");
		view = finder.findRequiredView(source, R.id.ll_like, "field 'll_like'");
		target.ll_like = finder.castView(view, R.id.ll_like, "field 'll_like'");
		view = finder.findRequiredView(source, R.id.tv_like, "field 'tv_like'");
		target.tv_like = finder.castView(view, R.id.tv_like, "field 'tv_like'");
		view = finder.findRequiredView(source, R.id.iv_like, "field 'iv_like'");
		target.iv_like = finder.castView(view, R.id.iv_like, "field 'iv_like'");
		view = finder.findRequiredView(source, R.id.tv_review, "field 'tv_review'");
		target.tv_review = finder.castView(view, R.id.tv_review, "field 'tv_review'");
		view = finder.findRequiredView(source, R.id.tv_comment, "field 'tv_comment'");
		target.tv_comment = finder.castView(view, R.id.tv_comment, "field 'tv_comment'");
		view = finder.findRequiredView(source, R.id.ll_view, "field 'll_view'");
		target.ll_view = finder.castView(view, R.id.ll_view, "field 'll_view'");
		view = finder.findRequiredView(source, R.id.ll_comment, "field 'll_comment'");
		target.ll_comment = finder.castView(view, R.id.ll_comment, "field 'll_comment'");
	}

	@Override
	public void unbind(T target) {
		// Every field bound above is cleared here, so any activity code that runs after unbind
		// sees null for all thirteen views; a new bound field needs a line in both methods.
		target.webView = null;
		target.fl_loading = null;
		target.ll_collect_container = null;
		target.ll_collect = null;
		target.iv_collect = null;
		target.tv_collect = null;
		target.ll_like = null;
		target.tv_like = null;
		target.iv_like = null;
		target.tv_review = null;
		target.tv_comment = null;
		target.ll_view = null;
		target.ll_comment = null;
	}
}
