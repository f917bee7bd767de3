/*
 * Tests the start screen. On the first start a notice dialog appears. Agreeing opens the login
 * page about 1.5 seconds later and finishes the start screen, and once agreed the notice is not
 * shown again. Each agreement link in the notice opens a dialog with a bundled page. Disagreeing
 * closes the notice and finishes without starting anything.
 */
package com.pridavo.baseapp.view.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Intent;
import android.os.Looper;
import android.text.Spanned;
import android.text.style.ClickableSpan;
import android.webkit.WebView;
import android.widget.TextView;

import com.pridavo.baseapp.AppTest;
import com.pridavo.baseapp.view.activity.login.LoginActivity;
import com.pridavo.wjtjj.R;

import org.junit.Test;
import org.robolectric.shadows.ShadowDialog;

import java.time.Duration;

public class StartAnimationTest extends AppTest {

	@Test
	public void firstStartShowsNoticeAndAgreeOpensLogin() {
		StartAnimation start = start(StartAnimation.class, new Intent(Intent.ACTION_MAIN));
		// The version label is shown as "v " plus the version name.
		assertEquals("v 1.0", ((TextView) start.findViewById(R.id.tv_version)).getText().toString());
		Dialog notice = ShadowDialog.getLatestDialog();
		assertNotNull(notice);
		assertTrue(notice.isShowing());
		// Agreeing starts the delay to the login page.
		notice.findViewById(R.id.okTv).performClick();
		// At 1400 ms nothing has started yet; 100 ms more reaches 1500 ms, and then the login page
		// is started.
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(1400));
		assertNull(shadowOf(start).getNextStartedActivity());
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
		assertEquals(LoginActivity.class.getName(),
				shadowOf(start).getNextStartedActivity().getComponent().getClassName());
		// The start screen finishes itself after starting the login page.
		assertTrue(start.isFinishing());

		// 已同意：再次启动不再弹出须知，1.5 秒后进入登录页
		int dialogs = ShadowDialog.getShownDialogs().size();
		// The agreement is kept within the same app, so this second start adds no dialog and the
		// count stays the same.
		StartAnimation again = start(StartAnimation.class, new Intent(Intent.ACTION_MAIN));
		assertEquals(dialogs, ShadowDialog.getShownDialogs().size());
		// Without the notice, the same 1.5-second delay runs straight from launch.
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(1500));
		assertEquals(LoginActivity.class.getName(),
				shadowOf(again).getNextStartedActivity().getComponent().getClassName());
	}

	@Test
	public void noticeLinksShowAgreementsAndDisagreeCloses() throws Exception {
		StartAnimation start = start(StartAnimation.class, new Intent(Intent.ACTION_MAIN));
		Dialog notice = ShadowDialog.getLatestDialog();
		TextView content = (TextView) notice.findViewById(R.id.contentTv);
		Spanned text = (Spanned) content.getText();
		ClickableSpan[] links = text.getSpans(0, text.length(), ClickableSpan.class);
		// Two clickable spans are expected, in the order of the titles below.
		assertEquals(2, links.length);
		String[] titles = {"《统计监测用户协议》", "《统计监测隐私政策》"};
		String[] pages = {"user.htm", "yinsi.htm"};
		for (int i = 0; i < 2; i++) {
			assertEquals(titles[i], text.subSequence(text.getSpanStart(links[i]), text.getSpanEnd(links[i])).toString());
			// Each link opens a new dialog whose WebView loads a page from the app's assets.
			links[i].onClick(content);
			Dialog page = ShadowDialog.getLatestDialog();
			assertTrue(page.isShowing());
			String url = shadowOf((WebView) page.findViewById(R.id.webView)).getLastLoadedUrl();
			assertTrue(url, url.endsWith("/android_asset/" + pages[i]));
			// Fails with an exception if the asset file is not bundled, so the URL must point at a
			// real page.
			start.getAssets().open(pages[i]).close();
			// Closing the page dialog leaves the notice showing.
			page.findViewById(R.id.okTv).performClick();
			assertFalse(page.isShowing());
			assertTrue(notice.isShowing());
		}

		// Disagreeing closes the notice and finishes the screen; after the full 1.5 seconds, no
		// activity has been started.
		notice.findViewById(R.id.noTv).performClick();
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(1500));
		assertFalse(notice.isShowing());
		assertTrue(start.isFinishing());
		assertNull(shadowOf(start).getNextStartedActivity());
	}
}
