/*
 * Signs in with a seeded account, opens the home screen and switches to its second tab, whose
 * fragment is taken from the fragment manager at index 1. The test checks the title bar text and
 * the article titles that the two child pages show. It then selects the second child tab and taps
 * the title bar icon. Last, it checks that a search activity starts with the extras of the
 * selected child.
 */
package com.pridavo.baseapp.view.fragment;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.support.design.widget.TabLayout;
import android.support.v4.app.Fragment;
import android.widget.TextView;

import com.pridavo.baseapp.AppTest;
import com.pridavo.baseapp.view.activity.ArticleListActivityTest;
import com.pridavo.baseapp.view.activity.SearchArticleActivity;
import com.pridavo.baseapp.view.activity.home.HomeActivity;
import com.pridavo.wjtjj.R;

import org.junit.Test;

public class ZxFragmentTest extends AppTest {

	@Test
	public void newsTabListsBothChildrenAndSearchesTheSelectedOne() throws Exception {
		login("13800000001", "123456");
		HomeActivity home = start(HomeActivity.class, new Intent());
		shadowOf(home).clearNextStartedActivities();// the permission request
		click(home, R.id.tab_2);
		Fragment zx = home.getSupportFragmentManager().getFragments().get(1);
		assertEquals("资讯", ((TextView) zx.getView().findViewById(R.id.titlebar_title)).getText());
		assertEquals("[[5月份社会消费品零售总额, 5月份财政收入情况], [区统计局召开半年工作会议, 统计业务培训班顺利举办]]",
				ArticleListActivityTest.pages(zx.getChildFragmentManager(), 2).toString());

		((TabLayout) zx.getView().findViewById(R.id.tabs)).getTabAt(1).select();
		zx.getView().findViewById(R.id.titlebar_set_icon).performClick();
		// Running the main looper's queued tasks lets any work posted by the click start the
		// activity before the next started activity is read.
		shadowOf(Looper.getMainLooper()).idle();
		Intent search = shadowOf(home).getNextStartedActivity();
		assertEquals(SearchArticleActivity.class.getName(), search.getComponent().getClassName());
		// Joining the four extras into one string checks them in one assertion, and a missing
		// extra shows up as the word null in the failure message.
		assertEquals("6 2 5 工作动态", search.getStringExtra("mParentType") + " " + search.getStringExtra("mChildType") + " "
				+ search.getStringExtra("mKey") + " " + search.getStringExtra("mTitle"));
	}
}
