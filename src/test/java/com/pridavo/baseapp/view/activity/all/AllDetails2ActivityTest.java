/*
 * Tests AllDetails2Activity, which loads bi.html into a WebView, registers itself as the
 * nativeClient JavaScript interface, and hands the page data through calls such as drawBI(...) and
 * drawNumState(...). The ScriptWebView shadow records every evaluated script in a static list that
 * is cleared before each test. drawn advances the main looper and parses the JSON argument of the
 * nth call to a given function. page plays the page's side by invoking an annotated nativeClient
 * method on its own looper thread. Together they cover the drawn data, following, navigation to
 * comments and related indicators, failure payloads and retry.
 */
package com.pridavo.baseapp.view.activity.all;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Handler;
import android.os.HandlerThread;
import android.os.Looper;
import android.view.View;
import android.webkit.JavascriptInterface;
import android.webkit.ValueCallback;
import android.webkit.WebView;
import android.widget.TextView;

import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.pridavo.baseapp.AppTest;
import com.pridavo.baseapp.model.allzb.Cell;
import com.pridavo.baseapp.view.activity.dtzx.CommentActivity;
import com.pridavo.wjtjj.R;

import org.junit.Before;
import org.junit.Test;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.shadows.ShadowWebView;

import java.lang.reflect.Method;
import java.time.Duration;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.Callable;

@Config(shadows = AllDetails2ActivityTest.ScriptWebView.class)
public class AllDetails2ActivityTest extends AppTest {

	/** Robolectric 的 WebView 只记最后一段脚本: 这里记下交给页面的每一段 */
	@Implements(WebView.class)
	public static class ScriptWebView extends ShadowWebView {
		/**
		 * Static and shared by every WebView, so drawn counts calls across all open detail
		 * screens; the second drawBI in pageOpensCommentsAndOtherIndicators comes from the newly
		 * started screen.
		 */
		static final List<String> scripts = new ArrayList<>();

		@Implementation
		protected void evaluateJavascript(String script, ValueCallback<String> callback) {
			scripts.add(script);
			super.evaluateJavascript(script, callback);
		}
	}

	@Before
	public void clearScripts() {
		ScriptWebView.scripts.clear();
	}

	@Test
	public void pageGetsTheIndicatorsDataAndCounts() throws Exception {
		login("13800000001", "123456");
		final AllActivity all = start(AllActivity.class, new Intent().putExtra("isAll", true));
		waitFor(new Callable<Boolean>() {
			@Override
			public Boolean call() {
				return all.findViewById(R.id.excel_panel).getVisibility() == View.VISIBLE;
			}
		});
		// findViewById returns the first tv_index_bh, the first row, so the detail shows indicator
		// 1.
		all.findViewById(R.id.tv_index_bh).performClick();
		AllDetails2Activity detail = next(all, AllDetails2Activity.class);
		WebView web = (WebView) detail.findViewById(R.id.webView);
		assertEquals("file:///android_asset/bi.html", shadowOf(web).getLastLoadedUrl());
		// The activity itself is the bridge object, so page() can look up its annotated methods by
		// reflection.
		assertSame(detail, shadowOf(web).getJavascriptInterface("nativeClient"));

		// For indicator 1 the data object carries id, title, 4 rows and 4 related indicators.
		JsonObject bi = drawn("drawBI", 1).getAsJsonObject("data");
		assertEquals("1", bi.get("indicatorId").getAsString());
		assertEquals("地区生产总值", bi.get("title").getAsString());
		assertEquals(4, bi.getAsJsonArray("rows").size());
		assertEquals(4, bi.getAsJsonArray("related").size());
		JsonObject num = drawn("drawNumState", 1).getAsJsonObject("data");
		assertEquals("1", num.get("recordId").getAsString());
		assertEquals("1", num.get("isCollect").getAsString());
		assertEquals("1", num.get("followNum").getAsString());
		assertEquals("1", num.get("praiseNum").getAsString());
		assertEquals("1", num.get("commentNum").getAsString());
		assertEquals("地区生产总值", ((TextView) detail.findViewById(R.id.tv_indicator_name)).getText().toString());
		assertEquals(View.VISIBLE, web.getVisibility());
		assertEquals(View.GONE, detail.findViewById(R.id.fl_loading).getVisibility());
	}

	@Test
	public void pageFollowsAndUnfollows() throws Exception {
		login("13800000001", "123456");
		WebView web = (WebView) open("2", "规模以上工业总产值").findViewById(R.id.webView);
		assertEquals("1", drawn("drawNumState", 1).getAsJsonObject("data").get("followNum").getAsString());

		// toCollect with "0" unfollows and "1" follows again; each toggle adds a drawNumState
		// call, so the counts are read from call 2 and then call 3.
		page(web, "toCollect", "0");
		waitForToast("取消成功");
		JsonObject num = drawn("drawNumState", 2).getAsJsonObject("data");
		assertEquals("0", num.get("isCollect").getAsString());
		assertEquals("0", num.get("followNum").getAsString());

		page(web, "toCollect", "1");
		waitForToast("收藏成功");
		num = drawn("drawNumState", 3).getAsJsonObject("data");
		assertEquals("1", num.get("isCollect").getAsString());
		assertEquals("1", num.get("followNum").getAsString());
	}

