/*
 * A single-layout RecyclerView adapter: each holder is the given BaseHolder subclass, built by
 * reflection around a view inflated from the given layout. Binding passes the item at that
 * position to setData, and the item count is the size of the inherited data list.
 */
package com.pridavo.baseapp.adapter;

import android.view.View;
import android.view.ViewGroup;

import cn.droidlover.xrecyclerview.RecyclerAdapter;

import com.pridavo.baseapp.app.App;
import com.pridavo.baseapp.holder.BaseHolder;
import com.pridavo.baseapp.utils.ContextUtils;

import java.lang.reflect.Constructor;

public class BaseRecyclerAdapter<T> extends RecyclerAdapter<T, BaseHolder<T>> {

    private int mResLayout;

    private Class<? extends BaseHolder<T>> mClazz;

    public BaseRecyclerAdapter(int resLayout, Class<? extends BaseHolder<T>> clazz) {
        super(App.getInstance());
        if (resLayout == 0) {
            throw new RuntimeException("resLayout is null,please check your params !");
        }
        if (clazz == null) {
            throw new RuntimeException("clazz is null,please check your params !");
        }
        this.mResLayout = resLayout;
        this.mClazz = clazz;
    }

    @Override
    public BaseHolder<T> onCreateViewHolder(ViewGroup viewGroup, int viewType) {
        View view = ContextUtils.inflate(viewGroup.getContext(), mResLayout);
        try {
            // Needs a public constructor taking exactly one View on the holder class.
            Constructor<? extends BaseHolder<T>> constructor = mClazz.getConstructor(View.class);
            if (constructor != null) {
                return constructor.newInstance(view);
            }
        } catch (Exception e) {
            // A reflection failure is rethrown with the holder class name, so a holder without a
            // suitable constructor fails as soon as the first view is created.
            throw new RuntimeException("cannot create " + mClazz.getName() + " from a view", e);
        }
        return null;
    }

    @Override
    public void onBindViewHolder(BaseHolder<T> holder, int position) {
        // Items are read by position from the inherited data list, so that list must not be null
        // when the RecyclerView binds.
        holder.setData(data.get(position), position);
    }

    @Override
    public int getItemCount() {
        return data.size();
    }


}
