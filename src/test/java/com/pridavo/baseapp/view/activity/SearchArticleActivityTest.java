/*
 * Tests keyword search from an article list. openSearch starts the list for an entry, selects a
 * child tab and taps the title bar's search icon. search types a keyword, fires the keyboard's
 * search action and polls the single results fragment until its texts match exactly. Results are
 * limited to the entry and child the search was opened from, and the keyword is highlighted.
 */
package com.pridavo.baseapp.view.activity;

import static org.junit.Assert.assertEquals;

import android.content.Intent;
import android.support.design.widget.TabLayout;
import android.support.v4.app.Fragment;
import android.text.Spanned;
import android.text.style.ForegroundColorSpan;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.TextView;

import com.pridavo.baseapp.AppTest;
import com.pridavo.wjtjj.R;

import org.junit.Test;
import org.robolectric.shadows.ShadowToast;

import java.util.ArrayList;
import java.util.concurrent.Callable;

public class SearchArticleActivityTest extends AppTest {

	/** Opens the entry's list, picks the child tab and taps the search icon. */
	private static SearchArticleActivity openSearch(String key, int tab) {
		ArticleListActivity list = start(ArticleListActivity.class, new Intent().putExtra("mKey", key).putExtra("mIsCollect", "0"));
		// Tab 0 is already selected when the screen opens, so only later tabs need a select.
		if (tab > 0) {
			((TabLayout) list.findViewById(R.id.tabs)).getTabAt(tab).select();
		}
		click(list, R.id.titlebar_set_icon);
		// next() fails unless the last started activity is SearchArticleActivity.
		return next(list, SearchArticleActivity.class);
	}

	/** Types the keyword, presses the keyboard's search key and waits for the list to show what is expected. */
	private static Fragment search(SearchArticleActivity screen, String keyword, final String expected) throws Exception {
		EditText box = (EditText) screen.findViewById(R.id.et_keywords);
		box.setText(keyword);
		// Fires the same editor action the keyboard's search key sends, so the screen's action
		// listener runs.
		box.onEditorAction(EditorInfo.IME_ACTION_SEARCH);
		// The search screen holds one fragment, and it shows the results.
		final Fragment results = screen.getSupportFragmentManager().getFragments().get(0);
		waitFor(new Callable<Boolean>() {
			@Override
			public Boolean call() {
				// The whole list must match exactly; if it never does, waitFor fails after its
				// timeout.
				return ArticleListActivityTest.texts(results.getView(), new ArrayList<String>()).toString().equals(expected);
			}
		});
		return results;
	}

	@Test
	public void keywordSearchesTheEntryAndChildItWasOpenedFromAndIsHighlighted() throws Exception {
		login("13800000001", "123456");
		SearchArticleActivity screen = openSearch("5", 0);
		assertEquals("统计信息", ((TextView) screen.findViewById(R.id.titlebar_title)).getText());
		// A blank keyword is not sent and leaves the empty state with a toast.
		search(screen, "  ", "[暂无数据, 重新获取]");
		assertEquals("输入标题或内容", ShadowToast.getTextOfLatestToast());

		Fragment results = search(screen, "5月份", "[5月份社会消费品零售总额, 5月份财政收入情况]");
		Spanned title = (Spanned) ((TextView) results.getView().findViewById(R.id.tv_title)).getText();
		ForegroundColorSpan[] marks = title.getSpans(0, title.length(), ForegroundColorSpan.class);
		// Exactly one coloured span is expected, covering only the keyword inside the title.
		assertEquals(1, marks.length);
		assertEquals(0xFF0066C1, marks[0].getForegroundColor());
		assertEquals("5月份", title.subSequence(title.getSpanStart(marks[0]), title.getSpanEnd(marks[0])).toString());
		search(screen, "会议", "[暂无数据, 重新获取]");// only under 工作动态

		// an entry without children searches all of its articles
		search(openSearch("9", 0), "月份", "[5月份规模以上工业生产情况]");
	}
}
