/*
 * Base for the app's fragments. It inflates the layout named by getContentLayout, binds views with
 * ButterKnife, and keeps the root view so that a re-created view hierarchy reuses it. After the
 * activity is created it calls the subclass's bindView and then colors the status bar. Helpers
 * give lazy access to a shared title bar, the app singleton's image loader and database, the
 * session id, network state, the soft keyboard and a string cache.
 */
package com.pridavo.baseapp.view.fragment;

import android.Manifest;
import android.content.Context;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.InputMethodManager;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.nostra13.universalimageloader.core.ImageLoader;
import com.pridavo.baseapp.app.App;
import com.pridavo.baseapp.db.BaseDB;
import com.pridavo.baseapp.inter.IBase;
import com.pridavo.baseapp.utils.ACache;
import com.pridavo.baseapp.utils.NetWorkUtil;
import com.pridavo.baseapp.utils.PermissionUtil;
import com.pridavo.baseapp.utils.StatusBarUtils;
import com.pridavo.wjtjj.R;

public abstract class BaseFragment extends Fragment implements IBase {

    protected  static final String TAG = Class.class.getSimpleName();
    /**
     * Root view cached across view re-creation; it is inflated and bound only once per fragment
     * instance.
     */
    protected View mRootView;
    protected Context mContext;

    protected View titlebar;
    protected TextView titlebar_title;
    protected ImageView titlebar_licon, titlebar_moreicon,titlebar_drawer,titlebar_set_icon;
    protected TextView tv_finish;
    @Override
    public void onCreate(Bundle savedInstanceState) {

        super.onCreate(savedInstanceState);

    }

    @Override
    public void onResume() {
        super.onResume();
    }

    @Override
    public void onPause() {
        super.onPause();
    }
    /**
     * On later calls the cached root is detached from its old parent first, because Android throws
     * if a view that already has a parent is added to another one.
     */
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        if (mRootView != null) {
            ViewGroup parent = (ViewGroup) mRootView.getParent();
            if (parent != null) {
                parent.removeView(mRootView);
            }
        } else {
            // Runs on the first call only, so ButterKnife binds once and the bound fields keep
            // pointing at these views.
            mRootView = createView(inflater, container, savedInstanceState);
        }
        mContext = mRootView.getContext();

