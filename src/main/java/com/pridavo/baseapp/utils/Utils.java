/*
 * Static helpers with no shared state. They cover package and manifest metadata lookups, screen
 * size and dp/px conversion, regex checks on text, and conversions between epoch milliseconds,
 * date strings and Date objects. Some date helpers call each other: compareTimeMoreDay reparses
 * the output of longToString, and getFormat2Date passes the output of getTimeMillis3 to
 * getMillis2Date. Each call builds its own SimpleDateFormat, so every format uses the device's
 * default time zone.
 */
package com.pridavo.baseapp.utils;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.app.ActivityManager;
import android.content.Context;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.DisplayMetrics;

import java.text.DecimalFormat;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.GregorianCalendar;
import java.util.List;
import java.util.regex.Pattern;

public class Utils {

	/**
	 * 获取应用信息
	 *
	 * @param context 上下文
	 * @return 应用信息
	 */

	public static PackageInfo getPackageInfo(Context context) {
		// A failed lookup is only logged, and an empty PackageInfo is returned in place of null.
		// This lets getVersionName and getVersionCode dereference the result directly, though they
		// then read the empty object's default fields.
		PackageInfo pi = null;

		try {
			pi = context.getPackageManager().getPackageInfo(context.getPackageName(), 0);
		} catch (PackageManager.NameNotFoundException e) {
			e.printStackTrace();
		}

		if (pi == null) {
			pi = new PackageInfo();
		}
		return pi;
	}

	public static String getVersionName(Context context) {
		return getPackageInfo(context).versionName;
	}

	public static int getVersionCode(Context context) {
		return getPackageInfo(context).versionCode;
	}


	/**
	 * 获取当前任务栈最上层的Activity
	 *
	 * @param context 上下文
	 * @return 任务栈最上层的Activity
	 */
	public static String getTopActivity(Context context) {
		// getRunningTasks(1) asks only for the front task. The result is that task's top activity
		// as a string, or null when the list is null or empty.
		ActivityManager manager = (ActivityManager) context.getSystemService(Context.ACTIVITY_SERVICE);
		List<ActivityManager.RunningTaskInfo> runningTaskInfos = manager.getRunningTasks(1);
		if (runningTaskInfos != null && !runningTaskInfos.isEmpty())
			return (runningTaskInfos.get(0).topActivity).toString();
		else
			return null;
	}

	/**
	 * Return the specified key value of meta-data in the applicaion node of
	 * manifest
	 *
	 * @param key The Key of specific meta-data
	 * @return the specified key value of meta-data in the application node of
	 * manifest
	 */
	public static String getMetaValue(Context context, String key) {
		// Returns null for a null context or key, a missing package, an app with no meta-data
		// bundle, or a key whose value is absent or not a string. GET_META_DATA is needed, or
		// metaData is not filled in.
		if (context == null || key == null) {
			return null;
		}
		try {
			PackageManager pm = context.getPackageManager();
			ApplicationInfo ai = pm.getApplicationInfo(context.getPackageName(), PackageManager.GET_META_DATA);
			Bundle bundle = null != ai ? ai.metaData : null;
			if (null != bundle) {
				return bundle.getString(key);
			}
		} catch (PackageManager.NameNotFoundException ignore) {
		}
		return null;
	}

	public static int getWindowWidth(Activity activity) {
		DisplayMetrics dm = new DisplayMetrics();
		activity.getWindowManager().getDefaultDisplay().getMetrics(dm);
		return dm.widthPixels;
	}

	public static int getWindowHeight(Activity activity) {
		DisplayMetrics dm = new DisplayMetrics();
		activity.getWindowManager().getDefaultDisplay().getMetrics(dm);
		return dm.heightPixels;
	}

	public static int dp2px(Context context, float dpValue) {
		float scale = context.getResources().getDisplayMetrics().density;
		// Adding 0.5 before the int cast rounds positive values to the nearest integer. For
		// example, 3dp at density 1.5 gives 4.5 + 0.5 = 5, and 10dp gives 15.5, which casts to 15.
		return (int) (dpValue * scale + 0.5f);
	}

	public static int px2dp(Context context, float pxValue) {
		float scale = context.getResources().getDisplayMetrics().density;
		// Uses the same rounding in reverse: 45px at density 3 gives 15.5, which casts to 15.
		return (int) (pxValue / scale + 0.5f);
	}

	/**
	 * 验证手机格式
	 */
	public static boolean isMobileNO(String mobile) {
		// Accepts exactly 11 digits: a 13, 14, 15, 17 or 18 prefix, then 8 more digits. After 14
		// or 15 the third digit may be any digit except 4, because [^4,\\D] rejects 4, comma and
		// non-digits. The pattern is compiled on each call.
		String telRegex = "^((13[0-9])|(14[^4,\\D])|(15[^4,\\D])|(17[0-9])|(18[0-9]))\\d{8}$";
		return Pattern.compile(telRegex).matcher(mobile).matches();
	}

