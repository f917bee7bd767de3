/*
 * Static helpers that need a Context or View: inflating a layout, reading a device identifier,
 * hiding the keyboard, and two pass-throughs to Utils.
 */
package com.pridavo.baseapp.utils;

import android.Manifest;
import android.annotation.SuppressLint;
import android.content.Context;
import android.content.pm.PackageManager;
import android.provider.Settings;
import android.support.v4.content.ContextCompat;
import android.telephony.TelephonyManager;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.inputmethod.InputMethodManager;

public class ContextUtils {

	public static View inflate(Context context, int layoutId) {
		// A null root means the layout_ attributes of the layout's top element are not applied;
		// the caller sizes the view when adding it.
		return LayoutInflater.from(context).inflate(layoutId, null);
	}

	public static String getLocalVersionName(Context context) {
		return Utils.getVersionName(context);
	}

	public static boolean isMobileNO(String mobile) {
		return Utils.isMobileNO(mobile);
	}

	/**
	 * 设备号：有电话权限且系统肯给时用 IMEI；否则(未授权，或 Android 10 起不再给应用设备号)用 ANDROID_ID
	 */
	@SuppressLint({"MissingPermission", "HardwareIds"})
	public static String getImei(Context context) {
		String id = null;
		// TelephonyManager is only queried when READ_PHONE_STATE is granted.
		if (ContextCompat.checkSelfPermission(context, Manifest.permission.READ_PHONE_STATE)
				== PackageManager.PERMISSION_GRANTED) {
			try {
				TelephonyManager tm = (TelephonyManager) context.getSystemService(Context.TELEPHONY_SERVICE);
				id = tm.getDeviceId();
			} catch (SecurityException e) {
				id = null;
			}
		}
		// TextUtils.isEmpty covers both a null and an empty device id, so either one triggers the
		// fallback.
		if (TextUtils.isEmpty(id)) {
			id = Settings.Secure.getString(context.getContentResolver(), Settings.Secure.ANDROID_ID);
		}
		return id;
	}

	public static void HideKeyboard(View v) {
		InputMethodManager imm = (InputMethodManager) v.getContext().getSystemService(Context.INPUT_METHOD_SERVICE);
		// Uses the view's window token, so v must be attached to a window for the keyboard to
		// close.
		imm.hideSoftInputFromWindow(v.getWindowToken(), 0);
	}
}
