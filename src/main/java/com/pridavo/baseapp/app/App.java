/*
 * Application subclass that sets up third-party libraries at process start and exposes itself as a
 * static singleton. onCreate records the instance first, then starts Fresco, crash reporting, the
 * GalleryFinal picker, Bugly and the X5 web core. Code reaching getInstance before onCreate gets
 * null. The database helper and the Universal Image Loader are created lazily on first request.
 * Image downloads go through CustomImageDownloader, which adds keep-alive and a fixed User-Agent
 * to each request, plus the saved cookie when one is stored.
 */
package com.pridavo.baseapp.app;

import android.content.Context;
import android.graphics.Bitmap;
import android.support.multidex.MultiDexApplication;
import android.text.TextUtils;
import android.util.Log;

import cn.finalteam.galleryfinal.CoreConfig;
import cn.finalteam.galleryfinal.FunctionConfig;
import cn.finalteam.galleryfinal.GalleryFinal;
import cn.finalteam.galleryfinal.ThemeConfig;

import com.facebook.drawee.backends.pipeline.Fresco;
import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.ImageLoaderConfiguration;
import com.nostra13.universalimageloader.core.assist.ImageScaleType;
import com.nostra13.universalimageloader.core.download.BaseImageDownloader;
import com.tencent.bugly.Bugly;
import com.tencent.bugly.crashreport.CrashReport;
import com.tencent.smtt.sdk.QbSdk;
import com.pridavo.baseapp.db.BaseDB;
import com.pridavo.baseapp.loader.UILImageLoader;
import com.pridavo.baseapp.utils.SPUtils;
import com.pridavo.wjtjj.R;

import java.io.IOException;
import java.net.HttpURLConnection;

public class App extends MultiDexApplication {

	private ImageLoader mImageLoader;
	private BaseDB mDB;

	private static App mInstance;
	private final String TAG = App.class.getSimpleName();

	@Override
	public void onCreate() {
		super.onCreate();
		// Set before the library setup below, so anything that setup triggers can already use
		// getInstance.
		mInstance = this;

		Fresco.initialize(this);

		CrashReport.initCrashReport(getApplicationContext(), "YOUR_CRASHREPORT_APP_ID", false);
		initGalleryFinal();

		Bugly.init(getApplicationContext(), "YOUR_BUGLY_APP_ID", true);

		//x5内核初始化接口
		QbSdk.PreInitCallback cb = new QbSdk.PreInitCallback() {
			@Override
			public void onViewInitFinished(boolean b) {
				Log.d(TAG, " onViewInitFinished is " + b);
			}

			@Override
			public void onCoreInitFinished() {
			}
		};
		// X5 setup reports back through cb; only the view-init result is logged.
		QbSdk.initX5Environment(getApplicationContext(), cb);
	}

	public static synchronized App getInstance() {
		return mInstance;
	}

	/**
	 * Synchronized so two threads cannot each build a BaseDB, whose constructor opens the database
	 * at once.
	 */
	public synchronized BaseDB getDB() {
		if (mDB == null) {
			mDB = new BaseDB(this);
		}
		return mDB;
	}

	public ImageLoader getImageLoader() {
		// The shared loader is configured on the first call only; later calls return the same
		// instance unchanged.
		if (mImageLoader == null) {
			mImageLoader = ImageLoader.getInstance();
			// 配置加载图片的参数选项
			DisplayImageOptions defaultOptions = new DisplayImageOptions.Builder()
					.showImageOnLoading(R.drawable.ic_default_imgload) // 设置图片在下载期间显示的图片
					.showImageForEmptyUri(R.drawable.ic_default_imgload) // 设置图片Uri为空或是错误的时候显示的图片
					.showImageOnFail(R.drawable.ic_default_imgload) // 设置图片加载/解码过程中错误时候显示的图片
					.cacheInMemory(false) // 设置下载的图片是否缓存在内存中
					.cacheOnDisk(true) // 设置下载的图片是否缓存在SD卡中
					.bitmapConfig(Bitmap.Config.RGB_565) // 设置图片的解码类型
					.imageScaleType(ImageScaleType.EXACTLY_STRETCHED).build(); // 创建配置过得DisplayImageOption对象

			// One loading thread at lowered priority, one cached size per image in memory, and the
			// custom downloader so its headers are sent.
			ImageLoaderConfiguration config = new ImageLoaderConfiguration.Builder(this).threadPoolSize(1)// 线程池内加载的数量
					.threadPriority(Thread.NORM_PRIORITY - 2).denyCacheImageMultipleSizesInMemory()
					.imageDownloader(new CustomImageDownloader(this))
					.defaultDisplayImageOptions(defaultOptions).build();
			mImageLoader.init(config);
		}
		return mImageLoader;
	}

	private void initGalleryFinal() {
		ThemeConfig theme = new ThemeConfig.Builder().build();
		// Camera on, with a forced square crop, while editing, rotation and preview are off.
		FunctionConfig function = new FunctionConfig.Builder().setEnableCamera(true).setEnableEdit(false)
				.setEnableCrop(true).setEnableRotate(false).setCropSquare(true).setEnablePreview(false)
				.setForceCrop(true).build();
		UILImageLoader loader = new UILImageLoader(this);
		// Edited photos are cached in the app's private files directory.
		CoreConfig coreConfig = new CoreConfig.Builder(this, loader, theme).setFunctionConfig(function)
				.setEditPhotoCacheFolder(this.getFilesDir()).build();
		GalleryFinal.init(coreConfig);
	}

	class CustomImageDownloader extends BaseImageDownloader {

		public CustomImageDownloader(Context context) {
			super(context);
		}

		@Override
		protected HttpURLConnection createConnection(String url, Object extra) throws IOException {
			HttpURLConnection conn = super.createConnection(url, extra);
			conn.setRequestProperty("Connection", "keep-Alive");
			conn.setRequestProperty("User-Agent", "jsgdMobile");
			// The cookie is read from SPUtils on every connection, so a login or logout applies to
			// the next download; an empty cookie sends no Cookie header.
			if (!TextUtils.isEmpty(new SPUtils(App.getInstance()).getCookie())) {
				conn.setRequestProperty("Cookie", new SPUtils(App.getInstance()).getCookie());
			}
			return conn;
		}
	}
}
