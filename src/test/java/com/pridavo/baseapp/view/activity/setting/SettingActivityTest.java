/*
 * Exercises the settings screen. It covers the version and cache labels, and clearing the download
 * folder and Fresco's disk cache through a confirm dialog. It also covers an update check that
 * goes from no update to a downloaded package, the about page, and two protocol links that open
 * web dialogs. Logging out closes open screens, forgets the user and opens an empty login screen.
 * The helpers grant storage access, read labels and press dialog buttons.
 */
package com.pridavo.baseapp.view.activity.setting;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.AlertDialog;
import android.app.Dialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;
import android.os.Looper;
import android.text.Spanned;
import android.text.style.ClickableSpan;
import android.webkit.WebView;
import android.widget.EditText;
import android.widget.TextView;

import com.facebook.datasource.DataSource;
import com.facebook.drawee.backends.pipeline.Fresco;
import com.facebook.imagepipeline.request.ImageRequest;
import com.pridavo.baseapp.AppTest;
import com.pridavo.baseapp.Constant;
import com.pridavo.baseapp.app.App;
import com.pridavo.baseapp.utils.FileUtils;
import com.pridavo.baseapp.view.activity.login.LoginActivity;
import com.pridavo.wjtjj.R;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.io.FileOutputStream;
import java.util.concurrent.Callable;
import java.util.zip.ZipFile;

public class SettingActivityTest extends AppTest {

