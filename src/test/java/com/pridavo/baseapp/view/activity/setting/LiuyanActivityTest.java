/*
 * Tests the message board screen. After login it lists rows newest first and refuses blank input
 * with a toast. Sending a message with spaces around it clears the box and reloads the list with
 * the new row on top. The rows helper is also used by the feedback test.
 */
package com.pridavo.baseapp.view.activity.setting;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import com.pridavo.baseapp.AppTest;
import com.pridavo.wjtjj.R;

import org.junit.Test;
import org.robolectric.shadows.ShadowToast;

import java.util.concurrent.Callable;

public class LiuyanActivityTest extends AppTest {

	/** Waits for the list to hold count rows and returns the shown rows as "name|content|time". */
	static String[] rows(LiuyanActivity activity, final int count) throws Exception {
		final RecyclerView list = (RecyclerView) activity.findViewById(R.id.recycler_view);
		waitFor(new Callable<Boolean>() {
			@Override
			public Boolean call() {
				// Waiting on the item count, not only on the adapter being set, lets the same
				// helper wait for a reload after a send.
				return list.getAdapter() != null && list.getAdapter().getItemCount() == count;
			}
		});
		// The list is measured and laid out at a fixed 720 by 2000 pixels so its layout manager
		// binds child views. findViewByPosition only finds rows that fit in that area.
		list.measure(View.MeasureSpec.makeMeasureSpec(720, View.MeasureSpec.EXACTLY),
				View.MeasureSpec.makeMeasureSpec(2000, View.MeasureSpec.EXACTLY));
		list.layout(0, 0, 720, 2000);
		String[] rows = new String[count];
		for (int i = 0; i < count; i++) {
			View row = list.getLayoutManager().findViewByPosition(i);
			rows[i] = ((TextView) row.findViewById(R.id.nameTv)).getText() + "|"
					+ ((TextView) row.findViewById(R.id.contentTv)).getText() + "|"
					+ ((TextView) row.findViewById(R.id.timeTv)).getText();
		}
		return rows;
	}

	@Test
	public void listsSendsAndReloadsMessages() throws Exception {
		login("13800000001", "123456");
		LiuyanActivity liuyan = start(LiuyanActivity.class, new Intent());
		String[] rows = rows(liuyan, 2);
		assertEquals("小张|年鉴什么时候更新？|2020-06-02 10:15:00", rows[0]);
		assertEquals("管理员|欢迎使用本应用，有问题请在此留言。|2020-06-01 09:00:00", rows[1]);

		type(liuyan, R.id.contentEt, "   ");
		click(liuyan, R.id.commitTv);
		assertEquals("请输入留言内容", ShadowToast.getTextOfLatestToast());

		type(liuyan, R.id.contentEt, " 请问季度数据何时发布？ ");
		click(liuyan, R.id.commitTv);
		waitForToast("提交成功");
		assertEquals("", ((TextView) liuyan.findViewById(R.id.contentEt)).getText().toString());
		rows = rows(liuyan, 3);
		// The new row's time comes from the send, so only its prefix is checked, and the spaces
		// typed around the content are gone. The row itself is the failure message.
		assertTrue(rows[0], rows[0].startsWith("小张|请问季度数据何时发布？|20"));
		assertEquals("管理员|欢迎使用本应用，有问题请在此留言。|2020-06-01 09:00:00", rows[2]);
	}
}
