/*
 * Tests the home screen's first fragment, a pull-to-refresh grid with a banner header followed by
 * nine entries. Each entry and banner is tapped, and the screen it starts is compared as a string
 * built from its class and sorted extras. A pull refresh must replace the banner adapter,
 * detaching and reattaching must keep one copy of the grid, and destroying the activity must
 * cancel the banner timer. The fields hold the activity and its banner pager for the helpers.
 */
package com.pridavo.baseapp.view.fragment;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.TextView;

import com.pridavo.baseapp.AppTest;
import com.pridavo.baseapp.model.allzb.Cell;
import com.pridavo.baseapp.view.childview.HomeHeadView;
import com.pridavo.baseapp.view.activity.home.HomeActivity;
import com.pridavo.wjtjj.R;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;

import java.lang.reflect.Field;
import java.time.Duration;
import java.util.Timer;
import java.util.TimerTask;
import java.util.TreeSet;
import java.util.concurrent.Callable;

import cn.droidlover.xrecyclerview.pullrefresh.PullXRecyclerView;

public class HomeFragmentTest extends AppTest {

	/**
	 * controller, home and banners are set only by openHome, so every test calls it first.
	 */
	private ActivityController<HomeActivity> controller;
	private HomeActivity home;
	private ViewPager banners;

	/** Logs in, opens home and waits for the banners the stand-in holds. */
	private PullXRecyclerView openHome() throws Exception {
		login("13800000001", "123456");
		controller = Robolectric.buildActivity(HomeActivity.class, new Intent()).setup();
		home = controller.get();
		shadowOf(home).clearNextStartedActivities();// the permission request
		banners = (ViewPager) home.findViewById(R.id.main_viewPager);
		waitFor(new Callable<Boolean>() {
			@Override
			public Boolean call() {
				return banners.getAdapter() != null;
			}
		});
		// Reads HomeFragment's xContentLayout field to get the PullXRecyclerView that holds the
		// header and the grid.
		return ((HomeFragment) home.getSupportFragmentManager().getFragments().get(0)).xContentLayout.getRecyclerView();
	}

	/** The screen a tap started, with its extras by name (a cell by its indicator). */
	private String started() {
		// Returns null when nothing was started. Otherwise the class loses its package, and extras
		// follow in sorted key order so the string is stable, with a Cell shown by its indicator
		// id. For example, AllActivity with isAll true and parentId 1 gives AllActivity isAll=true
		// parentId=1.
		Intent in = shadowOf(home).getNextStartedActivity();
		if (in == null) {
			return null;
		}
		String s = in.getComponent().getClassName().replaceAll(".*\\.", "");
		for (String key : new TreeSet<>(in.getExtras().keySet())) {
			Object value = in.getExtras().get(key);
			s += " " + key + "=" + (value instanceof Cell ? ((Cell) value).getIndicatorId() : value);
		}
		return s;
	}

	@Test
	public void gridShowsNineEntriesAndRoutesEach() throws Exception {
		PullXRecyclerView grid = openHome();
		String[] titles = {"全部", "自选", "头条", "资讯", "公告", "研报", "普查", "年鉴", "法规"};
		String list = "ArticleListActivity mIsCollect=0 mKey=";
		// Routes line up with titles by index; null marks the fourth entry, which starts no
		// screen.
		String[] routes = {"AllActivity isAll=true parentId=1", "AllActivity isAll=false", list + 9, null, list + 4, list + 6,
				list + 2, list + 3, list + 7};
		assertEquals(1 + titles.length, grid.getAdapter().getItemCount());// banner header + entries
		for (int i = 0; i < titles.length; i++) {
			// Adapter position 0 is the banner header, so entry i sits at i + 1.
			View cell = grid.findViewHolderForAdapterPosition(i + 1).itemView;
			assertEquals(titles[i], ((TextView) cell.findViewById(R.id.tv_home)).getText().toString());
			cell.performClick();
			shadowOf(Looper.getMainLooper()).idle();
			// Each call takes the next started intent off the queue, so each tap is checked only
			// against the screen it started.
			assertEquals(titles[i], routes[i], started());
		}
		// 资讯 started nothing and switched home to its second tab
		assertFalse(home.getSupportFragmentManager().getFragments().get(1).isHidden());
		assertNull(started());
	}

	@Test
	public void bannersOpenTheirScreenByTypeAndPullRefreshReloads() throws Exception {
		PullXRecyclerView grid = openHome();
		// %1$s reuses the article id for the html path, so the format takes three arguments:
		// article id, child id and parent id.
		String article = "DtzxDetailAcitivty articleId=%s childId=%s htmlPath=html/article/%1$s.html parentId=%s";
		String doc = "X5WebActivity fileUrl=http://203.0.113.10:8080/userfiles/ebook/";
		String[] routes = {String.format(article, "901", "0", "9"), "AllDetails2Activity cell=1", "AllDetails2Activity cell=2",
				doc + "pucha/2010/rkpc-2010.pdf", doc + "nianjian/2019/tjnj-2019.pdf", String.format(article, "501", "0", "5"),
				String.format(article, "611", "1", "6"), String.format(article, "721", "2", "7"), String.format(article, "801", "0", "8")};
		assertEquals(routes.length, banners.getAdapter().getCount());
		for (int i = 0; i < routes.length; i++) {
			banners.setCurrentItem(i, false);
			shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50));
			int shown = banners.getCurrentItem();// the auto-advance may have moved on
			// Only the page whose left edge equals the pager's scroll offset is on screen;
			// clicking that page, not the neighbours kept alive, opens the shown banner's screen.
			for (int c = 0; c < banners.getChildCount(); c++) {
				if (banners.getChildAt(c).getLeft() == banners.getScrollX()) {
					banners.getChildAt(c).performClick();
				}
			}
			assertEquals(routes[shown], started());
		}

		// The old adapter is kept so the wait can spot its replacement by identity.
		final PagerAdapter before = banners.getAdapter();
		grid.refreshData();
		// One second of main-looper time runs before polling for the new adapter.
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(1000));
		waitFor(new Callable<Boolean>() {
			@Override
			public Boolean call() {
				return banners.getAdapter() != before;
			}
		});
		assertEquals(routes.length, banners.getAdapter().getCount());
		// Ten items means the header plus nine entries, the same as before the refresh.
		assertEquals(10, grid.getAdapter().getItemCount());
	}

	@Test
	public void recreatedViewShowsTheGridOnceAndClosingStopsTheBanners() throws Exception {
		PullXRecyclerView grid = openHome();
		FragmentManager fm = home.getSupportFragmentManager();
		Fragment fragment = fm.getFragments().get(0);
		// Detaching and reattaching with commitNow rebuilds the fragment's view at once; the grid
		// must still hold ten items and no second set of entries.
		fm.beginTransaction().detach(fragment).commitNow();
		fm.beginTransaction().attach(fragment).commitNow();
		shadowOf(Looper.getMainLooper()).idle();
		assertEquals(10, grid.getAdapter().getItemCount());

		HomeHeadView head = (HomeHeadView) grid.findViewHolderForAdapterPosition(0).itemView;
		controller.pause().stop().destroy();
		// The banner's private timer is read by reflection. A cancelled java.util.Timer throws
		// IllegalStateException from schedule, so reaching the AssertionError means the timer is
		// still running.
		Field field = HomeHeadView.class.getDeclaredField("timer");
		field.setAccessible(true);
		try {
			((Timer) field.get(head)).schedule(new TimerTask() {
				@Override
				public void run() {
				}
			}, 60000);
			throw new AssertionError("the banner timer still runs");
		} catch (IllegalStateException cancelled) {
		}
	}
}
