/*
 * Shows the settings screen and handles its actions: clearing the image and download caches,
 * opening the help, about and password screens, checking for an app update, logging out, and
 * showing the user agreement and privacy policy. bindView wires each click to a helper, and
 * several of those helpers build an AlertDialog whose confirm button does the work. getFrescoCache
 * and clearCache share the download cache folder and the Fresco main disk cache. The cache label
 * is filled from getFrescoCache on start and again after a clear. The view fields are assigned by
 * SettingActivity$$ViewBinder.
 */
package com.pridavo.baseapp.view.activity.setting;

import android.Manifest;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.os.Bundle;
import android.text.SpannableStringBuilder;
import android.text.method.LinkMovementMethod;
import android.text.style.ClickableSpan;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.webkit.WebView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Bind;

import com.facebook.drawee.backends.pipeline.Fresco;
import com.pgyersdk.crash.PgyCrashManager;
import com.pgyersdk.javabean.AppBean;
import com.pgyersdk.update.PgyUpdateManager;
import com.pgyersdk.update.UpdateManagerListener;
import com.pridavo.baseapp.Constant;
import com.pridavo.baseapp.utils.AppManager;
import com.pridavo.baseapp.utils.CustomDialog;
import com.pridavo.baseapp.utils.FileUtils;
import com.pridavo.baseapp.utils.T;
import com.pridavo.baseapp.utils.Utils;
import com.pridavo.baseapp.view.activity.BaseActivity;
import com.pridavo.baseapp.view.activity.login.LoginActivity;
import com.pridavo.baseapp.view.activity.login.ModifyPassActivity;
import com.pridavo.wjtjj.R;

import java.io.File;
import java.text.DecimalFormat;

import pub.devrel.easypermissions.EasyPermissions;

/**
 * 设置
 */

public class SettingActivity extends BaseActivity {

    /**
     * These fields are set directly by SettingActivity$$ViewBinder in the same package, so they
     * cannot be private.
     */
    @Bind(R.id.ll_clear_cache)
    LinearLayout ll_clear_cache;
    @Bind(R.id.ll_setting_help)
    LinearLayout ll_setting_help;
    @Bind(R.id.ll_setting_update)
    LinearLayout ll_setting_update;
    @Bind(R.id.tv_version)
    TextView tv_version;
    @Bind(R.id.ll_setting_about_user)
    LinearLayout ll_setting_about_user;
    @Bind(R.id.ll_setting_mine_pass)
    LinearLayout ll_setting_mine_pass;
    @Bind(R.id.tv_cache)
    TextView tv_cache;
    @Bind(R.id.tv_login_out)
    TextView tv_login_out;
    @Bind(R.id.userprotocolTv)
    TextView userprotocolTv;

    @Override
    public int getContentLayout() {
        return R.layout.activity_setting;
    }

