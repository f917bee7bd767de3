/*
 * Pages a ViewPager through a list of categories: each page is the fragment the Category already
 * holds, and its tab title is the category name.
 */
package com.pridavo.baseapp.adapter;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentStatePagerAdapter;

import com.pridavo.baseapp.model.Category;

import java.util.ArrayList;
import java.util.List;

public class FragmentAdapter extends FragmentStatePagerAdapter {
	private List<Category> mCategory;

	public FragmentAdapter(FragmentManager fm, ArrayList<Category> category) {
		super(fm);
		this.mCategory = category;
	}

	@Override
	public Fragment getItem(int i) {
		// Returns the fragment instance stored in the category rather than creating a new one.
		return mCategory.get(i).getFragment();
	}

	@Override
	public int getCount() {
		// A null list gives zero pages, so getItem and getPageTitle, which assume a non-null list,
		// are never asked for a page.
		return mCategory == null ? 0 : mCategory.size();
	}

	@Override
	public CharSequence getPageTitle(int position) {
		return mCategory.get(position).getCategoryName();
	}
}
