/*
 * Checks that a relative pdfUrl is loaded into the WebView with a fixed host prefix. The WebView
 * stays hidden behind the loading frame until its client reports the page finished.
 */
package com.pridavo.baseapp.view.activity;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;
import android.webkit.WebView;

import com.pridavo.baseapp.AppTest;
import com.pridavo.wjtjj.R;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;

public class PdfWebReadActivityTest extends AppTest {

	@Test
	public void loadsThePdfUrlPage() {
		PdfWebReadActivity activity = start(PdfWebReadActivity.class, new Intent(RuntimeEnvironment.getApplication(),
				PdfWebReadActivity.class).putExtra("pdfUrl", "/userfiles/ebook/pucha/2015/rkcy-2015.pdf"));
		WebView web = (WebView) activity.findViewById(R.id.webView);
		// The relative path is appended unchanged to the prefix.
		assertEquals("http://203.0.113.10:8080/userfiles/ebook/pucha/2015/rkcy-2015.pdf", shadowOf(web).getLastLoadedUrl());
		// Before the page finishes, the web view is hidden and the loading frame is shown.
		assertEquals(View.GONE, web.getVisibility());
		assertEquals(View.VISIBLE, activity.findViewById(R.id.fl_loading).getVisibility());
		// the web engine reports the page loaded
		shadowOf(web).getWebViewClient().onPageFinished(web, shadowOf(web).getLastLoadedUrl());
		// The swap happens only in onPageFinished, which the test calls by hand.
		assertEquals(View.VISIBLE, web.getVisibility());
		assertEquals(View.GONE, activity.findViewById(R.id.fl_loading).getVisibility());
	}
}
