/*
 * File-backed string cache with one file per key in a folder under the app's cache directory. Keys
 * are URL-encoded into file names. put overwrites a key's file, getAsString reads it back whole,
 * and clear deletes every file in the folder.
 */
package com.pridavo.baseapp.utils;

import android.content.Context;

import java.io.Closeable;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;
import java.nio.charset.Charset;

/**
 * 字符串缓存：每个 key 一个文件，放在应用缓存目录的 ACache 文件夹里
 */
public class ACache {
	/**
	 * Writing and reading both use UTF-8, so any text round-trips unchanged.
	 */
	private static final Charset UTF8 = Charset.forName("UTF-8");
	private final File dir;

	private ACache(File dir) {
		this.dir = dir;
	}

	public static ACache get(Context context) {
		File dir = new File(context.getCacheDir(), "ACache");
		// Runs on every get so the folder exists even after the system has cleared the cache
		// directory.
		dir.mkdirs();
		return new ACache(dir);
	}

	private File file(String key) {
		try {
			// URL encoding turns characters that cannot appear in file names into escapes, for
			// example "a b/c" becomes "a+b%2Fc". Distinct keys therefore map to distinct files.
			return new File(dir, URLEncoder.encode(key, "UTF-8"));//文件名里不能有的字符被编码
		} catch (UnsupportedEncodingException e) {
			throw new RuntimeException(e);
		}
	}

	public void put(String key, String value) {
		OutputStream out = null;
		try {
			// FileOutputStream truncates an existing file, so put replaces the old value.
			out = new FileOutputStream(file(key));
			out.write(value.getBytes(UTF8));
		} catch (IOException e) {
			// Write errors are only printed, so put can fail without the caller knowing; a later
			// read may find the old value, a partial one, or none.
			e.printStackTrace();
		} finally {
			close(out);
		}
	}

	/**
	 * @return 缓存的字符串，没有时为 null
	 */
	public String getAsString(String key) {
		File f = file(key);
		// A key that was never stored, or was cleared, yields null and not an empty string.
		if (!f.exists()) return null;
		InputStream in = null;
		try {
			in = new FileInputStream(f);
			// The buffer is sized from the file length. The loop is needed because a single read
			// may return fewer bytes than asked for.
			byte[] data = new byte[(int) f.length()];
			int n = 0;
			while (n < data.length) {
				int r = in.read(data, n, data.length - n);
				if (r < 0) break;
				n += r;
			}
			// Decodes only the n bytes actually read, in case the file ended sooner than its
			// reported length.
			return new String(data, 0, n, UTF8);
		} catch (IOException e) {
			e.printStackTrace();
			return null;
		} finally {
			close(in);
		}
	}

	public void clear() {
		File[] files = dir.listFiles();
		// listFiles returns null if the folder is missing or unreadable, and then there is nothing
		// to clear.
		if (files == null) return;
		for (File f : files) {
			f.delete();
		}
	}

	/**
	 * Accepts null for streams that never opened, and ignores close errors so they cannot hide the
	 * result.
	 */
	private static void close(Closeable c) {
		if (c == null) return;
		try {
			c.close();
		} catch (IOException ignore) {
		}
	}
}
