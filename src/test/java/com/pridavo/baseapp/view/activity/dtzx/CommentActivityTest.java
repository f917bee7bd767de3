/*
 * Checks CommentActivity for one article. It lists comments newest first, refuses a blank comment,
 * and after a valid one clears the input and stores the comment on the backend for review. Each
 * row is read from the RecyclerView inside xContentLayout as nick, comment and date joined by
 * spaces.
 */
package com.pridavo.baseapp.view.activity.dtzx;

import static org.junit.Assert.assertEquals;

import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import com.pridavo.baseapp.AppTest;
import com.pridavo.baseapp.view.activity.ArticleListActivityTest;
import com.pridavo.wjtjj.R;

import org.junit.Test;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.concurrent.Callable;

public class CommentActivityTest extends AppTest {

	private static String text(View row, int id) {
		return ((TextView) row.findViewById(id)).getText().toString();
	}

	@Test
	public void listsCommentsAndSendsOneForReview() throws Exception {
		login("13800000001", "123456");
		final CommentActivity screen = start(CommentActivity.class, new Intent()
				.putExtra("parentId", "9").putExtra("childId", "0").putExtra("articleId", "901"));
		waitFor(new Callable<Boolean>() {
			@Override
			public Boolean call() {
				// tv_nick exists only once a row has been bound, so its presence marks the list as
				// loaded.
				return screen.findViewById(R.id.tv_nick) != null;
			}
		});
		RecyclerView list = (RecyclerView) ArticleListActivityTest.find(screen.findViewById(R.id.xContentLayout), RecyclerView.class, 0);
		List<String> shown = new ArrayList<>();
		for (int i = 0; i < list.getChildCount(); i++) {
			View row = list.getChildAt(i);
			shown.add(text(row, R.id.tv_nick) + " " + text(row, R.id.tv_comment) + " " + text(row, R.id.tv_date));
		}
		// newest first; the author without a nickname is shown as 匿名用户
		assertEquals("[匿名用户 希望能多发布分镇数据。 2020-07-21, 老李 数据很及时，点赞。 2020-07-20]", shown.toString());

		// Whitespace-only text is refused with 评论不能为空.
		type(screen, R.id.edt_comment, "   ");
		click(screen, R.id.tv_commit_comment);
		waitForToast("评论不能为空");
		type(screen, R.id.edt_comment, "请问分镇数据何时发布？");
		click(screen, R.id.tv_commit_comment);
		waitForToast("提交成功,请等待审核");
		assertEquals("", text(screen.getWindow().getDecorView(), R.id.edt_comment));
		// The backend keeps submission order, oldest first, and already holds the new comment
		// while it awaits review.
		assertEquals(Arrays.asList("数据很及时，点赞。", "希望能多发布分镇数据。", "请问分镇数据何时发布？"), backend.comments("9", "901"));
	}
}
