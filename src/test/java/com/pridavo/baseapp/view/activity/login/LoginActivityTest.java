/*
 * Checks the login screen. Good credentials store the user in the app database, open HomeActivity
 * and are filled back in the next time the screen opens. Each input rule shows its own toast, a
 * wrong password leaves no user, and a newer version set on backend brings up an update dialog
 * when the screen starts.
 */
package com.pridavo.baseapp.view.activity.login;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.Intent;
import android.widget.TextView;

import com.pridavo.baseapp.AppTest;
import com.pridavo.baseapp.app.App;
import com.pridavo.baseapp.model.User;
import com.pridavo.baseapp.view.activity.home.HomeActivity;
import com.pridavo.wjtjj.R;

import org.junit.Test;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowToast;

import java.util.concurrent.Callable;

public class LoginActivityTest extends AppTest {

	@Test
	public void goodCredentialsKeepUserAndOpenHome() throws Exception {
		LoginActivity login = start(LoginActivity.class, new Intent());
		type(login, R.id.login_name, "13800000002");
		type(login, R.id.login_pass, "123456");
		click(login, R.id.btn_login);
		waitForToast("登录成功");
		assertEquals(HomeActivity.class.getName(),
				shadowOf(login).getNextStartedActivity().getComponent().getClassName());
		User user = App.getInstance().getDB().getUser();
		assertEquals("13800000002", user.getLoginName());
		assertEquals("老李", user.getNickName());
		assertEquals("123456", user.getPass());
		assertNotNull(user.getSessionid());

		// 下次打开登录页回填账号和密码
		LoginActivity again = start(LoginActivity.class, new Intent());
		assertEquals("13800000002", text(again, R.id.login_name));
		assertEquals("123456", text(again, R.id.login_pass));
	}

	@Test
	public void eachCheckToastsAndWrongPasswordFails() throws Exception {
		LoginActivity login = start(LoginActivity.class, new Intent());
		// Each row holds phone, password and expected toast, and the rows run in order on one
		// screen. Each toast is read straight after the click with no wait, so these checks must
		// toast at once. The number starting 12 has 11 digits yet fails the number rule, a lone
		// space counts as empty, and 5 or 21 characters fall outside 6 to 20.
		String[][] cases = {
				{"", "123456", "请输入手机号"},
				{"12800000001", "123456", "请输入正确的11位手机号"},
				{"13800000001", " ", "密码不能为空"},
				{"13800000001", "12345", "密码长度为6-20位"},
				{"13800000001", "123456789012345678901", "密码长度为6-20位"},
		};
		for (String[] c : cases) {
			type(login, R.id.login_name, c[0]);
			type(login, R.id.login_pass, c[1]);
			click(login, R.id.btn_login);
			assertEquals(c[2], ShadowToast.getTextOfLatestToast());
		}

		// Only the password is retyped, so the phone still holds the valid number from the last
		// row and the request reaches backend with a wrong password.
		type(login, R.id.login_pass, "654321");
		click(login, R.id.btn_login);
		waitForToast("登录失败");
		assertFalse(login.isFinishing());
		assertNull(App.getInstance().getDB().getUser());
	}

	@Test
	public void updateCheckOffersNewerVersion() throws Exception {
		backend.setVersion(2, "1.1", "修复已知问题");
		start(LoginActivity.class, new Intent());
		// The update check answers after start, so the test polls until an AlertDialog exists
		// before reading its title and message.
		waitFor(new Callable<Boolean>() {
			@Override
			public Boolean call() {
				return ShadowAlertDialog.getLatestAlertDialog() != null;
			}
		});
		AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
		assertEquals("版本更新", shadowOf(dialog).getTitle().toString());
		assertEquals("修复已知问题", shadowOf(dialog).getMessage().toString());
	}

	/**
	 * Casts to TextView, which also covers the EditText fields read here.
	 */
	private static String text(LoginActivity activity, int id) {
		return ((TextView) activity.findViewById(id)).getText().toString();
	}
}
