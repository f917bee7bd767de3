/*
 * Opens PDFReadActivity with a relative document path and waits until its progress bar is gone,
 * which happens both after a finished download and after a failed one. The tests then tell the two
 * cases apart by whether a pager was added.
 */
package com.pridavo.baseapp.view.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.view.View;
import android.widget.RelativeLayout;

import com.pridavo.baseapp.AppTest;
import com.pridavo.wjtjj.R;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;

import java.io.File;
import java.util.concurrent.Callable;

import es.voghdev.pdfviewpager.library.RemotePDFViewPager;

public class PDFReadActivityTest extends AppTest {

	private static PDFReadActivity open(String pdfUrl) throws Exception {
		final PDFReadActivity activity = start(PDFReadActivity.class,
				new Intent(RuntimeEnvironment.getApplication(), PDFReadActivity.class).putExtra("pdfUrl", pdfUrl));
		waitFor(new Callable<Boolean>() {
			@Override
			public Boolean call() {
				// The progress bar being GONE is the only completion signal checked.
				return activity.findViewById(R.id.pb_bar).getVisibility() == View.GONE;
			}
		});
		return activity;
	}

	@Test
	public void downloadsAndShowsTheDocument() throws Exception {
		PDFReadActivity activity = open("/userfiles/ebook/nianjian/2018/tjnj-2018.pdf");
		RelativeLayout root = (RelativeLayout) activity.findViewById(R.id.remote_pdf_root);
		// The pager is added to the root only after the download finishes.
		assertEquals(1, root.getChildCount());
		RemotePDFViewPager pager = (RemotePDFViewPager) root.getChildAt(0);
		assertEquals(R.id.pdfViewPager, pager.getId());
		assertEquals(1, pager.getAdapter().getCount());
		// The download is cached under the last segment of the path.
		File file = new File(activity.getCacheDir(), "tjnj-2018.pdf");
		assertTrue(file.length() > 0);
		// Measuring and laying out at 720×1000 makes the pager create its page views before text
		// is read from them.
		pager.measure(View.MeasureSpec.makeMeasureSpec(720, View.MeasureSpec.EXACTLY),
				View.MeasureSpec.makeMeasureSpec(1000, View.MeasureSpec.EXACTLY));
		pager.layout(0, 0, 720, 1000);
		// The rendered page's first text begins with the file name and a newline.
		String page = X5WebActivityTest.firstText(pager).getText().toString();
		assertTrue(page, page.startsWith("tjnj-2018.pdf\n"));
	}

	@Test
	public void aMissingDocumentOnlyStopsTheProgress() throws Exception {
		PDFReadActivity activity = open("/userfiles/ebook/none.pdf");
		// A missing document adds no pager; only the progress bar stops.
		assertEquals(0, ((RelativeLayout) activity.findViewById(R.id.remote_pdf_root)).getChildCount());
	}
}
