/*
 * Launch screen that shows the app version and then opens LoginActivity. If the stored protocol
 * notice flag is "1", it waits 1.5 seconds and redirects. Otherwise it shows a notice dialog that
 * cannot be dismissed by touching outside or pressing back; accepting stores "1" so later launches
 * skip the dialog, while declining closes the screen. Both delayed redirects go through mHandler,
 * which onDestroy clears.
 */
package com.pridavo.baseapp.view.activity;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.method.LinkMovementMethod;
import android.text.style.ClickableSpan;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.WindowManager;
import android.webkit.WebView;
import android.widget.TextView;

import butterknife.Bind;

import com.pridavo.baseapp.model.User;
import com.pridavo.baseapp.utils.ContextUtils;
import com.pridavo.baseapp.utils.CustomDialog;
import com.pridavo.baseapp.utils.SPUtils;
import com.pridavo.baseapp.view.activity.login.LoginActivity;
import com.pridavo.wjtjj.R;

public class StartAnimation extends BaseActivity {
    @Bind(R.id.tv_version)
    TextView tv_version;
    private User user;
    private CustomDialog mNoticeDialog;
    private CustomDialog mprotocolDialog;
    SPUtils sp;
    /**
     * Runs the delayed redirects; onDestroy removes its pending callbacks.
     */
    private Handler mHandler = new Handler();

    @Override
    public int getContentLayout() {
        return R.layout.activity_start_animation;

    }

    @Override
    public void bindView(Bundle savedInstanceState) {
        /**
         * 如果Activity已经启动，则直接关闭当前Activity
         */
        if ((getIntent().getFlags() & Intent.FLAG_ACTIVITY_BROUGHT_TO_FRONT) != 0) {
            finish();
            // The return stops the rest of setup, so no dialog or redirect is scheduled for a
            // finishing activity.
            return;
        }
        user = getDB().getUser();
        tv_version.setText("v " + ContextUtils.getLocalVersionName(this));
        sp = new SPUtils(this);
        // The stored flag is compared as a string, and any value other than "1" shows the notice.
        if (sp.getUserProtocolNotice().equals("1")) {
            mHandler.postDelayed(new Runnable() {
                @Override
                public void run() {
                    redirectTo();
                }
            }, 1500);
        } else {
            NoticeDialog();
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // 离开启动页后不再跳转登录页
        mHandler.removeCallbacksAndMessages(null);
    }

    /**
     * Clears the fullscreen flags before leaving, then replaces this screen with the login screen,
     * so pressing back does not return here.
     */
    private void redirectTo() {
        full(false);

        Intent intent = new Intent(StartAnimation.this, LoginActivity.class);

        startActivity(intent);
        finish();
    }

    /**
     * true sets fullscreen and lets the window extend past the screen decorations; false clears
     * both flags again. The changes use bitwise OR and AND-NOT on the window attributes, so other
     * flags are kept.
     */
    private void full(boolean enable) {
        if (enable) {
            WindowManager.LayoutParams lp = getWindow().getAttributes();
            lp.flags |= WindowManager.LayoutParams.FLAG_FULLSCREEN;
            getWindow().setAttributes(lp);
            getWindow().addFlags(WindowManager.LayoutParams.FLAG_LAYOUT_NO_LIMITS);
        } else {
            WindowManager.LayoutParams attr = getWindow().getAttributes();
            attr.flags &= (~WindowManager.LayoutParams.FLAG_FULLSCREEN);
            getWindow().setAttributes(attr);
            getWindow().clearFlags(WindowManager.LayoutParams.FLAG_LAYOUT_NO_LIMITS);
        }
    }

    /**
     * The dialog can only be closed through its two buttons, so the user must decide before
     * continuing.
     */
    private void NoticeDialog() {
        View layout = LayoutInflater.from(this).inflate(R.layout.dialog_userprotocol_notice, null);
        mNoticeDialog = new CustomDialog(this, R.style.my_dialog_style, layout,
                Gravity.CENTER, 4);
        TextView contentTv = (TextView) layout.findViewById(R.id.contentTv);
        TextView okTv = (TextView) layout.findViewById(R.id.okTv);
        TextView noTv = (TextView) layout.findViewById(R.id.noTv);
        SpannableStringBuilder style=new SpannableStringBuilder();
        style.append("为了向您提供更好的服务，吴江统计监测需要使用以下权限：\n" +
                "存储权限，电话权限\n" +
                "我们依据最新的监管要求制定了《统计监测用户协议》和《统计监测隐私政策》(点击查看详情)，特向您说明如下：\n" +
                "1. 基于您的授权，我们才能提供服务，您有权拒绝；\n" +
                "2. 我们会采取措施保护您的信息安全；\n" +
                "3. 未经您的同意，我们不会向第三方提供您的任何信息。\n");
        //设置部分文字点击事件
        ClickableSpan clickableSpan = new ClickableSpan(){
            @Override
            public void onClick(View widget) {
                protocolDialog("user.htm");
            }
        };
        // The spans use fixed character offsets into the text appended above, so changing that
        // text moves what they cover. The first range opens user.htm and the second opens
        // yinsi.htm.
        style.setSpan(clickableSpan, 52, 62, Spanned.SPAN_EXCLUSIVE_INCLUSIVE);
        ClickableSpan clickableSpan2 = new ClickableSpan(){
            @Override
            public void onClick(View widget) {
                protocolDialog("yinsi.htm");
            }
        };
        style.setSpan(clickableSpan2, 63, 73, Spanned.SPAN_EXCLUSIVE_INCLUSIVE);
        contentTv.setText(style);
        //开始响应点击事件
        contentTv.setMovementMethod(LinkMovementMethod.getInstance());
        mNoticeDialog.setCanceledOnTouchOutside(false);
        mNoticeDialog.setCancelable(false);
        mNoticeDialog.show();


        okTv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                mNoticeDialog.dismiss();
                // Saved before the delayed redirect, so the choice persists even if the screen is
                // left during the wait.
                sp.setUserProtocolNotice("1");
                mHandler.postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        redirectTo();
                    }
                }, 1500);
            }
        });
        noTv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                mNoticeDialog.dismiss();
                // Declining closes the launch screen without storing anything, so the notice
                // appears again on the next launch.
                finish();
            }
        });
    }
    /**
     * Opens a second dialog showing an HTML page from the app's assets. Its OK button only closes
     * that dialog, leaving the notice open beneath it.
     */
    private void protocolDialog(String path) {

        View layout = LayoutInflater.from(this).inflate(R.layout.dialog_protocol, null);
        mprotocolDialog = new CustomDialog(this, R.style.my_dialog_style, layout,
                Gravity.CENTER, 5);

        WebView webView = (WebView) layout.findViewById(R.id.webView);
        TextView okView = (TextView) layout.findViewById(R.id.okTv);

        webView.loadUrl("file:////android_asset/"+path);
        okView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                mprotocolDialog.dismiss();
            }
        });
        mprotocolDialog.show();
    }
}
