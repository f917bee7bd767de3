/*
 * A RecyclerView adapter that creates holders by reflection from a layout id and a BaseHolder
 * subclass. It runs in one of two modes: a single layout and holder, or several layouts and
 * holders picked by view type. In the multi mode, getItemViewType matches each item's class
 * against the generic type argument of each holder class. The position of that match then selects
 * the view type, the layout, the holder class and, through getSpanSize, the grid span. Binding
 * always delegates to BaseHolder.setData with the item and its position.
 */
package com.pridavo.baseapp.adapter;

import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.view.ViewGroup;

import cn.droidlover.xrecyclerview.RecyclerAdapter;

import com.pridavo.baseapp.app.App;
import com.pridavo.baseapp.holder.BaseHolder;
import com.pridavo.baseapp.utils.ContextUtils;
import com.pridavo.baseapp.utils.GenericsUtils;

import java.lang.reflect.Constructor;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;

/**
 * base recycler adapter 实现 通过存储多个布局资源id 和多个holder类实现多布局类型的支持
 * 但具体的类 对应的布局资源 必须是一一对应的
 *
 * @param <T>
 */

public class BaseMRecyclerAdapter<T> extends RecyclerAdapter<T, BaseHolder<T>> {

	/**
	 * Zero means the adapter was built with the map constructor and works in multi-layout mode;
	 * the single-layout constructor rejects zero, so the two modes cannot overlap.
	 */
	private int mResLayout;

	private Class<? extends BaseHolder<T>> mClazz;

	private List<Integer> mResLayouts = new ArrayList<>();
	private List<Class<? extends BaseHolder<T>>> mClazzs = new ArrayList<>();
	private List<Integer> mTypes = new ArrayList<>();
	/**
	 * View type to span size; only set by the map constructor, so getSpanSize needs that mode.
	 */
	private Map<Integer, Integer> mTypeSpan;

	private Map<Integer, Class<? extends BaseHolder<T>>> mResLayoutClazzs;


	public BaseMRecyclerAdapter(int resLayout, Class<? extends BaseHolder<T>> clazz) {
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

	/**
	 * The lists are linked by index only: the n-th key of resLayoutClazzs, its n-th holder class
	 * and the n-th key of typeSpan must describe the same view type. Both maps therefore need a
	 * stable iteration order (for example LinkedHashMap) and the same number of entries. A zero
	 * view type is rejected because it is refused as a key here.
	 */
	public BaseMRecyclerAdapter(Map<Integer, Class<? extends BaseHolder<T>>> resLayoutClazzs, Map<Integer, Integer>
			typeSpan) {
		super(App.getInstance());
		mResLayouts.clear();
		for (Integer resLayout : resLayoutClazzs.keySet()) {
			if (resLayout == 0) {
				throw new RuntimeException("resLayout is null,please check your params !");
			}
			mResLayouts.add(resLayout);
		}

		mClazzs.clear();
		for (Class<? extends BaseHolder<T>> clazz : resLayoutClazzs.values()) {
			if (clazz == null) {
				throw new RuntimeException("clazz is null,please check your params !");
			}
			mClazzs.add(clazz);
		}

		mTypes.clear();
		for (Integer type : typeSpan.keySet()) {
			if (type == 0) {
				throw new RuntimeException("type is null,please check your params !");
			}
			mTypes.add(type);
		}

		this.mTypeSpan = typeSpan;
		this.mResLayoutClazzs = resLayoutClazzs;
	}

	@Override
	public BaseHolder<T> onCreateViewHolder(ViewGroup viewGroup, int viewType) {
		if (mResLayout == 0) {
			// The view type must be one of the typeSpan keys; otherwise indexOf returns -1 and the
			// list lookup throws.
			int index = mTypes.indexOf(viewType);
			View view = ContextUtils.inflate(viewGroup.getContext(), mResLayouts.get(index));
			try {
				// The holder class needs a public constructor taking exactly one View; any
				// reflection failure is printed and the method returns null.
				Constructor<? extends BaseHolder<T>> constructor = mClazzs.get(index).getConstructor(View.class);
				if (constructor != null) {
					return constructor.newInstance(view);
				}
			} catch (Exception e) {
				e.printStackTrace();
			}
			return null;
		} else {
			View view = ContextUtils.inflate(viewGroup.getContext(), mResLayout);
			try {
				Constructor<? extends BaseHolder<T>> constructor = mClazz.getConstructor(View.class);
				if (constructor != null) {
					return constructor.newInstance(view);
				}
			} catch (Exception e) {
				e.printStackTrace();
			}
			return null;
		}
	}

	@Override
	public void onBindViewHolder(BaseHolder<T> holder, int position) {
		holder.setData(data.get(position), position);
	}

	@Override
	public int getItemViewType(int position) {
		if (mResLayout == 0) {
			// Example: an item of class Foo picks the first holder declared as BaseHolder<Foo>,
			// takes that holder's index in mClazzs and returns the view type at the same index in
			// mTypes.
			T t = data.get(position);
			for (Class<? extends BaseHolder<T>> clazz : mResLayoutClazzs.values()) {
				try {
					Class superClassGenricType = GenericsUtils.getSuperClassGenricType(clazz);
					if (TextUtils.equals(t.getClass().getName(), superClassGenricType.getName())) {
						Log.d("baseRecyclerAdapter", superClassGenricType.getSimpleName());
						int index = mClazzs.indexOf(clazz);
						return mTypes.get(index);
					}
				} catch (Exception ex) {
					Log.e("baseRecyclerAdapter", "Cannot cast " + t.getClass().getName() + " to " + clazz.getName());
					// The first class whose generic argument cannot be read ends the search, and
					// the item falls back to the superclass view type.
					break;
				}
			}
		}
		return super.getItemViewType(position);
	}

	@Override
	public int getItemCount() {
		return data.size();
	}

	/**
	 * The argument is passed to getItemViewType as a position, and the resulting type's span is
	 * unboxed, so a type with no entry in typeSpan throws.
	 */
	public int getSpanSize(int itemType) {
		int key = getItemViewType(itemType);
		return mTypeSpan.get(key);
	}
}
