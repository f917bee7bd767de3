/*
 * Base for the app's activities. onCreate registers the activity with AppManager and then calls
 * the subclass hooks in a fixed order: initWindow, getIntentValue, createView, setContentView,
 * bindView. This order means intent values are read before views are bound. The title bar helpers
 * look up their views on first use. Other helpers reach the App singleton's image loader and
 * database, the ACache store and RxPermissions. onDestroy calls AppManager.finishActivity before
 * super.onDestroy.
 */
package com.pridavo.baseapp.view.activity;

import android.annotation.TargetApi;
import android.content.Intent;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.nostra13.universalimageloader.core.ImageLoader;
import com.tbruyelle.rxpermissions.RxPermissions;
import com.pridavo.baseapp.app.App;
import com.pridavo.baseapp.db.BaseDB;
import com.pridavo.baseapp.inter.IBase;
import com.pridavo.baseapp.utils.ACache;
import com.pridavo.baseapp.utils.AppManager;
import com.pridavo.baseapp.utils.ContextUtils;
import com.pridavo.baseapp.utils.NetWorkUtil;
import com.pridavo.baseapp.utils.PermissionUtil;
import com.pridavo.wjtjj.R;

import rx.Observer;

public abstract class BaseActivity extends AppCompatActivity implements IBase {
	protected static final int REQUEST_PERMISSION = 0;
	protected View mRootView;
	/**
	 * Thread id from Process.myTid, recorded in onCreate and again in onNewIntent. Both run on the
	 * main thread.
	 */
	private long mUIThreadId;

	protected View titlebar;
	protected TextView titlebar_title;
	protected ImageView titlebar_moreicon, titlebar_licon, titlebar_drawer, titlebar_set_icon;
	protected TextView tv_finish, tv_common_cart;


	@Override
	public void onResume() {
		super.onResume();
	}

	@Override
	public void onPause() {
		super.onPause();
	}

	@Override
	protected void onCreate(Bundle icicle) {
		super.onCreate(icicle);
		mUIThreadId = android.os.Process.myTid();
		AppManager.getAppManager().addActivity(this);
		initWindow();
		// Runs before createView, so fields read from the intent already exist when bindView uses
		// them.
		getIntentValue();
		// createView ignores its inflater and container, so null is passed for both.
		mRootView = createView(null, null, icicle);
		setContentView(mRootView);
		bindView(icicle);
	}


	@Override
	public void setContentView(View view) {
		super.setContentView(view);
	}


	/**
	 * 申请权限
	 */
	protected void requestPermission() {
		String[] permissions = {"android.permission.READ_PHONE_STATE", "android.permission.WRITE_EXTERNAL_STORAGE", "android.permission.READ_EXTERNAL_STORAGE", "android.permission.MOUNT_UNMOUNT_FILESYSTEMS"};
		PermissionUtil.checkPermission(this, permissions);
	}

