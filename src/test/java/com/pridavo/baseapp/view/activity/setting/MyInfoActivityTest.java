/*
 * Tests the profile screen. It shows the logged-in user's stored fields and saves trimmed edits to
 * the local database. A save still succeeds when the session is carried only in the request
 * address. A picked picture is uploaded as a square crop, which the test fetches over HTTP and
 * compares byte for byte with the local crop.
 */
package com.pridavo.baseapp.view.activity.setting;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Environment;
import android.widget.EditText;

import com.pridavo.baseapp.AppTest;
import com.pridavo.baseapp.app.App;
import com.pridavo.baseapp.model.User;
import com.pridavo.baseapp.utils.SPUtils;
import com.pridavo.wjtjj.R;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.nio.file.Files;
import java.util.concurrent.Callable;

public class MyInfoActivityTest extends AppTest {

	private static String text(MyInfoActivity activity, int id) {
		return ((EditText) activity.findViewById(id)).getText().toString();
	}

	/**
	 * Every caller expects success, and a finished screen is part of that success.
	 */
	private static void saveAndWait(final MyInfoActivity activity) throws Exception {
		click(activity, R.id.btn_ok);
		waitForToast("修改成功");
		assertTrue(activity.isFinishing());
	}

	/**
	 * Reads the whole response body into memory. A status other than 200 fails the test, and read
	 * returning -1 at end of stream ends the loop.
	 */
	private static byte[] get(String url) throws Exception {
		HttpURLConnection conn = (HttpURLConnection) new URL(url).openConnection();
		assertEquals(200, conn.getResponseCode());
		InputStream in = conn.getInputStream();
		ByteArrayOutputStream out = new ByteArrayOutputStream();
		byte[] buf = new byte[8192];
		int n;
		while ((n = in.read(buf)) > 0) {
			out.write(buf, 0, n);
		}
		in.close();
		return out.toByteArray();
	}

	@Test
	public void showsTheProfileAndUploadsEditsWithoutAvatar() throws Exception {
		login("13800000001", "123456");
		MyInfoActivity info = start(MyInfoActivity.class, new Intent());
		assertEquals("13800000001", text(info, R.id.edt_account));
		assertEquals("13800000001", text(info, R.id.edt_phone));
		assertEquals("小张", text(info, R.id.edt_nick));
		assertEquals("张三", text(info, R.id.edt_real_name));
		assertEquals("统计员", text(info, R.id.edt_job));
		assertEquals("城东街道", text(info, R.id.edt_address));
		// The nickname is typed with spaces around it and must be stored trimmed, while untouched
		// fields such as the real name keep their values.
		type(info, R.id.edt_nick, " 张统计 ");
		type(info, R.id.edt_job, "科长");
		type(info, R.id.edt_address, "城北街道");
		saveAndWait(info);

		User user = App.getInstance().getDB().getUser();
		assertEquals("张统计", user.getNickName());
		assertEquals("张三", user.getName());
		assertEquals("科长", user.getProfession());
		assertEquals("城北街道", user.getAddress());
		assertEquals("userfiles/avatar/1.png", user.getPhoto());
		// The password never appears on this form, yet it must survive the save unchanged.
		assertEquals("123456", user.getPass());
		MyInfoActivity again = start(MyInfoActivity.class, new Intent());
		assertEquals("张统计", text(again, R.id.edt_nick));
		assertEquals("城北街道", text(again, R.id.edt_address));
	}

	@Test
	public void updateCarriesTheSessionInItsAddress() throws Exception {
		login("13800000002", "123456");
		new SPUtils(App.getInstance()).setCookie("");// 会话只在地址里
		String session = App.getInstance().getDB().getUser().getSessionid();
		saveAndWait(start(MyInfoActivity.class, new Intent()));
		assertEquals(session, App.getInstance().getDB().getUser().getSessionid());// 不必重新登录
	}

	@Test
	public void uploadsAPickedAndCroppedAvatar() throws Exception {
		// A 300 by 200 solid-colour PNG is written to the public pictures folder before the screen
		// opens, as the picture the avatar tap uses.
		File pictures = Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_PICTURES);
		pictures.mkdirs();
		Bitmap photo = Bitmap.createBitmap(300, 200, Bitmap.Config.ARGB_8888);
		photo.eraseColor(0xff3366cc);
		FileOutputStream out = new FileOutputStream(new File(pictures, "me.png"));
		photo.compress(Bitmap.CompressFormat.PNG, 100, out);
		out.close();

		login("13800000003", "123456");
		MyInfoActivity info = start(MyInfoActivity.class, new Intent());
		assertEquals("", text(info, R.id.edt_nick));
		// The tap leaves a file whose name starts with crop_ in the app files folder; the loop
		// keeps the last such file listed.
		click(info, R.id.sdv_tx);
		File[] crops = RuntimeEnvironment.getApplication().getFilesDir().listFiles();
		File crop = null;
		for (File f : crops) {
			if (f.getName().startsWith("crop_")) {
				crop = f;
			}
		}
		byte[] cropped = Files.readAllBytes(crop.toPath());
		Bitmap square = BitmapFactory.decodeFile(crop.getPath());
		// The 300 by 200 picture comes back 200 by 200, the length of the shorter side.
		assertEquals(200, square.getWidth());
		assertEquals(200, square.getHeight());
		type(info, R.id.edt_nick, "小王");
		type(info, R.id.edt_real_name, "王五");
		saveAndWait(info);

		User user = App.getInstance().getDB().getUser();
		assertEquals("小王", user.getNickName());
		assertEquals("userfiles/avatar/3-1.jpg", user.getPhoto());
		// After the upload the crop file is gone, and the server copy must equal the bytes read
		// from it before saving.
		assertFalse(crop.exists());
		assertArrayEquals(cropped, get("http://203.0.113.10:8080/app/" + user.getPhoto()));
	}
}
