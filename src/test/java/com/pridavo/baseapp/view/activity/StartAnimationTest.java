package com.pridavo.baseapp.view.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Intent;
import android.os.Looper;
import android.widget.TextView;

import com.pridavo.baseapp.AppTest;
import com.pridavo.baseapp.view.activity.login.LoginActivity;
import com.pridavo.wjtjj.R;

import org.junit.Test;
import org.robolectric.shadows.ShadowDialog;

import java.time.Duration;

public class StartAnimationTest extends AppTest {

	@Test
	public void firstStartShowsNoticeAndAgreeOpensLogin() {
		StartAnimation start = start(StartAnimation.class, new Intent(Intent.ACTION_MAIN));
		assertEquals("v 1.0", ((TextView) start.findViewById(R.id.tv_version)).getText().toString());
		Dialog notice = ShadowDialog.getLatestDialog();
		assertNotNull(notice);
		assertTrue(notice.isShowing());
		notice.findViewById(R.id.okTv).performClick();
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(1500));
		assertEquals(LoginActivity.class.getName(),
				shadowOf(start).getNextStartedActivity().getComponent().getClassName());
	}
}