	/**
	 * 方法描述：createView, 方法说明：加载布局文件并绑定视图
	 *
	 * @param inflater
	 * @param container
	 * @param savedInstanceState
	 * @return
	 * @see IBase#createView(LayoutInflater,
	 * ViewGroup, Bundle)
	 */
	@Override
	public View createView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		View view = ContextUtils.inflate(this, getContentLayout());
		// Fills this activity's @Bind fields from the inflated view, so they can be used in
		// bindView.
		ButterKnife.bind(this, view);
		return view;
	}

	@Override
	public View getView() {
		return mRootView;
	}

	@Override
	protected void onNewIntent(Intent intent) {
		mUIThreadId = android.os.Process.myTid();
		super.onNewIntent(intent);
	}

	public long getUIThreadId() {
		return mUIThreadId;
	}

	protected ImageLoader getImageLoader() {
		return getApp().getImageLoader();
	}

	protected void disPlayImage(String url, ImageView imgView) {
		getImageLoader().displayImage(url, imgView);
	}

	protected BaseDB getDB() {
		return getApp().getDB();
	}

	protected App getApp() {
		return App.getInstance();
	}


	protected String getSessionid() {
		// Dereferences the result of getUser directly, so the database must hold a user.
		return getDB().getUser().getSessionid();
	}

	/**
	 * 设置标题栏
	 */
	private void initTitlebar() {
		// Lookups run against the content view set in onCreate. If the layout has no
		// R.id.titlebar, titlebar stays null and each setter repeats the lookup.
		titlebar = findViewById(R.id.titlebar);
		titlebar_title = (TextView) findViewById(R.id.titlebar_title);
		titlebar_licon = (ImageView) findViewById(R.id.titlebar_licon);
		titlebar_drawer = (ImageView) findViewById(R.id.titlebar_drawer);
		titlebar_moreicon = (ImageView) findViewById(R.id.titlebar_ricon);
		titlebar_set_icon = (ImageView) findViewById(R.id.titlebar_set_icon);
		tv_finish = (TextView) findViewById(R.id.tv_finish);
	}

	protected View getTitlebar() {
		if (null != titlebar) {
			return titlebar;
		}
		return null;
	}

	protected void setTitlebarTitle(String title) {
		if (null == titlebar) {
			initTitlebar();
		}
		titlebar_title.setText(title);
	}

	protected void setTitlebarLeftIcon(View.OnClickListener onclick) {
		if (null == titlebar) {
			initTitlebar();
		}
		titlebar_licon.setVisibility(View.VISIBLE);
		titlebar_licon.setOnClickListener(onclick);
	}


	protected void setTitlebarDrawerIcon(View.OnClickListener onclick) {
		if (null == titlebar) {
			initTitlebar();
		}
		titlebar_drawer.setVisibility(View.VISIBLE);
		titlebar_drawer.setOnClickListener(onclick);
	}

	protected void setTitlebarRightIcon(View.OnClickListener onclick) {
		if (null == titlebar) {
			initTitlebar();
		}
		titlebar_moreicon.setVisibility(View.VISIBLE);
		titlebar_moreicon.setOnClickListener(onclick);
	}

	/**
	 * The icon is set as the view's background, not as its image.
	 */
	protected void setTitlebarSetIcon(int icon, View.OnClickListener onclick) {
		if (null == titlebar) {
			initTitlebar();
		}
		titlebar_set_icon.setVisibility(View.VISIBLE);
		titlebar_set_icon.setOnClickListener(onclick);
		titlebar_set_icon.setBackgroundResource(icon);
	}

	/**
	 * 右上角可点击事件
	 *
	 * @param onclick
	 */
	protected void setRightTitlelistener(View.OnClickListener onclick) {
		if (null == titlebar) {
			initTitlebar();
		}
		tv_finish.setVisibility(View.VISIBLE);
		tv_finish.setOnClickListener(onclick);
	}

	/**
	 * 右上角文字
	 *
	 * @param title
	 */
	protected void setRightTitle(String title) {
		if (null == titlebar) {
			initTitlebar();
		}
		// Sets only the text; tv_finish becomes visible only through setRightTitlelistener.
		tv_finish.setText(title);
	}

	protected String getRightTitle() {
		// tv_finish is assigned only in initTitlebar, so some title bar setter must have run
		// before this call.
		return tv_finish.getText().toString().trim();
	}

	/**
	 * 菜单选项点击事件
	 *
	 * @param item 菜单项
	 * @return true 返回 假 否则
	 */
	@Override
	public boolean onOptionsItemSelected(MenuItem item) {
		// The action bar's home button acts as back.
		if (item.getItemId() == android.R.id.home) {
			onBackPressed();
			return true;
		}
		return super.onOptionsItemSelected(item);
	}

	@Override
	protected void onDestroy() {
		AppManager.getAppManager().finishActivity(this);
		super.onDestroy();
	}


	protected boolean hasNet() {
		return NetWorkUtil.isNetWorkConnected();
	}


	protected void setCacheStr(String key, String value) {
		// Null or empty values are skipped, so an earlier value under the same key stays in the
		// cache.
		if (!TextUtils.isEmpty(value))
			ACache.get(this).put(key, value);
	}

	protected String getCacheStr(String key) {
		return ACache.get(this).getAsString(key);
	}

	protected void clearACache() {
		ACache.get(this).clear();
	}

	/**
	 * Empty hook for subclasses to read extras. It runs before the layout is inflated, so it must
	 * not touch views.
	 */
	public void getIntentValue() {

	}

	@TargetApi(19)
	protected void initWindow() {
	}

	protected void baseRequestPermissions(final CallBack callBack, String... permissions) {
		RxPermissions rxPermissions = new RxPermissions(this);
		// RxPermissions' request emits whether all the given permissions were granted. Only a true
		// result calls callBack.onNext; a denial, an error or completion does nothing.
		rxPermissions.request(permissions).subscribe(new Observer<Boolean>() {
			@Override
			public void onCompleted() {

			}

			@Override
			public void onError(Throwable e) {

			}

			@Override
			public void onNext(Boolean aBoolean) {
				if (aBoolean) {
					callBack.onNext();
				}
			}
		});
	}

	/**
	 * Callback for baseRequestPermissions, called only when the requested permissions are granted.
	 */
	public interface CallBack {
		void onNext();
	}
}