    @Override
    public void bindView(Bundle savedInstanceState) {
        setTitlebarTitle("设置");
        setTitlebarLeftIcon(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                finish();
            }
        });
        ll_clear_cache.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                showClearCache();


            }
        });
        ll_setting_help.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                startActivity(new Intent(SettingActivity.this, UploadMsgActivity.class));
            }
        });
        ll_setting_about_user.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                startActivity(new Intent(SettingActivity.this, AboutActivity.class));
            }
        });
        ll_setting_mine_pass.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                startActivity(new Intent(SettingActivity.this, ModifyPassActivity.class));
            }
        });

        ll_setting_update.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // On every tap requestPermission runs before the update check, and initPgy
                // registers a fresh update listener.
                requestPermission();
                initPgy();
            }
        });
        // Shows the installed versionName with a V prefix, so 1.2.0 becomes V1.2.0.
        tv_version.setText("V"+ Utils.getPackageInfo(this).versionName);

        tv_login_out.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                showLoginOut();
            }
        });
        // The size string carries no unit, so M is appended here. If storage permission is
        // missing, getFrescoCache returns 0 and the label reads 0M.
        tv_cache.setText(getFrescoCache()+"M");


        SpannableStringBuilder stringBuilder = new SpannableStringBuilder();
        // The span offsets below depend on this exact text. The first title is 8 characters (0 to
        // 8), the separator " | " is 3 (8 to 11) and the second title is 8 (11 to 19), so editing
        // the text means recomputing both ranges.
        stringBuilder.append("统计监测用户协议 | 统计监测隐私政策");
        ClickableSpan span01 = new ClickableSpan() {


            @Override
            public void onClick(View widget) {
                protocolDialog("user.htm");
            }
        };
        ClickableSpan span02 = new ClickableSpan() {
            @Override
            public void onClick(View widget) {

                protocolDialog("yinsi.htm");
            }
        };
        // EXCLUSIVE_INCLUSIVE means text inserted at a span's end would join the link. Nothing is
        // appended later, so only the two ranges are clickable.
        stringBuilder.setSpan(span01, 0, 8, SpannableStringBuilder.SPAN_EXCLUSIVE_INCLUSIVE);
        stringBuilder.setSpan(span02, 11, 19, SpannableStringBuilder.SPAN_EXCLUSIVE_INCLUSIVE);
        userprotocolTv.setText(stringBuilder);
        // Without LinkMovementMethod the TextView does not route touches to ClickableSpan.onClick,
        // and neither protocol dialog would open.
        userprotocolTv.setMovementMethod(LinkMovementMethod.getInstance());
    }

    /**
     * 初始化蒲公英
     */
    private void initPgy() {
        // Registers with the Pgyer update manager. Its listener either offers a download dialog or
        // shows a toast saying the app is current. PgyCrashManager is registered afterwards, on
        // every call.
        PgyUpdateManager.register(this,
                new UpdateManagerListener() {
                    @Override
                    public void onUpdateAvailable(final String s) {
                        // 将新版本信息封装到AppBean中
                        final AppBean appBean = getAppBeanFromString(s);
                        PackageInfo pi = Utils.getPackageInfo(SettingActivity.this);
                        // Integer.parseInt throws NumberFormatException if the reported version
                        // code is not a decimal integer. The dialog appears only when the remote
                        // code is strictly higher, for example remote 12 against installed 11.
                        // When the codes are equal nothing is shown, not even the up-to-date
                        // toast.
                        int n = Integer.parseInt(appBean.getVersionCode());
                        if (n > pi.versionCode) {
                            new AlertDialog.Builder(SettingActivity.this)
                                    .setTitle("版本更新")
                                    .setMessage(appBean.getReleaseNote())
                                    .setNegativeButton(
                                            R.string.ok,
                                            new DialogInterface.OnClickListener() {
                                                @Override
                                                public void onClick(DialogInterface dialog,
                                                                    int which) {
                                                    // The OK button, the dialog's only button, hands the
                                                    // release's download URL to the listener's
                                                    // startDownloadTask.
                                                    startDownloadTask(
                                                            SettingActivity.this,
                                                            appBean.getDownloadURL());
                                                }
                                            }).show();
                        }

                    }

                    @Override
                    public void onNoUpdateAvailable() {
                        T.showShort(SettingActivity.this,"当前已是最新版本");
                    }
                });
        PgyCrashManager.register(this);
    }

    /**
     * 退出登录
     */
    private void showLoginOut() {
        AlertDialog.Builder builder = new AlertDialog.Builder(this);
        builder.setMessage("亲,确定要退出么?");
        builder.setPositiveButton("确定", new DialogInterface.OnClickListener() {

            @Override
            public void onClick(DialogInterface dialog, int which) {
                // The AppManager call comes first. After it, the stored user is deleted through
                // getDB() and LoginActivity is started from this activity's context.
                AppManager.getAppManager().finishAllActivityAndExit(SettingActivity.this);
                getDB().delelteUser(); // 删除该用户信息
                Intent intent = new Intent(SettingActivity.this, LoginActivity.class);
                startActivity(intent);

            }
        });
        // The empty listener still closes the dialog, since AlertDialog dismisses on any button
        // press.
        builder.setNegativeButton("取消", new DialogInterface.OnClickListener() {

            @Override
            public void onClick(DialogInterface dialog, int which) {
            }
        });
        builder.show();
    }

    /**
     * 清除缓存界面
     */
    private void showClearCache() {
        AlertDialog.Builder builder = new AlertDialog.Builder(this);
        builder.setMessage("亲,确定清除缓存么?");
        builder.setPositiveButton("确定", new DialogInterface.OnClickListener() {

            @Override
            public void onClick(DialogInterface dialog, int which) {
                // The label is recomputed after clearing rather than set to zero, so whatever
                // remains in the download folder or the Fresco cache is still shown.
                clearCache();
                tv_cache.setText(getFrescoCache()+"M");
                T.showShort("清除成功");
            }
        });
        builder.setNegativeButton("取消", new DialogInterface.OnClickListener() {

            @Override
            public void onClick(DialogInterface dialog, int which) {
            }
        });
        builder.show();
    }

    /**
     * 获取fresco缓存大小
     *
     */
    public String getFrescoCache() {
        // Both sizes start at 0, so a missing folder or a failed size read adds nothing to the
        // total.
        double catchFreescosize = 0,downCacheSize =0;
        String[] perms = {Manifest.permission.READ_EXTERNAL_STORAGE,
                Manifest.permission.WRITE_EXTERNAL_STORAGE};
        // Without both storage permissions it asks for them with request code 10086 and returns
        // "0" at once, skipping the sum.
        if (!EasyPermissions.hasPermissions(this, perms)) {
            EasyPermissions.requestPermissions(
                    this, "需要访问手机存储权限！",
                    10086, perms);
            return "0";
        }
        File downloadCahce = new File(Constant.FILE_DOWN_CACHE);
        if(downloadCahce.exists()) {
            try {
                // Any exception from reading or converting the folder size is printed and leaves
                // downCacheSize at 0.
                downCacheSize = FileUtils.FormatFileSize2M(FileUtils.getFileSizes(downloadCahce));
            } catch (Exception e) {
                e.printStackTrace();
            }
        }

        // The Fresco cache is trimmed to its minimum before it is measured. getSize is in bytes,
        // and dividing by 1024*1024 gives megabytes, so 3145728 bytes becomes 3.0.
        Fresco.getImagePipelineFactory().getMainFileCache().trimToMinimum();
        catchFreescosize = Fresco.getImagePipelineFactory().getMainFileCache().getSize()/(1024.00*1024.00);
        // The pattern 0.00 keeps two decimals and a leading digit: 1.5 plus 3.0 formats as 4.50,
        // and 0.256 formats as 0.26.
        return new DecimalFormat("0.00").format(downCacheSize + catchFreescosize);
    }

    /**
     * 清除fresco缓存大小
     *
     */
    public void clearCache() {
        // Empties the Fresco main disk cache first, then deletes the download folder only if it
        // exists.
        Fresco.getImagePipelineFactory().getMainFileCache().clearAll();
        File downloadCahce = new File(Constant.FILE_DOWN_CACHE);
        if(downloadCahce.exists()) {
            FileUtils.delFolder(downloadCahce.getPath());
        }

    }
    /**
     * Holds the most recent protocol dialog so the OK listener can dismiss it. Each call to
     * protocolDialog replaces it.
     */
    private CustomDialog mprotocolDialog;

    /**
     * Loads the named asset page (user.htm or yinsi.htm) into the WebView of a centred
     * CustomDialog, which the OK text closes.
     */
    private void protocolDialog(String url){
        View layout = LayoutInflater.from(SettingActivity.this).inflate(
                R.layout.dialog_protocol, null); //使用View的索引，并实例化弹出窗口中的组件;
        mprotocolDialog = new CustomDialog(SettingActivity.this,
                R.style.my_dialog_style, layout, Gravity.CENTER, 5);
        WebView webView = (WebView) layout.findViewById(R.id.webView);
        TextView okTv = (TextView) layout.findViewById(R.id.okTv);


        webView.loadUrl("file:////android_asset/"+url);
        okTv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                mprotocolDialog.dismiss();
            }
        });
        mprotocolDialog.show();
    }
}