        return mRootView;
    }

    @Override
    public View createView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {

        // attachToRoot is false because the framework attaches the returned view to the container
        // itself.
        View rootView = inflater.inflate(getContentLayout(), container, false);
        ButterKnife.bind(this, rootView);
        return rootView;
    }

    @Nullable
    @Override
    public View getView() {
        return mRootView;
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {

        super.onActivityCreated(savedInstanceState);
        // Runs on every onActivityCreated, including after the view is re-created around the
        // cached root, so subclass bindView code may run more than once per instance.
        bindView(savedInstanceState);
        StatusBarUtils.setWindowStatusBarColor(getActivity(), R.color.colorPrimary);
    }

    /**
     * 权限申请
     */
    protected void requestPermission() {
        // Asks PermissionUtil for phone state, external storage read and write, and filesystem
        // mount permissions.
        PermissionUtil.checkPermission(getActivity(),new String[]{
                Manifest.permission.READ_PHONE_STATE,
                Manifest.permission.WRITE_EXTERNAL_STORAGE,
                Manifest.permission.READ_EXTERNAL_STORAGE,
                Manifest.permission.MOUNT_UNMOUNT_FILESYSTEMS
        });
    }


    protected App getApp(){
        return App.getInstance();
    }

    protected ImageLoader getImageLoader() {
        return getApp().getImageLoader();
    }
    protected BaseDB getDB(){
        return  getApp().getDB();
    }
    /**
     * Chains the app singleton, its database and the stored user. It needs a user record with a
     * session id, which the list requests send to the server.
     */
    protected String getSessionid(){
        return  getDB().getUser().getSessionid();
    }

    @Override
    public void onDestroy() {

        // Cleared here rather than in onDestroyView, because the cached root view, and with it
        // this context, outlives the view hierarchy.
        mContext = null;
        super.onDestroy();
    }

    @Override
    public void onDestroyView() {

        super.onDestroyView();
    }


    /**
     * 隐藏输入法
     */
    protected void hideSoftInput() {
        // Takes the window token from the activity's focused view. With no focused view, or one
        // not attached to a window, nothing happens.
        View v = getActivity().getCurrentFocus();
        if (v != null && v.getWindowToken() != null) {
            InputMethodManager imm = (InputMethodManager) getContext().getSystemService(Context.INPUT_METHOD_SERVICE);
            if (imm.isActive()) {
                imm.hideSoftInputFromWindow(v.getWindowToken(), InputMethodManager.HIDE_NOT_ALWAYS);
            }
        }

    }

    /**
     * Looks up every title bar part in the current root view; any id missing from the layout
     * leaves its field null.
     */
    private void initTitlebar() {
        titlebar = mRootView.findViewById(R.id.titlebar);
        titlebar_title = (TextView) mRootView.findViewById(R.id.titlebar_title);
        titlebar_licon = (ImageView) mRootView.findViewById(R.id.titlebar_licon);
        titlebar_drawer = (ImageView) mRootView.findViewById(R.id.titlebar_drawer);
        titlebar_moreicon = (ImageView) mRootView.findViewById(R.id.titlebar_ricon);
        titlebar_set_icon = (ImageView) mRootView.findViewById(R.id.titlebar_set_icon);
        tv_finish = (TextView) mRootView.findViewById(R.id.tv_finish);
    }

    protected void setTitlebarTitle(String title) {
        // Lazy lookup shared by every title bar setter below; a non-null titlebar shows that
        // initTitlebar has already run.
        if (titlebar == null) {
            initTitlebar();

        }
        titlebar.setVisibility(View.VISIBLE);
        titlebar_title.setText(title);

    }

    protected void setNoTitlebar() {
        if (titlebar == null) {
            initTitlebar();

        }
        titlebar.setVisibility(View.GONE);
    }
    protected void setTitlebarLeftIcon(View.OnClickListener listenter) {
        if (titlebar == null) {
            initTitlebar();

        }
        titlebar_licon.setVisibility(View.VISIBLE);
        titlebar_licon.setOnClickListener(listenter);
    }

    protected void setTitlebarDrawerIcon(View.OnClickListener listenter) {
        if (titlebar == null) {
            initTitlebar();

        }
        titlebar_drawer.setVisibility(View.VISIBLE);
        titlebar_drawer.setOnClickListener(listenter);
    }
    protected void setTitlebarRightIcon(View.OnClickListener listenter) {
        if (titlebar == null) {
            initTitlebar();

        }
        titlebar_moreicon.setVisibility(View.VISIBLE);
        titlebar_moreicon.setOnClickListener(listenter);
    }

    protected void setTitlebarSetIcon(int i,View.OnClickListener listenter) {
        if (titlebar == null) {
            initTitlebar();

        }
        titlebar_set_icon.setVisibility(View.VISIBLE);
        titlebar_set_icon.setOnClickListener(listenter);
        titlebar_set_icon.setBackgroundResource(i);
    }

    protected void setRightTitlelistener(View.OnClickListener listener){
        if (titlebar == null) {
            initTitlebar();

        }
        tv_finish.setVisibility(View.VISIBLE);
        tv_finish.setOnClickListener(listener);
    }

    protected void setRightTitle(String text){
        if (titlebar == null) {
            initTitlebar();

        }
        tv_finish.setText(text);
    }
    /**
     * Unlike the setters, this does not call initTitlebar, so tv_finish must have been looked up
     * by an earlier title bar call.
     */
    protected String getRightTitle(){
      return tv_finish.getText().toString().trim();
    }



    protected boolean hasNet(){

        return NetWorkUtil.isNetWorkConnected();
    }

    protected void setCacheStr(String key, String value) {
        // Null or empty values are not written, so an existing entry for the key stays unchanged.
        if (!TextUtils.isEmpty(value)) {
            ACache.get(getActivity()).put(key, value);
        }
    }

    protected String getCacheStr(String key) {

        // Reads from the same activity-keyed ACache store that setCacheStr writes to.
        return ACache.get(getActivity()).getAsString(key);
    }


}
