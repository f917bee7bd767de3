/*
 * Dialog whose content view, gravity and width are set once in the constructor, with the height
 * wrapping its content.
 */
package com.pridavo.baseapp.utils;

import android.app.Dialog;
import android.content.Context;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;

/**
 * 自定义内容的对话框。widthSixths：对话框宽度占屏幕宽度的几分之六
 * (用户须知传 4，约三分之二屏宽；协议正文传 5，更宽些便于阅读)
 */
public class CustomDialog extends Dialog {

	public CustomDialog(Context context, int style, View layout, int gravity, int widthSixths) {
		super(context, style);
		setContentView(layout);
		Window window = getWindow();
		WindowManager.LayoutParams params = window.getAttributes();
		params.gravity = gravity;
		// Multiplies before dividing to keep integer precision: a 1000px screen with 4 gives
		// 1000*4/6 = 666, while 1000/6*4 would give 664.
		params.width = context.getResources().getDisplayMetrics().widthPixels * widthSixths / 6;
		params.height = WindowManager.LayoutParams.WRAP_CONTENT;
		window.setAttributes(params);
	}
}
