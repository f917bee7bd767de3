/*
 * Thin wrappers over android.util.Log that accept either a string tag or any object and use its
 * class name.
 */
package com.pridavo.baseapp.utils;

import android.util.Log;

/**
 * 日志。tag 可以是字符串，也可以是对象(取其类名)
 */
public class L {

	private static String tag(Object tag) {
		// Example: passing an AllActivity instance logs under the tag "AllActivity". The tag must
		// not be null.
		return tag instanceof String ? (String) tag : tag.getClass().getSimpleName();
	}

	public static void d(Object tag, String msg) {
		Log.d(tag(tag), msg);
	}

	public static void i(Object tag, String msg) {
		Log.i(tag(tag), msg);
	}
}
