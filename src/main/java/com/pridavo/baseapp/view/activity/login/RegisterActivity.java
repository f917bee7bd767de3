/*
 * Registers a new account by phone number. The send-code button requests an SMS code and starts a
 * 30-second countdown on the button. The register button checks the phone number and the password
 * before sending phone, password and code to the server, and on success the user is taken to
 * LoginActivity. The go-to-login link takes the same path without registering, and the agreement
 * link opens XieYiActivity. A single main-thread Handler drives the countdown, and timeNum is the
 * counter that the countdown lowers and resets.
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
import android.widget.TextView;

import butterknife.Bind;

import com.pridavo.baseapp.model.CommonResult;
import com.pridavo.baseapp.net.BaseSubscriber;
import com.pridavo.baseapp.net.Network;
import com.pridavo.baseapp.utils.AppManager;
import com.pridavo.baseapp.utils.ContextUtils;
import com.pridavo.baseapp.utils.ProgressUtils;
import com.pridavo.baseapp.utils.T;
import com.pridavo.baseapp.view.activity.BaseActivity;
import com.pridavo.baseapp.view.activity.XieYiActivity;
import com.pridavo.wjtjj.R;

import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Action0;
import rx.schedulers.Schedulers;

/**
 * 注册
 */
public class RegisterActivity extends BaseActivity implements View.OnClickListener{

    @Bind(R.id.btn_register)
    Button btn_register;
    @Bind(R.id.edt_phone_num)
    EditText edt_phone_num;
    @Bind(R.id.btn_send_code)
    Button btn_send_code;
    @Bind(R.id.edt_yz_code)
    EditText edt_yz_code;
    @Bind(R.id.login_pass)
    EditText login_pass;
    @Bind(R.id.tv_go_login)
    TextView tv_go_login;
    @Bind(R.id.tv_xy)
    TextView tv_xy;

    /**
     * Created in bindView on the main thread, so the countdown Runnable posted to it updates the
     * button on that thread.
     */
    private Handler mHandler;
    /**
     * Seconds left in the send-code countdown. It returns to 30 in the same step that restores the
     * idle button text, so the next countdown again starts from 30.
     */
    private int timeNum = 30;

    @Override
    public int getContentLayout() {
        return R.layout.activity_register;
    }

    @Override
    public void bindView(Bundle savedInstanceState) {
        btn_register.setOnClickListener(this);
        tv_go_login.setOnClickListener(this);
        tv_xy.setOnClickListener(this);
        btn_send_code.setOnClickListener(this);

        mHandler = new Handler();

        // setCompoundDrawables draws a drawable only with the bounds it already has, so each icon
        // gets 40x40 bounds before it is attached.
        Drawable drawable= getResources().getDrawable(R.drawable.ic_user);
        drawable.setBounds(0, 0, 40, 40);//第一0是距左边距离，第二0是距上边距离，40分别是长宽
        edt_phone_num.setCompoundDrawables(drawable,null,null,null);

        Drawable yzCode= getResources().getDrawable(R.drawable.ic_pass);
        yzCode.setBounds(0, 0, 40, 40);//第一0是距左边距离，第二0是距上边距离，40分别是长宽
        edt_yz_code.setCompoundDrawables(yzCode,null,null,null);

        Drawable loginPsss= getResources().getDrawable(R.drawable.ic_pass);
        loginPsss.setBounds(0, 0, 40, 40);//第一0是距左边距离，第二0是距上边距离，40分别是长宽
        login_pass.setCompoundDrawables(loginPsss,null,null,null);

    }

