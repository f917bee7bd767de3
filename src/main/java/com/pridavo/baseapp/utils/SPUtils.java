/*
 * Wraps one private SharedPreferences file holding the cookie, the device id and the
 * user-agreement flag, each with a fixed default.
 */
package com.pridavo.baseapp.utils;

import android.content.Context;
import android.content.SharedPreferences;

/**
 * SharedPreferences 里保存的小数据：登录的 cookie、设备号、用户协议是否已同意
 */
public class SPUtils {
	private static final String FILE_NAME = "wjtjj_sp";
	private static final String KEY_COOKIE = "cookie";
	private static final String KEY_IMEI = "imei";
	private static final String KEY_USER_PROTOCOL_NOTICE = "userProtocolNotice";

	/**
	 * Each SPUtils instance opens the same named file, so values written through one instance are
	 * seen by the others.
	 */
	private SharedPreferences sp;

	public SPUtils(Context context) {
		sp = context.getSharedPreferences(FILE_NAME, Context.MODE_PRIVATE);
	}

	public String getCookie() {
		// "" means no cookie has been saved yet.
		return sp.getString(KEY_COOKIE, "");
	}

	public void setCookie(String cookie) {
		// apply updates the in-memory copy at once and writes to disk later, so a read made right
		// after returns the new value.
		sp.edit().putString(KEY_COOKIE, cookie).apply();
	}

	public String getIMEI() {
		return sp.getString(KEY_IMEI, "");
	}

	public void setIMEI(String imei) {
		sp.edit().putString(KEY_IMEI, imei).apply();
	}

	/**
	 * "1" 表示已同意用户协议和隐私政策
	 */
	public String getUserProtocolNotice() {
		// Defaults to "0", so a fresh install counts as not yet agreed.
		return sp.getString(KEY_USER_PROTOCOL_NOTICE, "0");
	}

	public void setUserProtocolNotice(String notice) {
		sp.edit().putString(KEY_USER_PROTOCOL_NOTICE, notice).apply();
	}
}
