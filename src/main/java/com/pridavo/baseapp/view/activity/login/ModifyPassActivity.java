/*
 * Lets a logged-in user change the password. A tap on the confirm button checks the three fields
 * in order and stops at the first failure with a short toast; otherwise it sends the change
 * request for the stored login name. A successful change is followed by a fresh login with the new
 * password. The user that login returns gets the new password set on it and is saved through the
 * app database before the screen closes.
 */
package com.pridavo.baseapp.view.activity.login;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;

import butterknife.Bind;

import com.google.gson.Gson;
import com.google.gson.JsonObject;
import com.pridavo.baseapp.model.CommonResult;
import com.pridavo.baseapp.model.User;
import com.pridavo.baseapp.net.BaseSubscriber;
import com.pridavo.baseapp.net.Network;
import com.pridavo.baseapp.utils.ProgressUtils;
import com.pridavo.baseapp.utils.T;
import com.pridavo.baseapp.view.activity.BaseActivity;
import com.pridavo.wjtjj.R;

import rx.Observable;
import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Action0;
import rx.functions.Func1;
import rx.schedulers.Schedulers;

public class ModifyPassActivity extends BaseActivity implements View.OnClickListener{

    @Bind(R.id.edt_old_pass)
    EditText edt_old_pass;
    @Bind(R.id.edt_new_pass)
    EditText edt_new_pass;
    @Bind(R.id.edt_new_pass_again)
    EditText edt_new_pass_again;
    @Bind(R.id.btn_ok)
    Button btn_ok;

    @Override
    public int getContentLayout() {
        return R.layout.activity_modify_pass;
    }

    @Override
    public void bindView(Bundle savedInstanceState) {
        setTitlebarTitle("修改密码");
        // setTitlebarLeftIcon is passed this activity as listener, and onClick handles the
        // titlebar_licon id by finishing.
        setTitlebarLeftIcon(this);


        btn_ok.setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()){
            case R.id.titlebar_licon://返回
                finish();
                break;

            case R.id.btn_ok://确定
                // All three inputs are trimmed, so leading and trailing spaces count toward
                // neither the length rule nor the match.
                String oldPass = edt_old_pass.getText().toString().trim();
                String newPass = edt_new_pass.getText().toString().trim();
                String newPassAgain = edt_new_pass_again.getText().toString().trim();
                if(TextUtils.isEmpty(oldPass)){
                    T.showShort(this,"原密码不能为空");
                    return;
                }
                if(TextUtils.isEmpty(newPass)){
                    T.showShort(this,"请输入确认密码");
                    return;
                }
                // The length is checked on the trimmed new password: 5 characters fails, 6 and 20
                // pass, and 21 fails.
                if(newPass.length()<6 || newPass.length()>20){//密码要求
                    T.showShort(this,"请输入6-20位数字或字母");
                    return;
                }
                // An empty repeat field fails here, because the new password is already known to
                // be non-empty.
                if(!TextUtils.equals(newPass,newPassAgain)){
                    T.showShort(this,"密码不一致");
                    return;
                }

                modifyPass(getDB().getUser().getLoginName(),oldPass,newPass);
                break;
        }

    }


    /**
     * 修改密码，成功后用新密码重新登录
     */
    private void modifyPass(final String phone, final String oldPass, final String newPass){
        Network.getAPIService().modifyPass(getSessionid(),phone,oldPass,newPass)
                .flatMap(new Func1<CommonResult, Observable<JsonObject>>() {
                    @Override
                    public Observable<JsonObject> call(CommonResult commonResult) {
                        //登陆
                        return Network.getloginService().login(phone,newPass,"true");
                    }
                })
                .subscribeOn(Schedulers.io())
                .doOnSubscribe(new Action0() {
                    @Override
                    public void call() {
                        ProgressUtils.show("请稍等...",ModifyPassActivity.this,true);
                    }
                })
                .subscribeOn(AndroidSchedulers.mainThread())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new BaseSubscriber<JsonObject>(){
                    @Override
                    public void onCompleted() {
                        super.onCompleted();
                    }

                    @Override
                    public void onError(Throwable e) {
                        super.onError(e);
                        ProgressUtils.dismiss();
                    }

                    @Override
                    public void onNext(JsonObject jsonObject){
                        // The dialog is closed here and in onError, not in onCompleted, so both
                        // the success path and the failure path remove it.
                        ProgressUtils.dismiss();
                        T.showShort("修改成功");
                        //解析结果
                        User user = new Gson().fromJson(jsonObject,User.class);
                        //插入密码，到数据库
                        user.setPass(newPass);
                        // newPass is set on the parsed user before insertUser, so the saved record
                        // carries the password that was just used to log in.
                        getApp().getDB().insertUser(user);
                        finish();
                    }
                });
    }


}
