/*
 * Static helpers that measure file and folder sizes, format byte counts, and delete files or whole
 * folder trees.
 */
package com.pridavo.baseapp.utils;

import java.io.File;
import java.text.DecimalFormat;

/**
 * 文件大小的计算、格式化与删除
 */
public class FileUtils {

	/**
	 * 字节数转成易读的大小，例如 1536 -> "1.50KB"
	 */
	public static String FormatFileSize(long size) {
		DecimalFormat df = new DecimalFormat("0.00");
		// Each range uses the next unit once a value reaches 1024. Exactly 1024 bytes gives
		// "1.00KB" and 1023 gives "1023B".
		if (size < 1024) {
			return size + "B";
		} else if (size < 1024 * 1024) {
			return df.format(size / 1024.0) + "KB";
		} else if (size < 1024 * 1024 * 1024) {
			// Example: 1572864 bytes is 1572864 / 1048576 = 1.5, formatted as "1.50MB".
			return df.format(size / (1024.0 * 1024)) + "MB";
		}
		return df.format(size / (1024.0 * 1024 * 1024)) + "GB";
	}

	/**
	 * 字节数转成 MB
	 */
	public static double FormatFileSize2M(long size) {
		// Returns a fraction with no rounding, for example 524288 bytes gives 0.5.
		return size / (1024.0 * 1024);
	}

	/**
	 * 文件或文件夹(含子文件夹)的总字节数
	 */
	public static long getFileSizes(File f) {
		if (!f.isDirectory()) {
			// For a file that does not exist, File.length returns 0, so a missing path adds
			// nothing.
			return f.length();
		}
		long size = 0;
		// listFiles can return null on an I/O error, and that folder then counts as 0 bytes.
		File[] files = f.listFiles();
		if (files != null) {
			for (File child : files) {
				size += getFileSizes(child);
			}
		}
		return size;
	}

	/**
	 * 删除文件夹及其中的全部内容
	 */
	public static void delFolder(String folderPath) {
		delAll(new File(folderPath));
	}

	/**
	 * Children are deleted before their parent, because File.delete fails on a folder that is not
	 * empty. Delete failures are ignored.
	 */
	private static void delAll(File f) {
		File[] files = f.listFiles();
		if (files != null) {
			for (File child : files) {
				delAll(child);
			}
		}
		f.delete();
	}

	public static void delFile(String filePath) {
		new File(filePath).delete();
	}
}
