/*
 * Tests X5WebActivity, which fetches the document named by the fileUrl extra into
 * Constant.FILE_DOWN_CACHE and shows it in a reader view. Each test starts with storage permission
 * granted and the cache folder emptied. It then builds the activity from an intent like the ones
 * ebook makes and steps the main looper by hand. It checks the loading text, the switch from
 * fl_loading to tbsView, and which files are left on disk after the activity is destroyed.
 * firstText reads both the loading text and the reader's rendered page.
 */
package com.pridavo.baseapp.view.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.pridavo.baseapp.AppTest;
import com.pridavo.baseapp.Constant;
import com.pridavo.baseapp.utils.FileUtils;
import com.pridavo.wjtjj.R;

import org.junit.Before;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

import java.io.File;
import java.io.FileOutputStream;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.concurrent.Callable;

public class X5WebActivityTest extends AppTest {

	/**
	 * Server path of the test book; the cache file the assertions look for takes its last segment,
	 * rkpc-2010.pdf.
	 */
	private static final String BOOK = "/userfiles/ebook/pucha/2010/rkpc-2010.pdf";

	@Before
	public void grantStorageAndEmptyCache() {
		shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.WRITE_EXTERNAL_STORAGE);
		// An empty cache means the first opening must download instead of reusing a copy left
		// behind by an earlier test.
		FileUtils.delFolder(Constant.FILE_DOWN_CACHE);
	}

	/** The intent an e-book row (VhPcnj) builds. */
	private static Intent ebook(String path, String title) {
		// The path is appended straight to the host prefix, so it must begin with '/'; the title
		// goes into fileName, which the title bar shows.
		return new Intent(RuntimeEnvironment.getApplication(), X5WebActivity.class)
				.putExtra("fileUrl", "http://203.0.113.57:8080" + path).putExtra("fileName", title);
	}

	/** The first TextView under the view: the loading text, or the reader's page. */
	static TextView firstText(View view) {
		// Depth-first in child order; returns null when no TextView is reached, so callers
		// dereference only views known to hold text.
		if (view instanceof TextView) {
			return (TextView) view;
		}
		if (view instanceof ViewGroup) {
			for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
				TextView t = firstText(((ViewGroup) view).getChildAt(i));
				if (t != null) {
					return t;
				}
			}
		}
		return null;
	}

	/**
	 * Traces one full opening: 文档加载中..., then a progress text while fl_loading stays visible, then
	 * the reader. A second opening with a hand-written cache file must show that file and must not
	 * download over it.
	 */
	@Test
	public void downloadsWithProgressThenOpensTheCachedCopy() throws Exception {
		ActivityController<X5WebActivity> controller;
		synchronized (backend) {//the stand-in answers one request at a time: the download waits for this block
			controller = Robolectric.buildActivity(X5WebActivity.class, ebook(BOOK, "第六次人口普查资料")).setup();
		}
		final X5WebActivity activity = controller.get();
		assertEquals("第六次人口普查资料", ((TextView) activity.findViewById(R.id.titlebar_title)).getText().toString());
		final TextView loading = firstText(activity.fl_loading);
		assertEquals("文档加载中...", loading.getText().toString());
		// the main looper runs the download's callbacks one at a time: progress comes first
		long end = System.currentTimeMillis() + 15000;
		// Runs at most one queued main-looper task per pass and sleeps 10 ms so the download
		// thread can post. The 15 s deadline bounds the loop, and the assertion after it reports
		// the text actually seen.
		while (!loading.getText().toString().startsWith("已加载 ") && System.currentTimeMillis() < end) {
			shadowOf(Looper.getMainLooper()).runOneTask();
			Thread.sleep(10);
		}
		// Accepts a plain byte count such as 已加载 2048B and nothing else.
		assertTrue(loading.getText().toString(), loading.getText().toString().matches("已加载 \\d+B"));
		assertEquals(View.VISIBLE, activity.fl_loading.getVisibility());
		waitFor(new Callable<Boolean>() {
			@Override
			public Boolean call() {
				return activity.tbsView.getVisibility() == View.VISIBLE;
			}
		});
		File file = new File(Constant.FILE_DOWN_CACHE, "rkpc-2010.pdf");
		assertEquals(View.GONE, activity.fl_loading.getVisibility());
		// The page is the file name, a newline, then the contents, so the PDF header and the
		// (rkpc-2010) text prove that the downloaded bytes were shown.
		String page = firstText(activity.mTbsReaderView).getText().toString();
		assertTrue(page, page.startsWith("rkpc-2010.pdf\n") && page.contains("%PDF-1.4") && page.contains("(rkpc-2010)"));

		controller.pause().stop().destroy();
		assertTrue(file.exists());//leaving after the download keeps the file

		// a second opening shows the cached copy at once: no download overwrites it
		FileOutputStream out = new FileOutputStream(file);
		// Replaces the cached PDF with short UTF-8 text, so any later download would show up as
		// changed contents.
		out.write("本地副本".getBytes(StandardCharsets.UTF_8));
		out.close();
		X5WebActivity again = start(X5WebActivity.class, ebook(BOOK, "第六次人口普查资料"));
		assertEquals(View.VISIBLE, again.tbsView.getVisibility());
		assertTrue(firstText(again.mTbsReaderView).getText().toString().endsWith("\n\n本地副本"));
		// Gives any download the second opening might start time to finish and post, before
		// checking that the file still holds 本地副本.
		Thread.sleep(300);
		shadowOf(Looper.getMainLooper()).idle();
		assertEquals("本地副本", new String(Files.readAllBytes(file.toPath()), StandardCharsets.UTF_8));
	}

	@Test
	public void closingWithoutStoragePermissionLoadsNothing() {
		// With storage denied nothing may be written, so destroying the activity leaves no cache
		// file.
		shadowOf(RuntimeEnvironment.getApplication()).denyPermissions(Manifest.permission.WRITE_EXTERNAL_STORAGE);
		ActivityController<X5WebActivity> controller = Robolectric.buildActivity(X5WebActivity.class,
				ebook(BOOK, "第六次人口普查资料")).setup();
		controller.pause().stop().destroy();
		assertFalse(new File(Constant.FILE_DOWN_CACHE, "rkpc-2010.pdf").exists());
	}

	@Test
	public void leavingMidDownloadRemovesThePartialFile() throws Exception {
		// a banner of type 4 opens the year book without a name
		Intent banner = new Intent(RuntimeEnvironment.getApplication(), X5WebActivity.class)
				.putExtra("fileUrl", "http://203.0.113.10:8080/userfiles/ebook/nianjian/2019/tjnj-2019.pdf");
		ActivityController<X5WebActivity> controller;
		synchronized (backend) {
			controller = Robolectric.buildActivity(X5WebActivity.class, banner).setup();
		}
		// No fileName extra was given, so the title falls back to 文档查看.
		assertEquals("文档查看", ((TextView) controller.get().findViewById(R.id.titlebar_title)).getText().toString());
		final File file = new File(Constant.FILE_DOWN_CACHE, "tjnj-2019.pdf");
		long end = System.currentTimeMillis() + 15000;
		while (!file.exists() && System.currentTimeMillis() < end) {//the file is being written, no callback has run
			Thread.sleep(5);
		}
		assertTrue(file.exists());
		// The partial file must be gone as soon as the activity is destroyed, and still gone after
		// queued callbacks have run.
		controller.pause().stop().destroy();
		assertFalse(file.exists());
		Thread.sleep(300);
		shadowOf(Looper.getMainLooper()).idle();
		assertFalse(file.exists());
	}
}
