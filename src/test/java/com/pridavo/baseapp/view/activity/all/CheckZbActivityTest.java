/*
 * Tests CheckZbActivity, the indicator picker, reading its checkbox states as one 0 or 1 per row,
 * e.g. "11000" when the first two of five are chosen. open starts the screen and waits until the
 * rows show the server's states. tap clicks a row's checkbox or the whole row, then advances the
 * main looper 500 ms. Confirming must finish the screen with 操作成功, and a fresh opening then shows
 * the saved states. Select-all must follow the rows, and cancel must restore the server's states
 * and close its progress dialog without leaving.
 */
package com.pridavo.baseapp.view.activity.all;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.ProgressDialog;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.TextView;

import com.pridavo.baseapp.AppTest;
import com.pridavo.wjtjj.R;

import org.junit.Test;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.time.Duration;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.concurrent.Callable;

public class CheckZbActivityTest extends AppTest {

	@Test
	public void okSendsTheChosenIdsAndCloses() throws Exception {
		login("13800000001", "123456");
		CheckZbActivity check = open("11000");
		assertEquals(Arrays.asList("地区生产总值", "规模以上工业总产值", "社会消费品零售总额", "一般公共预算收入", "常住人口"),
				texts(check, R.id.tv_zb_name));
		assertEquals(Arrays.asList("季报", "月报", "月报", "月报", "年报"), texts(check, R.id.tv_zb_cycle));
		// 只留 3 和 5
		tap(check, R.id.cb_zb, 0);
		tap(check, R.id.ll_cons, 1);
		tap(check, R.id.cb_zb, 2);
		tap(check, R.id.ll_cons, 4);
		assertEquals("00101", boxes(check));
		ok(check);
		// 再进来是服务器上的新选择; 全部取消后发 ""
		check = open("00101");
		// From 00101 the first select-all click checks all five and the second clears them.
		check.findViewById(R.id.cb_zb_all).performClick();
		check.findViewById(R.id.cb_zb_all).performClick();
		settle();
		assertEquals("00000", boxes(check));
		ok(check);
		// Waiting for 00000 shows that the empty choice was saved.
		open("00000");
	}

	@Test
	public void selectAllFollowsTheRowsAndSetsThemAll() throws Exception {
		login("13800000001", "123456");
		CheckZbActivity check = open("11000");
		CheckBox all = (CheckBox) check.findViewById(R.id.cb_zb_all);
		assertEquals(false, all.isChecked());
		// 11000 plus rows 2, 3 and 4 gives 11111, which checks select-all; clearing row 0 gives
		// 01111, which unchecks it.
		tap(check, R.id.cb_zb, 2);
		tap(check, R.id.ll_cons, 3);
		assertEquals(false, all.isChecked());
		tap(check, R.id.cb_zb, 4);
		assertEquals("11111", boxes(check));
		assertEquals(true, all.isChecked());
		tap(check, R.id.ll_cons, 0);
		assertEquals(false, all.isChecked());
		all.performClick();
		settle();
		assertEquals("11111", boxes(check));
		all.performClick();
		settle();
		assertEquals("00000", boxes(check));
	}

	@Test
	public void cancelDropsTheChangesByReloading() throws Exception {
		login("13800000001", "123456");
		final CheckZbActivity check = open("11000");
		tap(check, R.id.cb_zb, 1);
		tap(check, R.id.ll_cons, 3);
		assertEquals("10010", boxes(check));
		click(check, R.id.ll_cancel);
		// Cancel reloads from the server, so the boxes go back to 11000 once the rows settle.
		waitFor(new Callable<Boolean>() {
			@Override
			public Boolean call() {
				settle();
				return boxes(check).equals("11000");
			}
		});
		// 取消时的等待框在重新加载后关掉
		assertTrue(ShadowDialog.getLatestDialog() instanceof ProgressDialog);
		assertEquals(false, ShadowDialog.getLatestDialog().isShowing());
		// Cancel reloads but leaves the screen open.
		assertEquals(false, check.isFinishing());
	}

	/** 打开指标选择(自选页右上角), 等行按服务器的勾选状态出来 */
	private static CheckZbActivity open(final String states) throws Exception {
		final CheckZbActivity check = start(CheckZbActivity.class, new Intent());
		waitFor(new Callable<Boolean>() {
			@Override
			public Boolean call() {
				return boxes(check).equals(states);
			}
		});
		assertEquals("选择指标", ((TextView) check.findViewById(R.id.titlebar_title)).getText().toString());
		return check;
	}

	private static void ok(final CheckZbActivity check) throws Exception {
		click(check, R.id.ll_ok);
		// Settles on each poll so the close, which waits on the save, can run; the toast check
		// follows.
		waitFor(new Callable<Boolean>() {
			@Override
			public Boolean call() {
				settle();
				return check.isFinishing();
			}
		});
		assertTrue(ShadowToast.showedToast("操作成功"));
	}

	private static void tap(CheckZbActivity check, int id, int row) {
		views(check, id).get(row).performClick();
		settle();
	}

	/** 让行的刷新动画走完 */
	private static void settle() {
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(500));
	}

	private static String boxes(CheckZbActivity check) {
		StringBuilder sb = new StringBuilder();
		// One character per cb_zb, in the pre-order order that views returns.
		for (View v : views(check, R.id.cb_zb)) {
			sb.append(((CheckBox) v).isChecked() ? "1" : "0");
		}
		return sb.toString();
	}

	private static List<String> texts(CheckZbActivity check, int id) {
		List<String> out = new ArrayList<>();
		for (View v : views(check, id)) {
			out.add(((TextView) v).getText().toString());
		}
		return out;
	}

	private static List<View> views(CheckZbActivity check, int id) {
		return views(check.getWindow().getDecorView(), id, new ArrayList<View>());
	}

	private static List<View> views(View root, int id, List<View> out) {
		// Unlike the AllActivityTest helper, there is no id 0 wildcard: only views with exactly
		// this id are collected.
		if (root.getId() == id) {
			out.add(root);
		}
		if (root instanceof ViewGroup) {
			for (int i = 0; i < ((ViewGroup) root).getChildCount(); i++) {
				views(((ViewGroup) root).getChildAt(i), id, out);
			}
		}
		return out;
	}
}
