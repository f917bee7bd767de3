/*
 * Checks HomeActivity's three tab fragments: exactly one is shown and its tab label is selected.
 * Tab clicks switch between them, back from another tab returns to the first, and on the first tab
 * back asks for a second press before finishing. Recreation must keep exactly three fragments and
 * show the first tab.
 */
package com.pridavo.baseapp.view.activity.home;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.support.v4.app.Fragment;

import com.pridavo.baseapp.AppTest;
import com.pridavo.wjtjj.R;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowToast;

import java.util.List;

public class HomeActivityTest extends AppTest {

	/** Index of the one shown tab fragment, checked against the selected tab label. */
	private static int shownTab(HomeActivity home) {
		// Takes the first three fragments as tabs 1 to 3; fails if two are shown at once, and
		// returns -1 if none is shown.
		List<Fragment> fragments = home.getSupportFragmentManager().getFragments();
		int[] labels = {R.id.tab_text_1, R.id.tab_text_2, R.id.tab_text_3};
		int shown = -1;
		for (int i = 0; i < 3; i++) {
			assertEquals(!fragments.get(i).isHidden(), home.findViewById(labels[i]).isSelected());
			if (!fragments.get(i).isHidden()) {
				assertEquals(-1, shown);
				shown = i;
			}
		}
		return shown;
	}

	private static void back(HomeActivity home) {
		home.onBackPressed();
		// Idles the main looper so work posted by onBackPressed, such as the toast, runs before
		// the checks.
		shadowOf(Looper.getMainLooper()).idle();
	}

	@Test
	public void tabsSwitchAndBackReturnsToFirstThenExitsOnSecondPress() throws Exception {
		login("13800000001", "123456");
		HomeActivity home = start(HomeActivity.class, new Intent());
		assertEquals(0, shownTab(home));
		click(home, R.id.tab_2);
		assertEquals(1, shownTab(home));
		click(home, R.id.tab_3);
		assertEquals(2, shownTab(home));

		// The first back from tab 3 only switches to tab 1, with no toast; the next shows
		// 再按一次退出程序, and the third finishes.
		back(home);
		assertEquals(0, shownTab(home));
		assertFalse(ShadowToast.showedToast("再按一次退出程序"));
		back(home);
		assertTrue(ShadowToast.showedToast("再按一次退出程序"));
		assertFalse(home.isFinishing());
		back(home);
		assertTrue(home.isFinishing());
	}

	@Test
	public void recreatedHomeKeepsItsThreeTabs() throws Exception {
		login("13800000001", "123456");
		ActivityController<HomeActivity> controller = Robolectric.buildActivity(HomeActivity.class, new Intent()).setup();
		click(controller.get(), R.id.tab_3);
		controller.recreate();
		assertEquals(3, controller.get().getSupportFragmentManager().getFragments().size());
		assertEquals(0, shownTab(controller.get()));
	}
}
