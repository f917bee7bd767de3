/*
 * Tests DtzxDetailAcitivty, which loads an article page from the server at htmlPath and shows its
 * view, comment, like and follow counts. waitCounts joins the four counts, marks a selected like
 * or follow icon with *, and compares the tail with the expected text. toggle clicks an icon,
 * waits for its toast, then waits for the new counts. When the detail request fails the empty view
 * appears, and its retry loads the article page.
 */
package com.pridavo.baseapp.view.activity.dtzx;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;
import android.webkit.WebView;
import android.widget.TextView;

import com.pridavo.baseapp.AppTest;
import com.pridavo.wjtjj.R;

import org.junit.Test;
import org.robolectric.shadows.ShadowToast;

import java.util.concurrent.Callable;

public class DtzxDetailAcitivtyTest extends AppTest {

	private DtzxDetailAcitivty detail;

	/** Waits until 浏览 评论 点赞 关注 end as expected; a selected icon adds "*" to its count. */
	private void waitCounts(final String expected) throws Exception {
		waitFor(new Callable<Boolean>() {
			@Override
			public Boolean call() {
				String shown = "";
				// Pairs each count with its icon, where 0 means no icon: views 37, comments 2,
				// likes 1 and followed 2 read " 37 2 1 2*". Matching the tail lets earlier checks
				// ignore the view count.
				int[] ids = {R.id.tv_review, 0, R.id.tv_comment, 0, R.id.tv_like, R.id.iv_like, R.id.tv_collect, R.id.iv_collect};
				for (int i = 0; i < ids.length; i += 2) {
					shown += " " + ((TextView) detail.findViewById(ids[i])).getText()
							+ (ids[i + 1] != 0 && detail.findViewById(ids[i + 1]).isSelected() ? "*" : "");
				}
				return shown.endsWith(expected);
			}
		});
	}

	private void toggle(int icon, String toast, String expected) throws Exception {
		// Clears earlier toasts so an earlier 取消成功 cannot satisfy the wait for this click's toast.
		ShadowToast.reset();
		click(detail, icon);
		waitForToast(toast);
		waitCounts(expected);
	}

	@Test
	public void showsPageAndCountsAndTogglesFollowAndLike() throws Exception {
		login("13800000001", "123456");// follows 901; one other user likes it
		detail = start(DtzxDetailAcitivty.class, new Intent().putExtra("parentId", "9")
				.putExtra("articleId", "901").putExtra("htmlPath", "html/article/901.html"));
		assertEquals("头条", ((TextView) detail.findViewById(R.id.titlebar_title)).getText());
		WebView web = (WebView) detail.findViewById(R.id.webView);
		String page = "http://203.0.113.10:8080/wjtjjgl/html/article/901.html";
		assertEquals(page, shadowOf(web).getLastLoadedUrl());
		// The shadow WebView loads nothing, so the page-finished callback is called by hand; it
		// must swap fl_loading for the WebView.
		shadowOf(web).getWebViewClient().onPageFinished(web, page);
		assertEquals(View.VISIBLE, web.getVisibility());
		assertEquals(View.GONE, detail.findViewById(R.id.fl_loading).getVisibility());

		waitCounts(" 2 1 2*");
		// Unfollow drops follows from 2* to 1, and a like then unlike moves likes 1 to 2* and
		// back; following again restores 2*, and the view count has risen to 37.
		toggle(R.id.iv_collect, "取消成功", " 2 1 1");
		toggle(R.id.iv_like, "点赞成功", " 2 2* 1");
		toggle(R.id.iv_like, "取消成功", " 2 1 1");
		toggle(R.id.iv_collect, "收藏成功", " 37 2 1 2*");// this visit counted once

		click(detail, R.id.ll_comment);
		Intent comment = shadowOf(detail).getNextStartedActivity();
		assertEquals(CommentActivity.class.getName(), comment.getComponent().getClassName());
		assertEquals("9 0 901", comment.getStringExtra("parentId") + " " + comment.getStringExtra("childId") + " "
				+ comment.getStringExtra("articleId"));
	}

	@Test
	public void emptyPageRetriesAndShowsTheArticlesPage() throws Exception {
		login("13800000001", "123456");
		backend.reset();
		backend.loginDown = true;// 详情请求失败
		detail = start(DtzxDetailAcitivty.class, new Intent().putExtra("parentId", "9").putExtra("articleId", "901"));
		waitForToast("请重新登录");
		waitForEmpty(detail, "暂无数据");
		backend.loginDown = false;
		loadingBox(detail).getChildAt(2).performClick();
		final WebView web = (WebView) detail.findViewById(R.id.webView);
		waitFor(new Callable<Boolean>() {
			@Override
			public Boolean call() {
				// Without htmlPath in the intent, the retried load still reaches the article's
				// html page.
				return "http://203.0.113.10:8080/wjtjjgl/html/article/901.html".equals(shadowOf(web).getLastLoadedUrl());
			}
		});
	}
}
