/*
 * Checks the AllActivity table, opened from the home grid in two modes: 全部 lists every indicator
 * and 自选 lists the user's chosen ones. Helpers walk the decor view tree by id, collect the shown
 * texts, and wait until excel_panel is visible with the expected row count before asserting. Taps
 * on a cell or on the id column must start AllDetails2Activity with that row's Cell. Choosing in
 * CheckZbActivity must make the 自选 table show the new row, and a user with nothing chosen gets the
 * empty view with a retry text.
 */
package com.pridavo.baseapp.view.activity.all;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.support.v4.content.ContextCompat;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.pridavo.baseapp.AppTest;
import com.pridavo.baseapp.model.allzb.Cell;
import com.pridavo.baseapp.view.activity.home.HomeActivity;
import com.pridavo.wjtjj.R;

import org.junit.Test;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.concurrent.Callable;

public class AllActivityTest extends AppTest {

	@Test
	public void allShowsEveryIndicatorAndATapOpensIt() throws Exception {
		login("13800000001", "123456");
		AllActivity all = fromHome("全部");
		waitForTable(all, 5);
		assertEquals("全部", ((TextView) all.findViewById(R.id.titlebar_title)).getText().toString());
		assertEquals(Arrays.asList("本月", "累计", "增减%", "单位", "拼音简称"), texts(all, R.id.data_label));
		assertEquals(Arrays.asList("地区生产总值", "规模以上工业总产值", "社会消费品零售总额", "一般公共预算收入", "常住人口"),
				texts(all, R.id.tv_index_attr));
		assertEquals(Arrays.asList("A0101", "A0201", "A0301", "A0401", "A0501"), texts(all, R.id.tv_index_bh));
		// 第 0 个是左上角; 之后每行 5 格
		List<String> cells = texts(all, R.id.tv_index_data);
		// Index 6 is the corner plus one row of five, so 6..10 is the second row (规模以上工业总产值) and
		// 21..25 is the fifth row (常住人口).
		assertEquals(Arrays.asList("312.90", "1309.30", "4.2", "亿元", "GMYSGYZCZ"), cells.subList(6, 11));
		assertEquals(Arrays.asList("133.40", "133.40", "1.7", "万人", "CZRK"), cells.subList(21, 26));
		// 增减为红, 减为绿
		List<View> data = views(all, R.id.tv_index_data);
		// 1 + 5 + 2 is the 增减% column of the second row (4.2, red); 1 + 15 + 2 is the same column
		// of the fourth row (-9.2, green).
		assertEquals(ContextCompat.getColor(all, R.color.red), ((TextView) data.get(1 + 5 + 2)).getCurrentTextColor());
		assertEquals("-9.2", ((TextView) data.get(1 + 15 + 2)).getText().toString());
		assertEquals(ContextCompat.getColor(all, R.color.green), ((TextView) data.get(1 + 15 + 2)).getCurrentTextColor());

		// 点第 3 行的格, 再点第 5 行的编号: 各打开该指标的详情
		views(all, R.id.pms_cell_container).get(1 + 10).performClick();
		// The click at 1 + 10 skipped the corner and two rows of five, so the intent carries the
		// third row's Cell: id 3, 社会消费品零售总额, cycle 1.
		Cell cell = (Cell) next(all).getSerializableExtra("cell");
		assertEquals(Arrays.asList("3", "社会消费品零售总额", "1"),
				Arrays.asList(cell.getIndicatorId(), cell.getIndicatorName(), cell.getReportingCycle()));
		// tv_index_bh has no corner entry, so index 4 is the fifth row, id 5.
		views(all, R.id.tv_index_bh).get(4).performClick();
		assertEquals("5", ((Cell) next(all).getSerializableExtra("cell")).getIndicatorId());
	}

	@Test
	public void mineShowsTheChosenAndReloadsAfterChoosing() throws Exception {
		login("13800000001", "123456");
		final AllActivity mine = fromHome("自选");
		waitForTable(mine, 2);
		assertEquals("自选", ((TextView) mine.findViewById(R.id.titlebar_title)).getText().toString());
		assertEquals(Arrays.asList("地区生产总值", "规模以上工业总产值"), texts(mine, R.id.tv_index_attr));

		assertEquals("选择指标", ((TextView) mine.findViewById(R.id.tv_finish)).getText().toString());
		click(mine, R.id.tv_finish);
		final CheckZbActivity check = next(mine, CheckZbActivity.class);
		waitFor(new Callable<Boolean>() {
			@Override
			public Boolean call() {
				// Five boxes means every indicator is listed; checking the fifth (常住人口) and
				// confirming makes it the third row of 自选.
				return views(check, R.id.cb_zb).size() == 5;
			}
		});
		views(check, R.id.cb_zb).get(4).performClick();
		click(check, R.id.ll_ok);
		waitForTable(mine, 3);
		assertEquals(Arrays.asList("地区生产总值", "规模以上工业总产值", "常住人口"), texts(mine, R.id.tv_index_attr));
	}

	@Test
	public void mineWithNothingChosenShowsEmpty() throws Exception {
		login("13800000003", "123456");
		final AllActivity mine = fromHome("自选");
		waitFor(new Callable<Boolean>() {
			@Override
			public Boolean call() {
				// texts with id 0 gathers every shown TextView in the window, so the empty message
				// is found wherever it sits.
				return texts(mine, 0).contains("暂无数据");
			}
		});
		assertEquals(View.GONE, mine.findViewById(R.id.excel_panel).getVisibility());
		assertEquals(true, texts(mine, 0).contains("重新获取数据"));
	}

	/** 首页九宫格里点标题为 title 的一格 */
	private static AllActivity fromHome(String title) {
		HomeActivity home = start(HomeActivity.class, new Intent());
		for (View v : views(home, R.id.tv_home)) {
			// The click goes to the label's parent view, not the label; every matching label is
			// clicked.
			if (title.equals(((TextView) v).getText().toString())) {
				((View) v.getParent()).performClick();
			}
		}
		return next(home, AllActivity.class);
	}

	private static Intent next(Activity from) {
		// getNextStartedActivity takes the intent off the queue, so consecutive calls see
		// consecutive starts.
		Intent intent = shadowOf(from).getNextStartedActivity();
		assertEquals(AllDetails2Activity.class.getName(), intent.getComponent().getClassName());
		return intent;
	}

	private static void waitForTable(final AllActivity all, final int rows) throws Exception {
		waitFor(new Callable<Boolean>() {
			@Override
			public Boolean call() {
				// Requiring an exact row count means a table still showing the old count (2 before
				// choosing, 3 after) does not pass.
				return all.findViewById(R.id.excel_panel).getVisibility() == View.VISIBLE
						&& views(all, R.id.tv_index_attr).size() == rows;
			}
		});
	}

	/** id 为 0 时取所有可见的 TextView */
	private static List<String> texts(Activity a, int id) {
		List<String> out = new ArrayList<>();
		for (View v : views(a, id)) {
			if (v instanceof TextView && v.isShown()) {
				out.add(((TextView) v).getText().toString());
			}
		}
		return out;
	}

	private static List<View> views(Activity a, int id) {
		return views(a.getWindow().getDecorView(), id, new ArrayList<View>());
	}

	private static List<View> views(View root, int id, List<View> out) {
		// Pre-order walk; id 0 matches every view, layouts included, which texts then filters down
		// to shown TextViews.
		if (id == 0 || root.getId() == id) {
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
