/*
 * Tests the article list screen through its view tree. texts() collects visible list titles,
 * e-book names and LoadingView texts. pages() groups those texts by each fragment's "position"
 * argument and polls until no page shows "加载中...". open() starts the screen the way a home grid
 * tap does and keeps it in screen, so later taps use the last opened screen.
 * SearchArticleActivityTest reuses texts().
 */
package com.pridavo.baseapp.view.activity;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.support.design.widget.TabLayout;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.TextView;

import com.pridavo.baseapp.AppTest;
import com.pridavo.baseapp.view.activity.dtzx.DtzxDetailAcitivty;
import com.pridavo.wjtjj.R;

import org.junit.Test;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.Callable;

public class ArticleListActivityTest extends AppTest {

	/**
	 * Set by open(), so it always holds the most recently opened screen.
	 */
	private ArticleListActivity screen;

	/** Visible list titles, e-book names and loading / empty texts under the view. */
	public static List<String> texts(View v, List<String> out) {
		int id = v.getId();
		// LoadingView builds its text and Button in code, so they have no id; Button is a
		// TextView, so both "暂无数据" and "重新获取" are collected.
		if (v instanceof TextView && (id == R.id.tv_title || id == R.id.tv_ebook_name || id == View.NO_ID)) {
			out.add(((TextView) v).getText().toString());
		}
		// Only visible children are searched, but the view passed in is added whatever its own
		// visibility.
		for (int i = 0; v instanceof ViewGroup && i < ((ViewGroup) v).getChildCount(); i++) {
			if (((ViewGroup) v).getChildAt(i).getVisibility() == View.VISIBLE) {
				texts(((ViewGroup) v).getChildAt(i), out);
			}
		}
		return out;
	}

	/** First view of the class (and id, unless 0) under v. */
	public static View find(View v, Class<?> cls, int id) {
		// An id of 0 matches a view with any id, so the first view of the class wins in
		// depth-first order.
		if (cls.isInstance(v) && (id == 0 || v.getId() == id)) {
			return v;
		}
		for (int i = 0; v instanceof ViewGroup && i < ((ViewGroup) v).getChildCount(); i++) {
			View found = find(((ViewGroup) v).getChildAt(i), cls, id);
			if (found != null) {
				return found;
			}
		}
		return null;
	}

	/** Taps the list row holding the first text of that id in the fragment. */
	public static void tapRow(Fragment page, int textId) {
		View row = find(page.getView(), TextView.class, textId);
		// Climbs to the direct child of the RecyclerView, which is the row that takes the click;
		// the lookup fails with a NullPointerException if no such text exists.
		while (!(row.getParent() instanceof RecyclerView)) {
			row = (View) row.getParent();
		}
		row.performClick();
		shadowOf(Looper.getMainLooper()).idle();
	}

	/** Texts of each list page (fragments with a "position" argument) once none is loading. */
	public static List<List<String>> pages(final FragmentManager fm, final int count) throws Exception {
		final List<List<String>> pages = new ArrayList<>();
		waitFor(new Callable<Boolean>() {
			@Override
			public Boolean call() {
				// Rebuilt from scratch on each poll, so texts from an earlier, still-loading pass
				// do not pile up.
				pages.clear();
				for (int i = 0; i < count; i++) {
					pages.add(new ArrayList<String>());
				}
				for (Fragment f : fm.getFragments()) {
					// A fragment without a "position" argument, or with a position at or above
					// count, makes this poll throw.
					texts(f.getView(), pages.get(f.getArguments().getInt("position")));
				}
				return !pages.toString().contains("加载中...");
			}
		});
		return pages;
	}

	/** Opens the entry as a home grid tap does and returns the texts of each page once all have loaded. */
	private String open(String key) throws Exception {
		// The same extras a home grid tap sends, so the screen loads the entry's own children as
		// tabs.
		screen = start(ArticleListActivity.class, new Intent().putExtra("mKey", key).putExtra("mIsCollect", "0"));
		ViewPager pager = (ViewPager) screen.findViewById(R.id.viewpager);
		return pages(screen.getSupportFragmentManager(), pager.getAdapter().getCount()).toString();
	}

	@Test
	public void everyEntryAndChildListsItsArticlesOrEbooksAndEmptyOneRetries() throws Exception {
		login("13800000001", "123456");
		assertEquals("[[上半年全区经济运行总体平稳, 5月份规模以上工业生产情况, 一季度居民收入情况简析]]", open("9"));
		assertEquals("[[关于开展2020年统计执法检查的公告, 统计数据发布日程表]]", open("4"));
		assertEquals("[[中华人民共和国统计法, 统计违法违纪行为处分规定]]", open("7"));
		assertEquals("[[统计年鉴2019, 统计年鉴2018]]", open("3"));
		assertEquals("[[全区消费市场运行分析, 工业经济运行分析], [专题报告：丝绸纺织产业发展现状]]", open("6"));
		// Key 2 has three children; the third has no articles, so its page shows the empty text
		// and the retry button.
		assertEquals("[[第六次人口普查资料, 1%人口抽样调查资料], [第四次经济普查资料], [暂无数据, 重新获取]]", open("2"));

		// retry on the empty page asks the stand-in again
		Fragment empty = screen.getSupportFragmentManager().getFragments().get(2);
		// The only Button on the page is LoadingView's retry button.
		find(empty.getView(), Button.class, 0).performClick();
		// Checked at once, before waiting: the retry click has already switched the page back to
		// loading, which hides the button and leaves only the loading text.
		assertEquals("[加载中...]", texts(empty.getView(), new ArrayList<String>()).toString());
		// Waits for the repeated request to end in the empty state again.
		assertEquals("[暂无数据, 重新获取]", pages(screen.getSupportFragmentManager(), 3).get(2).toString());
	}

	@Test
	public void tapOnEbookOpensDocumentAndOnArticleOpensDetail() throws Exception {
		login("13800000001", "123456");
		open("3");
		// An e-book row opens X5WebActivity with the document's full URL and its name.
		tapRow(screen.getSupportFragmentManager().getFragments().get(0), R.id.tv_ebook_name);
		Intent doc = shadowOf(screen).getNextStartedActivity();
		assertEquals(X5WebActivity.class.getName(), doc.getComponent().getClassName());
		assertEquals("http://203.0.113.57:8080/userfiles/ebook/nianjian/2019/tjnj-2019.pdf", doc.getStringExtra("fileUrl"));
		assertEquals("统计年鉴2019", doc.getStringExtra("fileName"));

		open("6");
		((TabLayout) screen.findViewById(R.id.tabs)).getTabAt(1).select();
		// Fragment index 1 is the page of the tab just selected.
		tapRow(screen.getSupportFragmentManager().getFragments().get(1), R.id.tv_title);
		Intent article = shadowOf(screen).getNextStartedActivity();
		assertEquals(DtzxDetailAcitivty.class.getName(), article.getComponent().getClassName());
		// The four extras are joined with spaces so a single assertion checks them all.
		assertEquals("7 2 721 html/article/721.html", article.getStringExtra("parentId") + " " + article.getStringExtra("childId")
				+ " " + article.getStringExtra("articleId") + " " + article.getStringExtra("htmlPath"));
	}
}
