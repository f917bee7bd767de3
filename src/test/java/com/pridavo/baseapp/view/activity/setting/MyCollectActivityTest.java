/*
 * Tests the followed-articles screen. One more article is followed from its detail page, then the
 * screen shows five tabs whose pages list the user's follows, or an empty state where there are
 * none. Opening the newest follow and unfollowing it there removes it from the first tab once that
 * list is refreshed. It uses ArticleListActivityTest's pages, tapRow and find helpers.
 */
package com.pridavo.baseapp.view.activity.setting;

import static org.junit.Assert.assertEquals;

import android.content.Intent;
import android.support.design.widget.TabLayout;
import android.support.v4.app.Fragment;
import android.widget.TextView;

import com.pridavo.baseapp.AppTest;
import com.pridavo.baseapp.view.activity.ArticleListActivityTest;
import com.pridavo.baseapp.view.activity.dtzx.DtzxDetailAcitivty;
import com.pridavo.wjtjj.R;

import org.junit.Test;

import java.util.concurrent.Callable;

import cn.droidlover.xrecyclerview.pullrefresh.PullXRecyclerView;

public class MyCollectActivityTest extends AppTest {

	/** Opens the article page and taps 关注 once its state has loaded. */
	private static void toggleFollow(final DtzxDetailAcitivty detail, String toast) throws Exception {
		waitFor(new Callable<Boolean>() {
			@Override
			public Boolean call() {
				// Any review-count text other than 0 is taken as the page's state having loaded.
				return !"0".equals(((TextView) detail.findViewById(R.id.tv_review)).getText().toString());
			}
		});
		click(detail, R.id.iv_collect);
		waitForToast(toast);
	}

	@Test
	public void tabsListTheUsersFollowsAndUnfollowedOneGoesOnRefresh() throws Exception {
		login("13800000001", "123456");// follows 901 (头条) and 611 (资讯)
		// Article 902 under parent 9 is followed here, so the first tab holds two rows with this
		// one first.
		toggleFollow(start(DtzxDetailAcitivty.class, new Intent().putExtra("parentId", "9").putExtra("articleId", "902")
				.putExtra("htmlPath", "html/article/902.html")), "收藏成功");

		final MyCollectActivity mine = start(MyCollectActivity.class, new Intent());
		TabLayout tabs = (TabLayout) mine.findViewById(R.id.tabs);
		String titles = "";
		for (int i = 0; i < tabs.getTabCount(); i++) {
			titles += ((TextView) tabs.getTabAt(i).getCustomView().findViewById(R.id.tv_title)).getText();
		}
		assertEquals("头条公告资讯研报法规", titles);
		// Each page reads as its row texts; the repeated empty-state pair marks the tabs with no
		// follows.
		assertEquals("[[5月份规模以上工业生产情况, 上半年全区经济运行总体平稳], [暂无数据, 重新获取], [5月份社会消费品零售总额], "
				+ "[暂无数据, 重新获取], [暂无数据, 重新获取]]", ArticleListActivityTest.pages(mine.getSupportFragmentManager(), 5).toString());

		// the newest follow opens its article, where it is unfollowed
		Fragment first = mine.getSupportFragmentManager().getFragments().get(0);
		ArticleListActivityTest.tapRow(first, R.id.tv_title);
		DtzxDetailAcitivty detail = next(mine, DtzxDetailAcitivty.class);
		// The detail gets childId 0 along with the parent and article ids, all checked as one
		// string.
		assertEquals("9 0 902", detail.getIntent().getStringExtra("parentId") + " " + detail.getIntent().getStringExtra("childId")
				+ " " + detail.getIntent().getStringExtra("articleId"));
		toggleFollow(detail, "取消成功");

		((PullXRecyclerView) ArticleListActivityTest.find(first.getView(), PullXRecyclerView.class, 0)).refreshData();
		waitFor(new Callable<Boolean>() {
			@Override
			public Boolean call() throws Exception {
				return ArticleListActivityTest.pages(mine.getSupportFragmentManager(), 5).get(0).toString()
						.equals("[上半年全区经济运行总体平稳]");
			}
		});
	}
}
