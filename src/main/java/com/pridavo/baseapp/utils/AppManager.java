/*
 * Process-wide registry of open Activities. BaseActivity adds itself when created and removes
 * itself when destroyed, and finishAllActivityAndExit closes every registered screen at once. The
 * single instance is created lazily on first access.
 */
package com.pridavo.baseapp.utils;

import android.app.Activity;
import android.content.Context;

import java.util.ArrayList;
import java.util.List;
import java.util.Stack;

/**
 * Activity 栈：BaseActivity 创建时加入、销毁时移除，退出登录等场合一次关闭全部界面
 */
public class AppManager {
	private static AppManager instance;
	/**
	 * Holds strong references, so an Activity stays here until finishActivity or
	 * finishAllActivityAndExit removes it.
	 */
	private final Stack<Activity> activityStack = new Stack<Activity>();

	private AppManager() {
	}

	/**
	 * synchronized so that two threads calling this first cannot build two instances.
	 */
	public static synchronized AppManager getAppManager() {
		if (instance == null) {
			instance = new AppManager();
		}
		return instance;
	}

	public void addActivity(Activity activity) {
		activityStack.add(activity);
	}

	/**
	 * 移出栈并关闭；从 onDestroy 调用时(已在销毁，例如旋转屏幕重建)只移出
	 */
	public void finishActivity(Activity activity) {
		// Removing an Activity that is not in the stack does nothing.
		activityStack.remove(activity);
		// Both checks stop finish from being called on a screen already closing or destroyed.
		if (!activity.isFinishing() && !activity.isDestroyed()) {
			activity.finish();
		}
	}

	/**
	 * 关闭栈里所有的 Activity，应用的界面全部退出。进程不结束：调用方随后还会打开登录页
	 */
	public void finishAllActivityAndExit(Context context) {
		// Works on a copy and empties the stack first, so removals that happen while screens
		// finish cannot change the list being looped over.
		List<Activity> all = new ArrayList<Activity>(activityStack);
		activityStack.clear();
		for (Activity activity : all) {
			if (!activity.isFinishing()) {
				activity.finish();
			}
		}
	}
}
