/*
 * Tests the feedback screen reached from settings. Text under 10 characters once trimmed is
 * refused with a toast and the screen stays open. Longer text is sent, closes the screen and then
 * shows up as the user's row on the message board.
 */
package com.pridavo.baseapp.view.activity.setting;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.content.Intent;

import com.pridavo.baseapp.AppTest;
import com.pridavo.wjtjj.R;

import org.junit.Test;
import org.robolectric.shadows.ShadowToast;

public class UploadMsgActivityTest extends AppTest {

	@Test
	public void shortFeedbackToastsLongerFeedbackIsSent() throws Exception {
		login("13800000002", "123456");
		SettingActivity settings = start(SettingActivity.class, new Intent());
		click(settings, R.id.ll_setting_help);
		UploadMsgActivity feedback = next(settings, UploadMsgActivity.class);

		type(feedback, R.id.edt_upload_msg, "  一二三四五六七八九  ");//9 characters once trimmed
		click(feedback, R.id.tv_finish);
		assertEquals("请输入不少于10个字的意见和需求描述", ShadowToast.getTextOfLatestToast());
		assertFalse(feedback.isFinishing());

		type(feedback, R.id.edt_upload_msg, "希望增加按区县查询指标的功能");
		click(feedback, R.id.tv_finish);
		waitForToast("提交成功");
		assertTrue(feedback.isFinishing());
		// the server keeps it with the user's messages
		LiuyanActivity liuyan = start(LiuyanActivity.class, new Intent());
		// LiuyanActivityTest.rows waits for one row; only the name and content are checked, since
		// the time comes from the send.
		assertTrue(LiuyanActivityTest.rows(liuyan, 1)[0].startsWith("老李|希望增加按区县查询指标的功能|"));
	}
}
