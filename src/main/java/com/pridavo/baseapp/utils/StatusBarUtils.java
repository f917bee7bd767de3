/*
 * Sets the status bar colour of one Activity's window on Android 5.0 and later; on older versions
 * it does nothing.
 */
package com.pridavo.baseapp.utils;

import android.app.Activity;
import android.os.Build;
import android.support.v4.content.ContextCompat;
import android.view.Window;
import android.view.WindowManager;

public class StatusBarUtils {

	/**
	 * 把状态栏设成 colorResId 的颜色(Android 5.0 起才能设置)
	 */
	public static void setWindowStatusBarColor(Activity activity, int colorResId) {
		if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
			Window window = activity.getWindow();
			// The window only paints the status bar background itself when this flag is set, and
			// setStatusBarColor has no effect without it.
			window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
			window.setStatusBarColor(ContextCompat.getColor(activity, colorResId));
		}
	}
}