	/**
	 * Without these grants the cache label reads 0M, as the permission test shows.
	 */
	private static void grantStorage() {
		shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.READ_EXTERNAL_STORAGE,
				Manifest.permission.WRITE_EXTERNAL_STORAGE);
	}

	private static String label(SettingActivity settings, int id) {
		return ((TextView) settings.findViewById(id)).getText().toString();
	}

	/**
	 * Presses a button on the latest AlertDialog, then idles the main looper so work the click
	 * posts, such as a toast or a finish, runs before the caller asserts.
	 */
	private static void answer(int button) {
		ShadowAlertDialog.getLatestAlertDialog().getButton(button).performClick();
		shadowOf(Looper.getMainLooper()).idle();
	}

	@Test
	public void showsVersionAndCacheSizeAndClearsTheCache() throws Exception {
		login("13800000001", "123456");
		grantStorage();
		// a downloaded document of 1.5 MB and a picture in Fresco's disk cache
		FileUtils.delFolder(Constant.FILE_DOWN_CACHE);
		new File(Constant.FILE_DOWN_CACHE).mkdirs();
		FileOutputStream out = new FileOutputStream(new File(Constant.FILE_DOWN_CACHE, "tjnj-2019.pdf"));
		// 1536 times 1024 bytes is 1.5 times 1024 times 1024, which the cache label must show as
		// 1.50M.
		out.write(new byte[1536 * 1024]);
		out.close();
		// prefetchToDiskCache puts a banner picture in Fresco's main disk cache. The wait polls
		// the returned DataSource until it finishes, and hasFailed must be false so that cache
		// holds data.
		final DataSource<Void> picture = Fresco.getImagePipeline().prefetchToDiskCache(
				ImageRequest.fromUri(Uri.parse("http://203.0.113.57:8080/userfiles/banner/4.png")), null);
		waitFor(new Callable<Boolean>() {
			@Override
			public Boolean call() {
				return picture.isFinished();
			}
		});
		assertFalse(picture.hasFailed());

		SettingActivity settings = start(SettingActivity.class, new Intent());
		assertEquals("V1.0", label(settings, R.id.tv_version));
		assertEquals("1.50M", label(settings, R.id.tv_cache));
		assertTrue(Fresco.getImagePipelineFactory().getMainFileCache().getSize() > 0);

		click(settings, R.id.ll_clear_cache);
		assertEquals("亲,确定清除缓存么?", shadowOf(ShadowAlertDialog.getLatestAlertDialog()).getMessage().toString());
		// The negative button cancels, so the download folder must still exist.
		answer(DialogInterface.BUTTON_NEGATIVE);
		assertTrue(new File(Constant.FILE_DOWN_CACHE).exists());
		click(settings, R.id.ll_clear_cache);
		answer(DialogInterface.BUTTON_POSITIVE);
		assertEquals("清除成功", ShadowToast.getTextOfLatestToast());
		assertFalse(new File(Constant.FILE_DOWN_CACHE).exists());
		assertEquals(0, Fresco.getImagePipelineFactory().getMainFileCache().getSize());
		// Once cleared, the label reads 0.00M with two decimals, unlike the 0M shown without
		// storage permission.
		assertEquals("0.00M", label(settings, R.id.tv_cache));
	}

	@Test
	public void withoutStoragePermissionTheCacheReadsZero() throws Exception {
		login("13800000001", "123456");
		SettingActivity settings = start(SettingActivity.class, new Intent());
		// This test grants no storage permission, so the label reads 0M.
		assertEquals("0M", label(settings, R.id.tv_cache));
	}

	@Test
	public void checksForUpdates() throws Exception {
		login("13800000002", "123456");
		final SettingActivity settings = start(SettingActivity.class, new Intent());
		click(settings, R.id.ll_setting_update);
		waitForToast("当前已是最新版本");

		// With backend reporting a newer version, the same tap brings up the update dialog instead
		// of the up-to-date toast.
		backend.setVersion(2, "1.1", "修复若干问题");
		click(settings, R.id.ll_setting_update);
		waitFor(new Callable<Boolean>() {
			@Override
			public Boolean call() {
				AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
				return dialog != null && dialog.isShowing();
			}
		});
		AlertDialog update = ShadowAlertDialog.getLatestAlertDialog();
		assertEquals("版本更新", shadowOf(update).getTitle().toString());
		assertEquals("修复若干问题", shadowOf(update).getMessage().toString());
		// In this dialog the negative button starts the download, as the wait for the package file
		// shows.
		answer(DialogInterface.BUTTON_NEGATIVE);
		final File apk = new File(settings.getCacheDir(), "app-1.1.apk");
		// The package counts as complete only once it opens as a zip with a version.txt entry; an
		// IOException while the file is still being written counts as not ready.
		waitFor(new Callable<Boolean>() {
			@Override
			public Boolean call() throws Exception {
				if (!apk.exists()) {
					return false;
				}
				try (ZipFile zip = new ZipFile(apk)) {
					return zip.getEntry("version.txt") != null;
				} catch (java.io.IOException stillWriting) {
					return false;
				}
			}
		});
	}

	@Test
	public void opensAboutAndTheProtocols() throws Exception {
		login("13800000001", "123456");
		SettingActivity settings = start(SettingActivity.class, new Intent());
		click(settings, R.id.ll_setting_about_user);
		AboutActivity about = next(settings, AboutActivity.class);
		assertEquals("关于我们", ((TextView) about.findViewById(R.id.titlebar_title)).getText().toString());
		click(about, R.id.titlebar_licon);
		assertTrue(about.isFinishing());

		TextView links = (TextView) settings.findViewById(R.id.userprotocolTv);
		Spanned text = (Spanned) links.getText();
		// Both links share one TextView: the span at offset 0 opens the user agreement page and
		// the span at offset 11 opens the privacy page.
		String[] pages = {"user.htm", "yinsi.htm"};
		int[] starts = {0, 11};
		for (int i = 0; i < 2; i++) {
			// Exactly one ClickableSpan must cover the first character at each offset; its text is
			// checked, then it is clicked directly on the TextView.
			ClickableSpan[] spans = text.getSpans(starts[i], starts[i] + 1, ClickableSpan.class);
			assertEquals(1, spans.length);
			assertEquals(i == 0 ? "统计监测用户协议" : "统计监测隐私政策",
					text.subSequence(text.getSpanStart(spans[0]), text.getSpanEnd(spans[0])).toString());
			spans[0].onClick(links);
			Dialog dialog = ShadowDialog.getLatestDialog();
			assertTrue(dialog.isShowing());
			WebView web = (WebView) dialog.findViewById(R.id.webView);
			// Each page loads from the app assets, and the confirm view must dismiss the dialog.
			assertEquals("file:////android_asset/" + pages[i], shadowOf(web).getLastLoadedUrl());
			dialog.findViewById(R.id.okTv).performClick();
			assertFalse(dialog.isShowing());
		}
	}

	@Test
	public void logsOutToAnEmptyLoginScreen() throws Exception {
		login("13800000001", "123456");
		SettingActivity settings = start(SettingActivity.class, new Intent());
		click(settings, R.id.tv_login_out);
		// Cancelling the logout prompt keeps the screen open and the user stored.
		answer(DialogInterface.BUTTON_NEGATIVE);
		assertFalse(settings.isFinishing());
		assertTrue(App.getInstance().getDB().getUser() != null);

		// AboutActivity is opened first so the test can check that logout also finishes screens
		// other than settings.
		click(settings, R.id.ll_setting_about_user);
		AboutActivity about = next(settings, AboutActivity.class);
		click(settings, R.id.tv_login_out);
		assertEquals("亲,确定要退出么?", shadowOf(ShadowAlertDialog.getLatestAlertDialog()).getMessage().toString());
		answer(DialogInterface.BUTTON_POSITIVE);
		assertTrue(settings.isFinishing());
		assertTrue(about.isFinishing());
		assertNull(App.getInstance().getDB().getUser());
		LoginActivity login = next(settings, LoginActivity.class);
		// The new login screen has empty fields, unlike the refill after a normal login.
		assertEquals("", ((EditText) login.findViewById(R.id.login_name)).getText().toString());
		assertEquals("", ((EditText) login.findViewById(R.id.login_pass)).getText().toString());
	}
}
