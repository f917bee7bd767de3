/*
 * Base ListView adapter over a list of items. getView asks the subclass for a holder; for a new
 * row it inflates getContentLayout, calls bindView once and stores the holder as the view's tag.
 * For a reused row it takes the holder back from the tag, and in both cases it then calls
 * bindLogic for the position. The context comes from the App singleton, so App.onCreate must have
 * run first.
 */
package com.pridavo.baseapp.adapter.listviewadapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;

import com.pridavo.baseapp.app.App;

import java.util.ArrayList;
import java.util.List;

public abstract class PBaseAdapter<T> extends BaseAdapter implements IBaseAdapter{
	protected Context context;
	private LayoutInflater inflater;
	public List<T> mData;


	public PBaseAdapter(ArrayList<T> data) {
		this.context = App.getInstance();
		this.mData = data;
		this.inflater = LayoutInflater.from(context);
	}

	
	public void updateElement(T data, int position){
		// Out-of-range positions are ignored. A valid one, such as 2 in a list of 5, is replaced
		// in place before the list is redrawn.
		if(position >=0 && mData.size() >position){
			mData.remove(position);
			mData.add(position,data);
			notifyDataSetChanged();
		}
	}

	@Override
	public int getCount() {
		if(mData == null){
			return 0;
		}
		return mData.size();
	}
	@Override
	public T getItem(int position) {
		return mData.get(position);
	}

	@Override
	public long getItemId(int position) {
		// Every row reports id 0.
		return 0;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		// A fresh holder is requested even for a reused row, where it is then replaced by the
		// tag's holder.
		BaseViewHolder holder = getHolder();
		// A null holder skips inflating and returns convertView unchanged, which may itself be
		// null.
		if(holder == null ){
			return convertView;
		}
		if (convertView == null) {
			convertView = inflater.inflate(getContentLayout(), null);
			bindView(holder, convertView);
			convertView.setTag(holder);
		} else {
			holder = (BaseViewHolder) convertView.getTag();//复用拿到holder
		}
		bindLogic(holder, position);
		return convertView;
	}
}
