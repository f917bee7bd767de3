/*
 * Hooks a list adapter supplies: a new holder, its row layout, view lookup and per-position
 * binding.
 */
package com.pridavo.baseapp.adapter.listviewadapter;

import android.view.View;

public interface IBaseAdapter<P extends BaseViewHolder> {
	P getHolder();
	void bindView(final P holder, View view);
	int getContentLayout();
	void bindLogic(P holder, int position);
}