    @Override
    public void onClick(View v) {
        switch (v.getId()){
            case R.id.btn_register://马上注册
                String phoneNumber = edt_phone_num.getText().toString().trim();//手机号
                String msgCode = edt_yz_code.getText().toString().trim();//短信验证码
                String password = login_pass.getText().toString().trim();//密码
                // The phone checks run first, so when both the phone and the password are invalid,
                // only the phone message is shown.
                if(TextUtils.isEmpty(phoneNumber)){//判断手机号是否为空
                    T.showShort(this,R.string.pls_enter_phone_number);
                    return;
                }else{//验证是否为手机号
                    if(!ContextUtils.isMobileNO(phoneNumber)){//手机号不符合
                        T.showShort(this,R.string.phone_number_must_11);
                        return;
                    }
                }
                if(TextUtils.isEmpty(password)){
                    T.showShort(this,R.string.pass_can_not_empty);
                    return;
                }
                // Accepts only lengths 6 to 20: a 5-character password fails the first test, and a
                // 21-character one fails the second.
                if(!(password.length()>5 && password.length()<21)){
                    T.showShort(this,R.string.pass_between_6_20);
                    return;
                }
                getRegister(phoneNumber,password,msgCode);
                break;
            case R.id.btn_send_code://获取验证码
                // The request goes out only while the button shows its idle text. During the
                // countdown the text is the seconds message, so further taps do nothing until the
                // reset restores it.
                if(TextUtils.equals("获取验证码",btn_send_code.getText().toString().trim())) {
                    String phoneNumber1 = edt_phone_num.getText().toString().trim();//手机号
                    if (TextUtils.isEmpty(phoneNumber1)) {//判断手机号是否为空
                        T.showShort(this, R.string.pls_enter_phone_number);
                        return;
                    } else {//验证是否为手机号
                        if (!ContextUtils.isMobileNO(phoneNumber1)) {//手机号不符合
                            T.showShort(this, R.string.phone_number_must_11);
                            return;
                        }
                    }
                    // The countdown starts right after the request is sent, whatever the outcome
                    // of that request.
                    getSms(phoneNumber1);
                    mHandler.post(new Runnable() {
                        @Override
                        public void run() {
                            // Trace from 30: the first run is posted at once, shows 30 and lowers
                            // timeNum to 29. Each later run, one second apart, shows the next
                            // value. The run after the one that shows 1 finds 0, restores the idle
                            // text, resets timeNum to 30 and re-enables clicks, about 30 seconds
                            // after the tap.
                            if (timeNum <= 0) {
                                btn_send_code.setText("获取验证码");
                                timeNum = 30;
                                btn_send_code.setClickable(true);
                            } else {
                                btn_send_code.setText(timeNum + "s后重新获取");
                                // Reposting this same Runnable with a one-second delay repeats the
                                // tick. The counter is lowered after the text is set, so the
                                // button shows the value from before the decrement.
                                mHandler.postDelayed(this, 1000);
                                timeNum--;
                            }
                        }
                    });
                }
                break;
            case R.id.tv_go_login://返回登录
                // Takes the same exit path as a successful registration in getRegister: the
                // AppManager call first, then LoginActivity.
                AppManager.getAppManager().finishAllActivityAndExit(this);
                startActivity(new Intent(this, LoginActivity.class));
                break;
            case R.id.tv_xy://使用协议
                startActivity(new Intent(this, XieYiActivity.class));
                break;
        }
    }

    public void getSms(String phone){
        // The request runs on the io scheduler and its results arrive on the main thread.
        // doOnSubscribe shows the dialog on the subscribing thread, which here is the main thread
        // of the click handler.
        Network.getAPIService().getRegisterSms(phone)
                .subscribeOn(Schedulers.io())
                .doOnSubscribe(new Action0() {
                    @Override
                    public void call() {
                        ProgressUtils.show("请稍等...",RegisterActivity.this,true);
                    }
                })
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new BaseSubscriber<CommonResult>(){
                    @Override
                    public void onNext(CommonResult commonResult) {
                        T.showShort("获取验证码成功");
                        // The dialog is closed both on success and in onError, so either outcome
                        // removes it.
                        ProgressUtils.dismiss();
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

    public void getRegister(String phone, final String password, String code){
        Network.getAPIService().getRegister(phone,password,code)
                .subscribeOn(Schedulers.io())
                .doOnSubscribe(new Action0() {
                    @Override
                    public void call() {
                        ProgressUtils.show("注册中...",RegisterActivity.this,true);
                    }
                })
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new BaseSubscriber<CommonResult>(){
                    @Override
                    public void onNext(CommonResult commonResult) {
                        T.showShort("注册成功，请登录!");
                        ProgressUtils.dismiss();
                        // The AppManager call runs before LoginActivity is started, and both
                        // happen only after the dialog has been dismissed.
                        AppManager.getAppManager().finishAllActivityAndExit(RegisterActivity.this);
                        startActivity(new Intent(RegisterActivity.this,LoginActivity.class));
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
