/*
 * Tests what the network layer does when the backend no longer knows the session. With stored
 * credentials it logs in again and repeats the request. If the local user is gone, or the new
 * login is refused, it shows a toast asking to log in again.
 */
package com.pridavo.baseapp.net;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;

import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.widget.EditText;

import com.pridavo.baseapp.AppTest;
import com.pridavo.baseapp.app.App;
import com.pridavo.baseapp.model.User;
import com.pridavo.baseapp.view.activity.setting.LiuyanActivity;
import com.pridavo.wjtjj.R;

import org.junit.Test;

import java.util.concurrent.Callable;

public class NetworkTest extends AppTest {

	@Test
	public void lostSessionLogsInAgainAndRepeatsRequest() throws Exception {
		login("13800000001", "123456");
		String oldSession = App.getInstance().getDB().getUser().getSessionid();
		// Calling reset after login means the next request carries a session the backend rejects.
		backend.reset();// 后台忘记了全部会话

		LiuyanActivity liuyan = openMessages();
		// Two messages arrive only if the rejected request was repeated after the automatic login.
		assertEquals(2, ((RecyclerView) liuyan.findViewById(R.id.recycler_view)).getAdapter().getItemCount());
		User user = App.getInstance().getDB().getUser();
		assertEquals("123456", user.getPass());
		// The new login stores a fresh session together with the same password.
		assertNotEquals(oldSession, user.getSessionid());
	}

	@Test
	public void lostSessionWithoutStoredUserAsksToLogInAgain() throws Exception {
		login("13800000001", "123456");
		LiuyanActivity liuyan = openMessages();
		backend.reset();
		((EditText) liuyan.findViewById(R.id.contentEt)).setText("请问年鉴何时发布？");
		// 留言发出后、应答到达前本机用户被删除：后台替身应答时持有自身的锁，这里先占住它
		synchronized (backend) {
			// This thread holds the backend's lock, so the reply waits; the user is deleted before
			// it arrives, and the automatic login finds no stored credentials.
			liuyan.findViewById(R.id.commitTv).performClick();
			App.getInstance().getDB().delelteUser();
		}
		waitForToast("请重新登录");
	}

	@Test
	public void reLoginRefusedByTheServerAsksToLogInAgain() throws Exception {
		login("13800000001", "123456");
		backend.reset();
		// The login call then fails with no body to read, and that must still end in the toast.
		backend.loginDown = true;// 重新登录得到 503，没有应答体
		start(LiuyanActivity.class, new Intent());
		waitForToast("请重新登录");
	}

	/** 打开留言页，等留言列表到达 */
	private static LiuyanActivity openMessages() throws Exception {
		final LiuyanActivity liuyan = start(LiuyanActivity.class, new Intent());
		// The adapter is set only once the message list has arrived, which makes it the wait
		// signal.
		waitFor(new Callable<Boolean>() {
			@Override
			public Boolean call() {
				return ((RecyclerView) liuyan.findViewById(R.id.recycler_view)).getAdapter() != null;
			}
		});
		return liuyan;
	}
}
