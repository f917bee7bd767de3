package com.pridavo.baseapp.utils;

import android.app.Activity;
import android.content.pm.PackageManager;
import android.support.v4.app.ActivityCompat;
import android.support.v4.content.ContextCompat;

import java.util.ArrayList;
import java.util.List;

/**
 * Requests runtime permissions in one batch from an Activity; the result comes back to that
 * Activity's permission callback.
 */
public class PermissionUtil {
	/**
	 * The Activity's result callback is matched on this code.
	 */
	public static final int REQUEST_CODE = 0;

	/**
	 * 申请 permissions 中尚未获得的权限；都已获得时什么也不做
	 */
	public static void checkPermission(Activity activity, String[] permissions) {
		List<String> denied = new ArrayList<String>();
		// Only permissions not yet granted are collected, so permissions already granted are not
		// asked for again.
		for (String permission : permissions) {
			if (ContextCompat.checkSelfPermission(activity, permission) != PackageManager.PERMISSION_GRANTED) {
				denied.add(permission);
			}
		}
		if (!denied.isEmpty()) {
			// The request is asynchronous, so this returns before the user answers.
			ActivityCompat.requestPermissions(activity, denied.toArray(new String[denied.size()]), REQUEST_CODE);
		}
	}
}
