/*
 * Describes one home grid entry: a title, an int picture id, a Class reference and a parentType
 * string. The constructor sets these four. childData stays null until setChildData supplies the
 * DtzxGrid entries shown under this entry, so a reader can get a null list.
 */
package com.pridavo.baseapp.model;

import java.util.ArrayList;

public class HomeGridDTO {
    private String mTitle;
    private int mPicId;
    private Class mClass;
    /**
     * The list is held as given and not copied, so later changes to it show through here.
     */
    private ArrayList<DtzxGrid> childData;
	private String parentType;

	public HomeGridDTO(String mTitle, int mPicId, Class mClass, String parentType) {
        this.mTitle = mTitle;
        this.mPicId = mPicId;
        this.mClass = mClass;
		this.parentType = parentType;
    }

	public String getParentType() {
		return parentType;
	}

	public void setParentType(String parentType) {
		this.parentType = parentType;
	}

	public ArrayList<DtzxGrid> getChildData() {
		return childData;
	}

	public void setChildData(ArrayList<DtzxGrid> childData) {
		this.childData = childData;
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

    public Class getmClass() {
        return mClass;
    }

    public void setmClass(Class mClass) {
        this.mClass = mClass;
    }
}
