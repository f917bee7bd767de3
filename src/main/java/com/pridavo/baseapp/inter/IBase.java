/*
 * Contract for a screen piece that inflates its layout from a resource id, exposes the resulting
 * view and binds that view with any saved state.
 */
package com.pridavo.baseapp.inter;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

public interface IBase {
	View createView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState);

	/** 获得布局文件资源id */
	int getContentLayout();

	/** 获得布局view */
	View getView();

	void bindView(Bundle savedInstanceState);

}
