package com.pridavo.baseapp.utils;

import android.app.ProgressDialog;
import android.content.Context;

/**
 * 请求时的等待框，同一时间只显示一个
 */
public class ProgressUtils {
	private static ProgressDialog dialog;

	public static void show(String msg, Context context, boolean cancelable) {
		dismiss();
		dialog = new ProgressDialog(context);
		dialog.setMessage(msg);
		dialog.setCancelable(cancelable);
		dialog.setCanceledOnTouchOutside(false);
		dialog.show();
	}

	public static void dismiss() {
		if (dialog != null && dialog.isShowing()) {
			dialog.dismiss();
		}
		dialog = null;
	}
}
