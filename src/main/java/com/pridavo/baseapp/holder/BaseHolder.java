/*
 * Base row holder for RecyclerView lists. The constructor stores the row view and its context,
 * binds annotated fields, then calls init. setData records the item and its adapter position,
 * which subclass click listeners read later.
 */
package com.pridavo.baseapp.holder;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.ButterKnife;

public class BaseHolder<T> extends RecyclerView.ViewHolder {

    protected View mView;
    protected T mData;
    protected int mPosition;
    protected Context mContext;

    public View getView() {
        return mView;
    }

    /**
     * Binding runs before init, so overrides of init can already use the bound views, mView and
     * mContext.
     */
    public BaseHolder(View itemView) {
        super(itemView);
        mView = itemView;
        mContext = mView.getContext();
        ButterKnife.bind(this, mView);
        init();
    }

    public void setData(T data, int position) {
        mData = data;
        mPosition = position;
    }

    public void init() {
    }
}
