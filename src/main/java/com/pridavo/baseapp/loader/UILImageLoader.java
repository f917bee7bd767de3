/*
 * Connects GalleryFinal's image-loader callback to the app's shared Universal Image Loader. Each
 * call builds its own display options and passes a local file path to the loader that App holds,
 * which draws into the given view at the requested size.
 */
package com.pridavo.baseapp.loader;

import android.app.Activity;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.drawable.Drawable;
import android.widget.ImageView;

import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.assist.ImageSize;
import com.nostra13.universalimageloader.core.download.ImageDownloader;
import com.nostra13.universalimageloader.core.imageaware.ImageViewAware;
import com.pridavo.baseapp.app.App;

/**
 * GalleryFinal 的图片加载器: 用 App 配置好的 Universal Image Loader 显示本地图片 (App.initGalleryFinal 创建)。
 */
public class UILImageLoader implements cn.finalteam.galleryfinal.ImageLoader {

	private final Context mContext;

	public UILImageLoader(Context context) {
		// Only the application context is taken from this later, so any Context passed here
		// reaches the same App instance.
		mContext = context;
	}

	@Override
	public void displayImage(Activity activity, String path, ImageView imageView, Drawable defaultDrawable, int width, int height) {
		DisplayImageOptions options = new DisplayImageOptions.Builder()
				.showImageOnLoading(defaultDrawable)
				.showImageForEmptyUri(defaultDrawable)
				.showImageOnFail(defaultDrawable)
				.cacheInMemory(false)
				.cacheOnDisk(false)
				.bitmapConfig(Bitmap.Config.RGB_565)
				.build();
		((App) mContext.getApplicationContext()).getImageLoader().displayImage(ImageDownloader.Scheme.FILE.wrap(path),
				new ImageViewAware(imageView), options, new ImageSize(width, height), null, null);
	}
}