	/**
	 * 验证邮箱格式
	 */
	public static boolean isEmail(String email) {
		return Pattern.compile("^([a-zA-Z0-9_\\-\\.]+)@((\\[[0-9]{1,3}\\.[0-9]{1,3}\\.[0-9]{1,3}\\.)|(([a-zA-Z0-9\\-]+\\.)+))([a-zA-Z]{2,4}|[0-9]{1,3})(\\]?)$")
				.matcher(email).matches();
	}

	/**
	 * 验证是否只含数字
	 */
	public static boolean isNumeric(String str) {
		// [0-9]* also matches zero characters, so an empty string returns true.
		if (!Pattern.compile("[0-9]*").matcher(str).matches()) {
			return false;
		}
		return true;
	}

	/**
	 * 验证银行卡号（仅校验是否只含数字）
	 *
	 */
	public static boolean isCardNum(String cardNum) {
		// Makes the same digit-only test as isNumeric, with no length or checksum check.
		if (!Pattern.compile("[0-9]*").matcher(cardNum).matches()) {
			return false;
		}
		return true;
	}

	/**
	 * 将long转成24小时制时间
	 *
	 * @param time
	 * @return
	 */
	@SuppressLint("SimpleDateFormat")
	public static String longToString(long time) {
		final String dataFormatYmdHms = "yyyy-MM-dd HH:mm:ss";
		Date date = new Date(time);
		GregorianCalendar gc = new GregorianCalendar();
		gc.setTime(date);
		SimpleDateFormat sdf = new SimpleDateFormat(dataFormatYmdHms);
		return sdf.format(gc.getTime());
	}

	/**
	 * 与当前时间比较：一天以上返回日期，否则返回相差的小时数
	 *
	 * @param date1 要比较的时间
	 * @return
	 */
	public static String compareTimeMoreDay(String date1) {
		// The current time is formatted and reparsed at whole-second precision, so both sides go
		// through the same pattern and zone. If date1 cannot be parsed, the text before its first
		// space is returned.
		SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
		Date nowTime = null;
		Date time1 = null;
		try {
			nowTime = sdf.parse(longToString(System.currentTimeMillis()));
			time1 = sdf.parse(date1);
		} catch (ParseException e1) {
			return date1.contains(" ") ? date1.split(" ")[0] : date1;
		}

		long diff = nowTime.getTime() - time1.getTime();
		// Integer division splits the gap into whole days plus leftover whole hours. A gap of 26h
		// 30m gives days 1 and hours 2, and a gap of 5h 59m gives days 0 and hours 5.
		long days = diff / (1000 * 60 * 60 * 24);
		long hours = (diff / (60 * 60 * 1000) - days * 24);
		// A time in the future (diff below 0) is shown as its date too.
		if (days >= 1 || diff < 0) {
			return date1.contains(" ") ? date1.split(" ")[0] : date1;
		} else {
			// A gap under one hour leaves hours at 0; otherwise the count is returned, as in
			// "5小时之前".
			if (hours == 0) {
				return "刚刚";
			} else {
				return "" + hours + "小时之前";
			}
		}
	}

	/**
	 * 将毫秒数转成日期
	 *
	 * @param time
	 * @return
	 */
	public static String getTimeFormat(String time) {
		// time must hold decimal epoch milliseconds, or Long.parseLong throws
		// NumberFormatException. getTimeFormat2, getTimeFormat3 and getYMDFormat differ from this
		// method only in their patterns.
		SimpleDateFormat df = new SimpleDateFormat("yyyy-MM-dd HH:mm");
		return df.format(new Date(Long.parseLong(time)));
	}

	/**
	 * 将毫秒数转成日期
	 *
	 * @param time
	 * @return
	 */
	public static String getTimeFormat2(String time) {
		SimpleDateFormat df = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
		return df.format(new Date(Long.parseLong(time)));
	}

	/**
	 * 将毫秒数转成日期
	 *
	 * @param time
	 * @return
	 */
	public static String getTimeFormat3(String time) {
		// Of the millisecond formatters, only this one returns "" for null or empty input.
		if (TextUtils.isEmpty(time))
			return "";
		SimpleDateFormat df = new SimpleDateFormat("yyyy-MM-dd");
		return df.format(new Date(Long.parseLong(time)));
	}

	/**
	 * 将毫秒数转成日期
	 *
	 * @param time
	 * @return
	 */
	public static String getYMDFormat(String time) {
		SimpleDateFormat df = new SimpleDateFormat("yyyy年MM月dd日");
		return df.format(new Date(Long.parseLong(time)));
	}

	/**
	 * 日期转化为long
	 *
	 * @param time 时间
	 */
	public static String getTimeMillis(String time) {
		SimpleDateFormat df = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
		String re_time = "";
		try {
			// A string that does not fit the pattern leaves re_time as "", and the exception is
			// only logged.
			re_time = String.valueOf(df.parse(time).getTime());
		} catch (ParseException e) {
			e.printStackTrace();
		}
		return re_time;
	}

