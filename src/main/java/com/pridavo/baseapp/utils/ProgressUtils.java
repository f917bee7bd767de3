/*
 * Keeps one static progress dialog together with the Context it was shown in. show always
 * dismisses the previous dialog first, and dismiss clears both fields, so a later call never sees
 * stale state.
 */
package com.pridavo.baseapp.utils;

import android.app.Activity;
import android.app.ProgressDialog;
import android.content.Context;

/**
 * 请求时的等待框，同一时间只显示一个
 */
public class ProgressUtils {
	private static ProgressDialog dialog;
	private static Context owner;

	public static void show(String msg, Context context, boolean cancelable) {
		// Dismisses any previous dialog first, so at most one is ever showing.
		dismiss();
		owner = context;
		dialog = new ProgressDialog(context);
		dialog.setMessage(msg);
		dialog.setCancelable(cancelable);
		// Touching outside never closes it; only the back key can, and only when cancelable is
		// true.
		dialog.setCanceledOnTouchOutside(false);
		dialog.show();
	}

	/**
	 * 所属页面已销毁时其窗口已随之移除，不再关闭
	 */
	public static void dismiss() {
		// Dismissing a dialog whose Activity is already destroyed is skipped; the fields are still
		// cleared, so the next show starts fresh.
		boolean gone = owner instanceof Activity && ((Activity) owner).isDestroyed();
		if (dialog != null && dialog.isShowing() && !gone) {
			dialog.dismiss();
		}
		dialog = null;
		owner = null;
	}
}
