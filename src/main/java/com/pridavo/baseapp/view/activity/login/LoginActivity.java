/*
 * Runs the login screen: it refills the last saved account, checks the phone number and password,
 * and posts them to the login service. A reply containing "sessionid" counts as success; the reply
 * is mapped to a User, the typed password is added, the record is saved to the app database and
 * the home screen replaces this one. The screen also links to registration and password recovery,
 * and on creation registers the Pgyer SDK to offer newer builds and collect crash logs.
 */
package com.pridavo.baseapp.view.activity.login;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.Bind;

import com.google.gson.Gson;
import com.google.gson.JsonObject;
import com.pgyersdk.crash.PgyCrashManager;
import com.pgyersdk.javabean.AppBean;
import com.pgyersdk.update.PgyUpdateManager;
import com.pgyersdk.update.UpdateManagerListener;
import com.pridavo.baseapp.model.User;
import com.pridavo.baseapp.net.BaseSubscriber;
import com.pridavo.baseapp.net.Network;
import com.pridavo.baseapp.utils.ContextUtils;
import com.pridavo.baseapp.utils.ProgressUtils;
import com.pridavo.baseapp.utils.T;
import com.pridavo.baseapp.utils.Utils;
import com.pridavo.baseapp.view.activity.BaseActivity;
import com.pridavo.baseapp.view.activity.home.HomeActivity;
import com.pridavo.wjtjj.R;

import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Action0;
import rx.schedulers.Schedulers;

/**
 * 登录界面：点击注册，跳转注册页面
 * 1.输入合法的手机号和密码
 * 2.登录
 */

public class LoginActivity extends BaseActivity implements View.OnClickListener {
    @Bind(R.id.btn_login)
    Button btn_login;
    @Bind(R.id.login_name)
    EditText login_name;
    @Bind(R.id.login_pass)
    EditText login_pass;
    @Bind(R.id.tv_go_register)
    TextView tv_go_register;
    @Bind(R.id.tv_forget_pass)
    TextView tv_forget_pass;


    @Override
    public int getContentLayout() {
        return R.layout.activity_login;
    }

