/*
 * Deletes the file at path. A missing file is not an error: File.delete just returns false, and
 * that result is ignored.
 */
package com.pridavo.baseapp.utils;

import java.io.File;

public class PictureUtil {

	/**
	 * 删除裁剪等产生的临时图片文件
	 */
	public static void deleteTempFile(String path) {
		new File(path).delete();
	}
}
