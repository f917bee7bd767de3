/*
 * Drives password reset end to end under Robolectric. The user goes from the login screen's forgot
 * link to the reset screen, where an unregistered number is refused and a registered one gets a
 * code through backend. The reset is then confirmed by a failed login with the old password and a
 * successful one with the new.
 */
package com.pridavo.baseapp.view.activity.login;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;

import com.pridavo.baseapp.AppTest;
import com.pridavo.baseapp.app.App;
import com.pridavo.wjtjj.R;

import org.junit.Test;

import java.time.Duration;

public class FindPassActivityTest extends AppTest {

	@Test
	public void resetWithSmsCodeThenNewPasswordLogsIn() throws Exception {
		LoginActivity login = start(LoginActivity.class, new Intent());
		click(login, R.id.tv_forget_pass);
		FindPassActivity find = next(login, FindPassActivity.class);

		type(find, R.id.edt_phone_num, "13900000009");
		click(find, R.id.btn_send_code);
		waitForToast("该手机号未注册");
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(30));// 倒计时结束才能再次获取

		type(find, R.id.edt_phone_num, "13800000003");
		click(find, R.id.btn_send_code);
		waitForToast("获取验证码成功");
		// The code typed is whatever backend.lastSms gives for the registered number; waiting for
		// the success toast first ensures the send has completed.
		type(find, R.id.edt_yz_code, backend.lastSms("13800000003"));
		type(find, R.id.login_pass, "wang888");
		click(find, R.id.btn_reset_pass);
		waitForToast("重置成功，请登录!");
		assertTrue(find.isFinishing());
		assertEquals(LoginActivity.class.getName(),
				shadowOf(find).getNextStartedActivity().getComponent().getClassName());

		// A fresh LoginActivity is started here, and the old password must now fail and leave no
		// stored user.
		LoginActivity old = start(LoginActivity.class, new Intent());
		type(old, R.id.login_name, "13800000003");
		type(old, R.id.login_pass, "123456");
		click(old, R.id.btn_login);
		waitForToast("登录失败");
		assertNull(App.getInstance().getDB().getUser());

		login("13800000003", "wang888");
		assertEquals("wang888", App.getInstance().getDB().getUser().getPass());
	}
}
