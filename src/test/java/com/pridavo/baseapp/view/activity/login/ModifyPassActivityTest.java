/*
 * Tests changing the password from the settings screen. After login, a correct change stores the
 * new password under a new session id, and the new password then logs in. Each form check toasts
 * in turn, and a wrong old password leaves the stored one as it was.
 */
package com.pridavo.baseapp.view.activity.login;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertTrue;

import android.content.Intent;

import com.pridavo.baseapp.AppTest;
import com.pridavo.baseapp.app.App;
import com.pridavo.baseapp.model.User;
import com.pridavo.baseapp.view.activity.setting.SettingActivity;
import com.pridavo.wjtjj.R;

import org.junit.Test;
import org.robolectric.shadows.ShadowToast;

public class ModifyPassActivityTest extends AppTest {

	@Test
	public void changeLogsInAgainWithNewPassword() throws Exception {
		login("13800000001", "123456");
		String oldSession = App.getInstance().getDB().getUser().getSessionid();
		ModifyPassActivity modify = open();
		change(modify, "123456", "zhang2020", "zhang2020");
		waitForToast("修改成功");
		assertTrue(modify.isFinishing());
		User user = App.getInstance().getDB().getUser();
		assertEquals("13800000001", user.getLoginName());
		assertEquals("zhang2020", user.getPass());
		// A successful change yields a new session, so the stored id must differ from the one
		// captured before.
		assertNotEquals(oldSession, user.getSessionid());

		login("13800000001", "zhang2020");
	}

	@Test
	public void checksAndWrongOldPassword() throws Exception {
		login("13800000001", "123456");
		ModifyPassActivity modify = open();
		// Rows hold the old password, the new one, its repeat and the expected toast; all run on
		// one screen, and the toast is read right after the click.
		String[][] cases = {
				{"", "abcdef", "abcdef", "原密码不能为空"},
				{"123456", "", "", "请输入确认密码"},
				{"123456", "abc", "abc", "请输入6-20位数字或字母"},
				{"123456", "abcdef", "abcdeg", "密码不一致"},
		};
		for (String[] c : cases) {
			change(modify, c[0], c[1], c[2]);
			assertEquals(c[3], ShadowToast.getTextOfLatestToast());
		}
		// Every new-password check passes here, so the only failure left is the old password,
		// which backend rejects.
		change(modify, "654321", "abcdef", "abcdef");
		waitForToast("原密码错误");
		assertEquals("123456", App.getInstance().getDB().getUser().getPass());
	}

	/**
	 * Reaches the screen through the settings entry, as a user does, and returns the activity that
	 * tap started.
	 */
	private static ModifyPassActivity open() {
		SettingActivity setting = start(SettingActivity.class, new Intent());
		click(setting, R.id.ll_setting_mine_pass);
		return next(setting, ModifyPassActivity.class);
	}

	/**
	 * Fills the three fields and taps confirm without waiting, so callers wait for or read the
	 * toast themselves.
	 */
	private static void change(ModifyPassActivity modify, String old, String pass, String again) {
		type(modify, R.id.edt_old_pass, old);
		type(modify, R.id.edt_new_pass, pass);
		type(modify, R.id.edt_new_pass_again, again);
		click(modify, R.id.btn_ok);
	}
}
