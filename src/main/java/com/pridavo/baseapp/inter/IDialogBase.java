/*
 * Contract for a dialog that builds its view from a layout resource id.
 */
package com.pridavo.baseapp.inter;

import android.view.View;

public interface IDialogBase {
	View createView();

	/** 获得布局文件资源id */
	int getContentLayout();

	/** 获得布局view */
	View getView();
}
