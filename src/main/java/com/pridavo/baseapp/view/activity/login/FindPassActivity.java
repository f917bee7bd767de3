/*
 * Drives the password-reset screen: the user enters a phone number, asks for an SMS code, then
 * submits the code with a new password. Both actions are checked locally before a network call,
 * and both calls run on an IO thread, show a progress dialog when subscribed and deliver results
 * on the main thread. Requesting a code starts a 30-second countdown shown on the send button;
 * while it runs the button text differs from its idle label, which is what blocks repeated
 * requests. A successful reset asks AppManager to finish all activities and then opens the login
 * screen.
 */
package com.pridavo.baseapp.view.activity.login;

import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.os.Handler;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;

import butterknife.Bind;

import com.pridavo.baseapp.model.CommonResult;
import com.pridavo.baseapp.net.BaseSubscriber;
import com.pridavo.baseapp.net.Network;
import com.pridavo.baseapp.utils.AppManager;
import com.pridavo.baseapp.utils.ContextUtils;
import com.pridavo.baseapp.utils.ProgressUtils;
import com.pridavo.baseapp.utils.T;
import com.pridavo.baseapp.view.activity.BaseActivity;
import com.pridavo.wjtjj.R;

import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Action0;
import rx.schedulers.Schedulers;

/**
 * 找回密码页面
 */

public class FindPassActivity extends BaseActivity implements View.OnClickListener {
    @Bind(R.id.btn_reset_pass)
    Button btn_reset_pass;
    @Bind(R.id.edt_phone_num)
    EditText edt_phone_num;
    @Bind(R.id.btn_send_code)
    Button btn_send_code;
    @Bind(R.id.edt_yz_code)
    EditText edt_yz_code;
    @Bind(R.id.login_pass)
    EditText login_pass;//重置的新密码

    /**
     * Created in bindView and used only to drive the once-per-second countdown.
     */
    private Handler mHandler;
    // 重新获取验证码的倒计时秒数
    private int timeNum = 30;

    @Override
    public int getContentLayout() {
        return R.layout.activity_find_pass;
    }

    @Override
    public void bindView(Bundle savedInstanceState) {
        btn_reset_pass.setOnClickListener(this);
        btn_send_code.setOnClickListener(this);
        mHandler = new Handler();

        Drawable drawable = getResources().getDrawable(R.drawable.ic_user);
        // setCompoundDrawables draws with the drawable's own bounds, so they must be set first;
        // here each icon is drawn 40 by 40 pixels.
        drawable.setBounds(0,0,40,40);
        edt_phone_num.setCompoundDrawables(drawable,null,null,null);

        Drawable drawable2 = getResources().getDrawable(R.drawable.ic_pass);
        drawable2.setBounds(0,0,40,40);
        edt_yz_code.setCompoundDrawables(drawable2,null,null,null);

        Drawable drawable3 = getResources().getDrawable(R.drawable.ic_pass);
        drawable3.setBounds(0,0,40,40);
        login_pass.setCompoundDrawables(drawable3,null,null,null);
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.btn_reset_pass:
                // 重置密码
                String phoneNum = edt_phone_num.getText().toString().trim();
                String yzCode = edt_yz_code.getText().toString().trim();
                String pass = login_pass.getText().toString().trim();
                // Checks run in order and stop at the first failure: empty number, number rejected
                // by isMobileNO, empty password, then a length outside 6 to 20 characters (5 or 21
                // fails, 6 and 20 pass).
                if (TextUtils.isEmpty(phoneNum)) {
                    T.showShort(this, R.string.pls_enter_phone_number);
                    return;
                }
                if (!ContextUtils.isMobileNO(phoneNum)) {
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
                // The verification code is passed on as typed, after trimming.
                getResetPass(phoneNum, pass, yzCode);
                break;
            case R.id.btn_send_code:
                // 发送验证码
                if (TextUtils.equals("获取验证码", btn_send_code.getText().toString().trim())) {
                    String sendPhoneNum = edt_phone_num.getText().toString().trim();
                    if (TextUtils.isEmpty(sendPhoneNum)) {
                        T.showShort(this, R.string.pls_enter_phone_number);
                        return;
                    }
                    if (!ContextUtils.isMobileNO(sendPhoneNum)) {
                        T.showShort(this, R.string.phone_number_must_11);
                        return;
                    }
                    // The countdown starts right after the request is issued, without waiting for
                    // its result.
                    getResetPassSms(sendPhoneNum);
                    // 获取验证码，倒计时
                    mHandler.post(new Runnable() {
                        @Override
                        public void run() {
                            // Trace: the first run shows "30s后重新获取" and drops timeNum to 29, then
                            // repeats every 1000 ms; after "1s后重新获取" timeNum is 0, so the next run
                            // restores the label and resets timeNum to 30, about 30 seconds after
                            // the click.
                            if (timeNum <= 0) {
                                btn_send_code.setText("获取验证码");
                                timeNum = 30;
                                btn_send_code.setClickable(true);
                            } else {
                                btn_send_code.setText(timeNum + "s后重新获取");
                                // The runnable reposts itself, so the countdown continues until
                                // the timeNum <= 0 branch stops reposting.
                                mHandler.postDelayed(this, 1000);
                                timeNum--;
                            }
                        }
                    });
                }
                break;
        }
    }

    public void getResetPassSms(String username) {
        // doOnSubscribe sits after subscribeOn, so the progress dialog is shown on the thread that
        // subscribes, the main thread in onClick, not on the IO thread.
        Network.getAPIService().getResetPassSms(username).subscribeOn(Schedulers.io()).
                doOnSubscribe(new Action0() {
                    @Override
                    public void call() {
                        ProgressUtils.show("请稍等...", FindPassActivity.this, true);
                    }
                }).observeOn(AndroidSchedulers.mainThread()).subscribe(new BaseSubscriber<CommonResult>() {
            @Override
            public void onNext(CommonResult result) {
                // The result body is not inspected; any emitted item is reported as success.
                T.showShort("获取验证码成功");
                ProgressUtils.dismiss();
            }

            @Override
            public void onCompleted() {
                super.onCompleted();
            }

            @Override
            public void onError(Throwable e) {
                // After the base subscriber's onError, the dialog is dismissed so it does not stay
                // on screen after a failed request.
                super.onError(e);
                ProgressUtils.dismiss();
            }
        });
    }

    public void getResetPass( String username, final String newPass, String yzCode) {
        Network.getAPIService().getResetPass(username, newPass, yzCode).subscribeOn(Schedulers.io()).
                doOnSubscribe(new Action0() {
                    @Override
                    public void call() {
                        ProgressUtils.show("重置中...", FindPassActivity.this, true);
                    }
                }).observeOn(AndroidSchedulers.mainThread()).subscribe(new BaseSubscriber<CommonResult>() {
            @Override
            public void onNext(CommonResult result) {
                T.showShort("重置成功，请登录!");
                ProgressUtils.dismiss();
                // The login screen is started only after AppManager's finish call, so it is not
                // yet open when that call runs.
                AppManager.getAppManager().finishAllActivityAndExit(FindPassActivity.this);
                startActivity(new Intent(FindPassActivity.this, LoginActivity.class));
            }

            @Override
            public void onCompleted() {
                super.onCompleted();
            }

            @Override
            public void onError(Throwable e) {
                super.onError(e);
                ProgressUtils.dismiss();
            }
        });
    }
}