	/**
	 * 去掉字符串首部的0
	 * @param val
	 * @return
	 */
	public static String removeZero(String val) {
		// index stays 0 when every character is '0', so "000" comes back unchanged. "00120"
		// becomes "120".
		int len = val.length();
		char[] chars = val.toCharArray();
		int index = 0;
		for (int i = 0; i < len; i++) {
			if ('0' != chars[i]) {
				index = i;
				break;
			}
		}
		return val.substring(index, len);
	}

	/**
	 * 判断是否在生效期内
	 * @param nowDate
	 * @param d1
	 * @param d2
	 * @return
	 */
	public static boolean isEffectiveDate(Date nowDate, Date d1, Date d2) {
		// Both bounds are inclusive through the exact-millisecond checks; between them nowDate
		// must be strictly after d1 and before d2. If d1 is later than d2, only an exact match
		// with one of the bounds returns true.
		if (nowDate.getTime() == d1.getTime()
				|| nowDate.getTime() == d2.getTime()) {
			return true;
		}
		Calendar date = Calendar.getInstance();
		date.setTime(nowDate);
		Calendar begin = Calendar.getInstance();
		begin.setTime(d1);
		Calendar end = Calendar.getInstance();
		end.setTime(d2);
		if (date.after(begin) && date.before(end)) {
			return true;
		} else {
			return false;
		}
	}

	/**
	 * 判断是否在生效期内(只判断起始日期)
	 * @param nowDate
	 * @param d1
	 * @return
	 */
	public static boolean isEffectiveStartDate(Date nowDate, Date d1) {
		// Returns true when nowDate equals d1 or comes after it.
		if(nowDate.getTime() == d1.getTime()){
			return true;
		}
		Calendar date = Calendar.getInstance();
		date.setTime(nowDate);
		Calendar begin = Calendar.getInstance();
		begin.setTime(d1);
		if (date.after(begin)) {
			return true;
		} else {
			return false;
		}
	}

	/**
	 * 判断是否在生效期内(只判断终止日期)
	 * @param nowDate
	 * @param d1
	 * @return
	 */
	public static boolean isEffectiveEndDate(Date nowDate, Date d1) {
		// Returns true when nowDate equals d1 or comes before it.
		if(nowDate.getTime() == d1.getTime()){
			return true;
		}
		Calendar date = Calendar.getInstance();
		date.setTime(nowDate);
		Calendar end = Calendar.getInstance();
		end.setTime(d1);
		if (date.before(end)) {
			return true;
		} else {
			return false;
		}
	}

	/**
	 * 毫秒数转化为日期
	 * @param time
	 * @return
	 */
	public static Date getMillis2Date(String time) {
		return new Date(Long.parseLong(time));
	}

	/**
	 * 日期转化为Date类型
	 * @param time
	 * @return
	 */
	public static Date getFormat2Date(String time) {
		// The result is local midnight of the given day. If time does not fit yyyy-MM-dd,
		// getTimeMillis3 returns "" and Long.parseLong throws NumberFormatException.
		return getMillis2Date(getTimeMillis3(time));
	}

	/**
	 * 日期转化为long
	 * @param time
	 * @return
	 */
	public static String getTimeMillis3(String time) {
		SimpleDateFormat df = new SimpleDateFormat("yyyy-MM-dd");
		String re_time = "";
		try {
			// DateFormat.parse(String) reads from the start of the text and ignores anything after
			// the date, so trailing time text still parses to that day's midnight.
			re_time = String.valueOf(df.parse(time).getTime());
		} catch (ParseException e) {
			e.printStackTrace();
		}
		return re_time;
	}


	/**
	 * Case-insensitive substring test. A null or empty search never matches; text must not be
	 * null.
	 */
	public static boolean contain(String search,String text){

		if (TextUtils.isEmpty(search)){
			return false;
		}
		// Both strings are uppercased with the default locale, so search "ab" matches text "xABy".
		String upper = text.toUpperCase();
		String upperscan = search.toUpperCase();
		if(upper.contains(upperscan)){
			return true;
		}
		return false;
	}

	//float转String数据小于1小数点前面会丢失
	public static String decimalFormat(float f) {
		// ".00" writes no integer digit for values below 1 and rounds half-even to two places, so
		// 0.5f becomes ".50" and -0.5f "-.50". The "0" put before the point turns them into "0.50"
		// and "-0.50".
		DecimalFormat decimalFormat=new DecimalFormat(".00");//构造方法的字符格式这里如果小数不足2位,会以0补足.
		String format=decimalFormat.format(f);//format 返回的是字符串
		if (format.startsWith(".")) {
			return "0"+format;
		}
		if (format.startsWith("-.")) {
			return "-0"+format.substring(1);
		}
		// Values of magnitude 1 or more already have integer digits, e.g. 3.5f gives "3.50"; the
		// pattern adds no grouping separators.
		return format;
	}
}
