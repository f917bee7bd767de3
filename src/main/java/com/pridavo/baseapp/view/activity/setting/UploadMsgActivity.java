/*
 * Shows a feedback form and submits its text to the server. The title bar's right action checks
 * the trimmed message length and calls uploadMsg. uploadMsg sends the text with the session id on
 * an IO thread and shows a progress dialog while the request runs. On success it clears the field
 * and closes the screen. The subscription is kept so onDestroy can cancel a pending request.
 */
package com.pridavo.baseapp.view.activity.setting;

import android.os.Bundle;
import android.view.View;
import android.widget.EditText;

import butterknife.Bind;

import com.pridavo.baseapp.model.CommonResult;
import com.pridavo.baseapp.net.BaseSubscriber;
import com.pridavo.baseapp.net.Network;
import com.pridavo.baseapp.utils.ProgressUtils;
import com.pridavo.baseapp.utils.T;
import com.pridavo.baseapp.view.activity.BaseActivity;
import com.pridavo.wjtjj.R;

import rx.Subscription;
import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Action0;
import rx.schedulers.Schedulers;

/**
 * 意见反馈
 */

public class UploadMsgActivity extends BaseActivity {

    @Bind(R.id.edt_upload_msg)
    EditText edt_upload_msg;
    private Subscription mSubscription;
    @Override
    public int getContentLayout() {
        return R.layout.activity_upload;
    }

    @Override
    public void bindView(Bundle savedInstanceState) {
        setTitlebarTitle("帮助与反馈");
        setRightTitle("提交");
        setRightTitlelistener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                String msgs = edt_upload_msg.getText().toString().trim();
                // Length is counted after trim, so "  short  " counts 5 characters and is
                // rejected, while 10 or more characters pass.
                if (msgs.length() < 10) {
                    T.showShort("请输入不少于10个字的意见和需求描述");
                }else {
                    uploadMsg(msgs);
                }
            }
        });
        setTitlebarLeftIcon(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                finish();
            }
        });
    }

    /**
     * 提交数据
     *
     */
    public void uploadMsg(String msgs){
        mSubscription = Network.getAPIService().uploadMsg(getSessionid(),msgs)
                .subscribeOn(Schedulers.io())
                .doOnSubscribe(new Action0() {
                    @Override
                    public void call() {
                        ProgressUtils.show("提交中...",UploadMsgActivity.this,true);
                    }
                })
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new BaseSubscriber<CommonResult>() {

                    @Override
                    public void onNext(CommonResult response) {
                        T.showShort("提交成功");
                        ProgressUtils.dismiss();
                        edt_upload_msg.setText("");
                        finish();
                    }
                    @Override
                    public void onCompleted() {
                        super.onCompleted();
                    }

                    @Override
                    public void onError(Throwable e) {
                        // On failure the text is kept and the screen stays open. Only the progress
                        // dialog is dismissed, after the base handling.
                        super.onError(e);
                        ProgressUtils.dismiss();
                    }
                });
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Null when nothing was submitted. Unsubscribing stops a pending response from reaching a
        // destroyed activity.
        if (mSubscription != null) {
            mSubscription.unsubscribe();
        }
    }
}
