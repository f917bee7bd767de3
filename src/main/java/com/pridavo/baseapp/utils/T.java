/*
 * Short Toast helpers for a string or a string resource, optionally without a Context.
 */
package com.pridavo.baseapp.utils;

import android.content.Context;
import android.widget.Toast;

import com.pridavo.baseapp.app.App;

/**
 * Toast 提示。不带 Context 的用 App.getInstance()
 */
public class T {

	public static void showShort(String msg) {
		// Uses the application context, so it works outside Activities; the call must still be
		// made on a thread with a Looper, such as the main thread.
		showShort(App.getInstance(), msg);
	}

	public static void showShort(Context context, String msg) {
		Toast.makeText(context, msg, Toast.LENGTH_SHORT).show();
	}

	public static void showShort(Context context, int resId) {
		Toast.makeText(context, resId, Toast.LENGTH_SHORT).show();
	}
}
