package com.pridavo.baseapp;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import org.junit.Before;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowToast;

import java.util.concurrent.Callable;

import com.pridavo.baseapp.view.activity.login.LoginActivity;
import com.pridavo.wjtjj.R;

import backend.Backend;

/**
 * Base of the job tests: the real App (HostApp) under Robolectric, against the backend stand-in,
 * which the JVM proxy settings of the build point the app's fixed addresses at.
 */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w360dp-h640dp-xhdpi")
public abstract class AppTest {
	protected static Backend backend;

	@Before
	public void startBackend() {
		if (backend == null) {
			backend = Backend.start(Integer.getInteger("backend.port", 18181));
		}
		backend.reset();
	}

	/** Idles the main looper until the condition holds: requests run on rx's io threads. */
	protected static void waitFor(Callable<Boolean> condition) throws Exception {
		long end = System.currentTimeMillis() + 15000;
		while (true) {
			shadowOf(Looper.getMainLooper()).idle();
			if (condition.call()) {
				return;
			}
			if (System.currentTimeMillis() > end) {
				throw new AssertionError("timed out waiting");
			}
			Thread.sleep(20);
		}
	}

	protected static void waitForToast(final String text) throws Exception {
		waitFor(new Callable<Boolean>() {
			@Override
			public Boolean call() {
				return ShadowToast.showedToast(text);
			}
		});
	}

	protected static <T extends Activity> T start(Class<T> cls, Intent intent) {
		return Robolectric.buildActivity(cls, intent).setup().get();
	}

	/** The activity the given one started last, brought up the way Android would. */
	protected static <T extends Activity> T next(Activity from, Class<T> cls) {
		Intent intent = shadowOf(from).getNextStartedActivity();
		if (intent == null || !cls.getName().equals(intent.getComponent().getClassName())) {
			throw new AssertionError("expected " + cls.getSimpleName() + ", got " + intent);
		}
		return start(cls, intent);
	}

	protected static void type(Activity activity, int id, String text) {
		((EditText) activity.findViewById(id)).setText(text);
	}

	/** Logs in through the real LoginActivity, which keeps the user in the local database. */
	protected static void login(String phone, String pass) throws Exception {
		final LoginActivity login = start(LoginActivity.class, new Intent());
		type(login, R.id.login_name, phone);
		type(login, R.id.login_pass, pass);
		click(login, R.id.btn_login);
		waitFor(new Callable<Boolean>() {
			@Override
			public Boolean call() {
				return login.isFinishing();
			}
		});
	}

	/** The box of the page's LoadingView: icon, text, retry button. */
	protected static ViewGroup loadingBox(Activity activity) {
		return (ViewGroup) ((ViewGroup) activity.findViewById(R.id.fl_loading)).getChildAt(0);
	}

	/** Waits until the page's LoadingView shows its empty state with the given text. */
	protected static void waitForEmpty(final Activity activity, final String text) throws Exception {
		waitFor(new Callable<Boolean>() {
			@Override
			public Boolean call() {
				return ((TextView) loadingBox(activity).getChildAt(1)).getText().toString().equals(text)
						&& loadingBox(activity).getChildAt(2).getVisibility() == View.VISIBLE;
			}
		});
	}

	protected static void click(Activity activity, int id) {
		View view = activity.findViewById(id);
		view.performClick();
		shadowOf(Looper.getMainLooper()).idle();
	}
}
