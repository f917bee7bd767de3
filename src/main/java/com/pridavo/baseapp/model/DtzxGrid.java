/*
 * Mutable entry for one child grid cell: a title, two int picture ids for a large and a small
 * picture, and a childType string. HomeGridDTO keeps a list of these entries as its children.
 */
package com.pridavo.baseapp.model;

public class DtzxGrid {
	private String mTitle;
	private int mPicId;
	private int mSmallPicId;
	private String childType;


	public DtzxGrid(String mTitle,int mPicId,int mSmallPicId,String childType){
		this.mTitle = mTitle;
		this.mPicId = mPicId;
		this.mSmallPicId = mSmallPicId;
		this.childType = childType;
	}

	public int getmSmallPicId() {
		return mSmallPicId;
	}

	public void setmSmallPicId(int mSmallPicId) {
		this.mSmallPicId = mSmallPicId;
	}

	public String getmTitle() {
		return mTitle;
	}

	public void setmTitle(String mTitle) {
		this.mTitle = mTitle;
	}

	public int getmPicId() {
		return mPicId;
	}

	public void setmPicId(int mPicId) {
		this.mPicId = mPicId;
	}


	public String getChildType() {
		return childType;
	}

	public void setChildType(String childType) {
		this.childType = childType;
	}
}
