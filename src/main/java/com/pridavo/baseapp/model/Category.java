/*
 * Pairs a display name with the Fragment shown for that category. It is a plain mutable holder
 * with no checks, so either value may be replaced or set to null after construction.
 */
package com.pridavo.baseapp.model;

import android.support.v4.app.Fragment;

public class Category {
	
	private String categoryName;
	private Fragment fragment;
	
	public Category(String categoryName, Fragment fragment) {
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
