/*
 * Same shape as Category: a mutable pair of a display name and the Fragment shown for it, with no
 * checks on either value.
 */
package com.pridavo.baseapp.model;

import android.support.v4.app.Fragment;

public class FragmentCate {
	
	private String categoryName;
	private Fragment fragment;
	
	public FragmentCate(String categoryName, Fragment fragment) {
		super();
		this.categoryName = categoryName;
		this.fragment = fragment;
	}
	
	public String getCategoryName() {
		return categoryName;
	}

	public void setCategoryName(String categoryName) {
		this.categoryName = categoryName;
	}

	public Fragment getFragment() {
		return fragment;
	}

	public void setFragment(Fragment fragment) {
		this.fragment = fragment;
	}
	
}
