/*
 * Covers registration. Sending a code starts a countdown shown on the button, a wrong code is
 * refused, and the right one registers the number so it can log in. The send checks reject an
 * empty, short or already registered number without any SMS reaching backend. The agreement link
 * opens and closes its screen, and the back-to-login link closes registration.
 */
package com.pridavo.baseapp.view.activity.login;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.webkit.WebView;
import android.widget.TextView;

import com.pridavo.baseapp.AppTest;
import com.pridavo.baseapp.app.App;
import com.pridavo.baseapp.view.activity.XieYiActivity;
import com.pridavo.wjtjj.R;

import org.junit.Test;
import org.robolectric.shadows.ShadowToast;

import java.time.Duration;

public class RegisterActivityTest extends AppTest {

	@Test
	public void registerWithSmsCodeThenLogIn() throws Exception {
		RegisterActivity reg = start(RegisterActivity.class, new Intent());
		type(reg, R.id.edt_phone_num, "13912345678");
		click(reg, R.id.btn_send_code);
		waitForToast("获取验证码成功");
		String code = backend.lastSms("13912345678");
		assertNotNull(code);
		// Right after the send the button shows 30s; after one second of main-looper time it shows
		// 29s, so the countdown ticks on the main looper.
		assertEquals("30s后重新获取", text(reg, R.id.btn_send_code));
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
		assertEquals("29s后重新获取", text(reg, R.id.btn_send_code));

		type(reg, R.id.login_pass, "reg2020");
		// Appending a digit gives a code that cannot match, so registration fails on the code
		// alone while phone and password stay valid.
		type(reg, R.id.edt_yz_code, code + "0");
		click(reg, R.id.btn_register);
		waitForToast("验证码错误");

		type(reg, R.id.edt_yz_code, code);
		click(reg, R.id.btn_register);
		waitForToast("注册成功，请登录!");
		assertTrue(reg.isFinishing());
		assertEquals(LoginActivity.class.getName(),
				shadowOf(reg).getNextStartedActivity().getComponent().getClassName());

		login("13912345678", "reg2020");
		assertEquals("13912345678", App.getInstance().getDB().getUser().getLoginName());
	}

	@Test
	public void sendCodeChecksAndCountdownEnds() throws Exception {
		RegisterActivity reg = start(RegisterActivity.class, new Intent());
		click(reg, R.id.btn_send_code);
		assertEquals("请输入手机号", ShadowToast.getTextOfLatestToast());
		type(reg, R.id.edt_phone_num, "1391234567");
		click(reg, R.id.btn_send_code);
		assertEquals("请输入正确的11位手机号", ShadowToast.getTextOfLatestToast());

		type(reg, R.id.edt_phone_num, "13800000001");
		click(reg, R.id.btn_send_code);
		waitForToast("该手机号已注册");
		// After 30 seconds the button is back to its default label, and an empty smsLog shows none
		// of the three attempts sent a code.
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(30));
		assertEquals("获取验证码", text(reg, R.id.btn_send_code));
		assertEquals(0, backend.smsLog.size());
	}

	@Test
	public void agreementLinkAndBackToLogin() {
		RegisterActivity reg = start(RegisterActivity.class, new Intent());
		click(reg, R.id.tv_xy);
		XieYiActivity xieyi = next(reg, XieYiActivity.class);
		assertEquals("统计监测用户协议", text(xieyi, R.id.titlebar_title));
		// The agreement page is read back from the WebView shadow's last loaded address, which
		// points into the app assets.
		assertEquals("file:///android_asset/xieyi.html",
				shadowOf((WebView) xieyi.findViewById(R.id.webView)).getLastLoadedUrl());
		click(xieyi, R.id.titlebar_licon);
		assertTrue(xieyi.isFinishing());

		click(reg, R.id.tv_go_login);
		assertTrue(reg.isFinishing());
		assertEquals(LoginActivity.class.getName(),
				shadowOf(reg).getNextStartedActivity().getComponent().getClassName());
	}

	private static String text(Activity activity, int id) {
		return ((TextView) activity.findViewById(id)).getText().toString();
	}
}