	@Test
	public void pageOpensCommentsAndOtherIndicators() throws Exception {
		login("13800000002", "123456");
		AllDetails2Activity detail = open("2", "规模以上工业总产值");
		WebView web = (WebView) detail.findViewById(R.id.webView);
		drawn("drawBI", 1);

		page(web, "getComment");
		Intent comment = shadowOf(detail).getNextStartedActivity();
		assertEquals(CommentActivity.class.getName(), comment.getComponent().getClassName());
		// For an indicator, parentId and childId are 1 and 0, and articleId is the indicator id,
		// 2.
		assertEquals("1 0 2", comment.getStringExtra("parentId") + " " + comment.getStringExtra("childId")
				+ " " + comment.getStringExtra("articleId"));

		// The arguments are name, cycle and id in that order; the resulting drawBI carries id 5,
		// 常住人口 and cycle 3.
		page(web, "getZbDetailFromBi", "常住人口", "3", "5");
		AllDetails2Activity other = next(detail, AllDetails2Activity.class);
		JsonObject bi = drawn("drawBI", 2).getAsJsonObject("data");
		assertEquals("5 常住人口 3", bi.get("indicatorId").getAsString() + " " + bi.get("title").getAsString()
				+ " " + bi.get("reportingCycle").getAsString());
		assertEquals("常住人口", ((TextView) other.findViewById(R.id.tv_indicator_name)).getText().toString());
	}

	@Test
	public void unknownIndicatorHandsThePageTheFailure() throws Exception {
		login("13800000001", "123456");
		open("99", "不存在的指标");
		JsonObject bi = drawn("drawBI", 1);
		// For an unknown id the page gets the server's failure object itself, with result and msg,
		// instead of a data object.
		assertEquals("failed 指标不存在", bi.get("result").getAsString() + " " + bi.get("msg").getAsString());
	}

	@Test
	public void failedRequestShowsRetryThatLoadsAgain() throws Exception {
		login("13800000001", "123456");
		backend.reset();
		// While loginDown is set the indicator request fails; the third child of the loading box
		// is then clicked as retry after the flag is cleared.
		backend.loginDown = true;// 指标请求失败
		AllDetails2Activity detail = open("2", "规模以上工业总产值");
		waitForEmpty(detail, "暂无数据");
		backend.loginDown = false;
		loadingBox(detail).getChildAt(2).performClick();
		assertEquals("2", drawn("drawBI", 1).getAsJsonObject("data").get("indicatorId").getAsString());
		assertEquals(View.VISIBLE, detail.findViewById(R.id.webView).getVisibility());
	}

	/** 像首页轮播图那样: 只带名称、周期和 id 的 Cell */
	private static AllDetails2Activity open(String id, String name) {
		// Only name, cycle "1" and id are set, so every other field has to come from the server
		// request.
		Cell cell = new Cell();
		cell.setIndicatorName(name);
		cell.setReportingCycle("1");
		cell.setIndicatorId(id);
		return start(AllDetails2Activity.class, new Intent().putExtra("cell", cell));
	}

	/** 页面收到的第 n 段 fn(...) 的参数(推进主线程时钟, 页面调用都延迟 1 秒) */
	private static JsonObject drawn(final String fn, final int n) throws Exception {
		// Each poll idles the main looper for 100 ms, so the 1 s delay passes after about ten
		// polls. found is rebuilt on every pass. drawBI({...}) becomes {...} once the name, the
		// open parenthesis and the final character are cut away; n counts from 1.
		final List<String> found = new ArrayList<>();
		waitFor(new Callable<Boolean>() {
			@Override
			public Boolean call() {
				shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
				found.clear();
				for (String s : ScriptWebView.scripts) {
					if (s.startsWith(fn + "(")) {
						found.add(s.substring(fn.length() + 1, s.length() - 1));
					}
				}
				return found.size() >= n;
			}
		});
		return new JsonParser().parse(found.get(n - 1)).getAsJsonObject();
	}

	/** 像页面那样, 在 WebView 的桥接线程上调用 nativeClient 的方法 */
	private static void page(WebView web, String name, final Object... args) throws Exception {
		final Object client = shadowOf(web).getJavascriptInterface("nativeClient");
		Method method = null;
		// Methods are matched by name alone; if several annotated methods share it, the last one
		// found is used, so args must fit that one's parameters.
		for (Method m : client.getClass().getMethods()) {
			if (m.getName().equals(name) && m.isAnnotationPresent(JavascriptInterface.class)) {
				method = m;
			}
		}
		final Method m = method;
		// Carries any throwable out of the bridge thread; errors thrown inside the method arrive
		// wrapped in InvocationTargetException.
		final Throwable[] error = new Throwable[1];
		// 手机上的桥接线程带有 Looper
		HandlerThread bridge = new HandlerThread("JavaBridge");
		bridge.start();
		new Handler(bridge.getLooper()).post(new Runnable() {
			@Override
			public void run() {
				try {
					m.invoke(client, args);
				} catch (Throwable e) {
					error[0] = e;
				}
			}
		});
		// quitSafely still runs the posted call before the looper stops, and join waits for it, so
		// the call has completed when page returns.
		bridge.quitSafely();
		bridge.join();
		if (error[0] != null) {
			throw new AssertionError(error[0]);
		}
	}
}