    @Override
    public void bindView(Bundle savedInstanceState) {
        btn_login.setOnClickListener(this);
        tv_go_register.setOnClickListener(this);
        tv_forget_pass.setOnClickListener(this);

        Drawable drawable = getResources().getDrawable(R.drawable.ic_user);
        drawable.setBounds(0,0,40,40);
        login_name.setCompoundDrawables(drawable,null,null,null);

        Drawable drawable2 = getResources().getDrawable(R.drawable.ic_pass);
        drawable2.setBounds(0,0,40,40);
        login_pass.setCompoundDrawables(drawable2,null,null,null);

        // 登录成功一次后会保存用户信息，此处回填账号和密码
        if (getDB().getUser()!=null){
            // The stored user carries the password because login() sets it before inserting, which
            // is what allows both fields to be refilled here.
            User user = getDB().getUser();
            login_name.setText(user.getLoginName());
            login_pass.setText(user.getPass());
        }

        // 请求权限 & 蒲公英更新相关初始化
        requestPermission();
        initPgy();
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.btn_login:
                // 先判断是否输入合法的手机号和密码，再登录
                String loginName = login_name.getText().toString().trim();
                String pass = login_pass.getText().toString().trim();
                // Same checks as the reset screen, stopping at the first failure: empty or
                // non-mobile number, empty password, or a password shorter than 6 or longer than
                // 20 characters.
                if (TextUtils.isEmpty(loginName)) {
                    T.showShort(this, R.string.pls_enter_phone_number);
                    return;
                }
                if (!ContextUtils.isMobileNO(loginName)) {
                    T.showShort(this, R.string.phone_number_must_11);
                    return;
                }
                if (TextUtils.isEmpty(pass)) {
                    T.showShort(this, R.string.pass_can_not_empty);
                    return;
                }
                if (pass.length() < 6 || pass.length() > 20) {
                    T.showShort(this, R.string.pass_between_6_20);
                    return;
                }
                // The third argument is passed as the string "true" on every login from this
                // button.
                this.login(loginName, pass, "true");
                break;
            case R.id.tv_go_register:
                // Going to registration finishes this screen, while the forgot-password screen
                // opens on top of it so Back returns here.
                startActivity(new Intent(this, RegisterActivity.class));
                this.finish();
                break;
            case R.id.tv_forget_pass:
                startActivity(new Intent(this, FindPassActivity.class));
                break;
        }
    }

    public void login(String loginname, final String password, String rememberme) {
        // The request runs on an IO thread; the progress dialog appears when subscribed and
        // results are handled on the main thread.
        Network.getloginService().login(loginname, password, rememberme).subscribeOn(Schedulers.io()).
                doOnSubscribe(new Action0() {
                    @Override
                    public void call() {
                        ProgressUtils.show("登录中...", LoginActivity.this, true);
                    }
                }).observeOn(AndroidSchedulers.mainThread()).subscribe(new BaseSubscriber<JsonObject>() {
                    @Override
                    public void onNext(JsonObject jsonObject) {
                        // The dialog is dismissed before the reply is checked, so it closes on
                        // both outcomes.
                        ProgressUtils.dismiss();
                        // Success is judged only by the presence of a "sessionid" key; any other
                        // JSON object is treated as a failed login.
                        if (jsonObject.has("sessionid")) {
                            T.showShort("登录成功");
                            // 登录成功时，保存用户信息，再次打开登录页时回填
                            User model = new Gson().fromJson(jsonObject, User.class);
                            // The password is not taken from the reply; the one the user typed is
                            // attached so the next visit can refill it.
                            model.setPass(password);
                            getApp().getDB().insertUser(model);
                            startActivity(new Intent(LoginActivity.this, HomeActivity.class));
                            // Finishing after starting HomeActivity removes the login screen from
                            // the back stack.
                            LoginActivity.this.finish();
                        } else {
                            T.showShort("登录失败");
                        }
                    }
                    @Override
                    public void onCompleted() {
                        super.onCompleted();
                    }
                    @Override
                    public void onError(Throwable e) {
                        super.onError(e);
                        ProgressUtils.dismiss();
                        // Errors show the same "登录失败" message as a reply without a session id.
                        T.showShort("登录失败");
                    }
                });
    }


    /**
     * 初始化蒲公英自动更新和崩溃日志采集
     */
    private void initPgy() {
        /*
        以下代码完成蒲公英的自动更新功能
         */
        PgyUpdateManager.register(this,new UpdateManagerListener() {
            // result is the SDK's update payload; getAppBeanFromString turns it into an AppBean
            // holding the version code, release note and download URL read below.
            @Override
            public void onUpdateAvailable(final String result) {
                    // 将新版本信息封装到AppBean中
                    final AppBean appBean = getAppBeanFromString(result);
                    // 获取当前版本号
                    PackageInfo packageInfo = Utils.getPackageInfo(LoginActivity.this);
                    int versionCode = packageInfo.versionCode;
                    // 蒲公英里的版本号高于当前版本，提示更新
                    if (Integer.parseInt(appBean.getVersionCode())>versionCode){
                        // The dialog is shown only when the remote version code is strictly
                        // greater, e.g. remote 12 against installed 11; equal or lower codes do
                        // nothing, and Integer.parseInt throws NumberFormatException if the remote
                        // code is not numeric.
                        new AlertDialog.Builder(LoginActivity.this)
                                .setTitle("版本更新")
                                .setMessage(appBean.getReleaseNote())   // 设置内容
                                .setNegativeButton(R.string.ok,
                                        new DialogInterface.OnClickListener() {
                                            public void onClick(DialogInterface dialog,
                                                                int which) {
                                                // The dialog's negative button, labelled with
                                                // R.string.ok, hands the AppBean's download URL to
                                                // startDownloadTask.
                                                startDownloadTask(
                                                        LoginActivity.this,
                                                        appBean.getDownloadURL());
                                            }
                                        }).show();
                    }

            }

            // When no newer build exists nothing is shown.
            @Override
            public void onNoUpdateAvailable() {

            }
        });

        /*
        以下代码实现采集程序崩溃日志功能
         */
        PgyCrashManager.register(this);
    }
}
