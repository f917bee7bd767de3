/*
 * Lets the user post a message and shows the list of earlier messages. bindView starts a list
 * fetch, looks up the views and wires the commit button. The button sends the trimmed text through
 * uploadMsg, whose success clears the input and fetches the list again. Both requests run on the
 * io scheduler and deliver results on the main thread, where getMsgList installs a new adapter for
 * each response.
 */
package com.pridavo.baseapp.view.activity.setting;

import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.pridavo.baseapp.adapter.LiuyanAdapter;
import com.pridavo.baseapp.model.CommonResult;
import com.pridavo.baseapp.model.LiuyanBean;
import com.pridavo.baseapp.net.BaseSubscriber;
import com.pridavo.baseapp.net.Network;
import com.pridavo.baseapp.utils.ProgressUtils;
import com.pridavo.baseapp.utils.T;
import com.pridavo.baseapp.view.activity.BaseActivity;
import com.pridavo.wjtjj.R;

import java.util.ArrayList;
import java.util.List;

import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Action0;
import rx.schedulers.Schedulers;

public class LiuyanActivity extends BaseActivity {

    private EditText contentEt;
    private TextView commitTv;

    private RecyclerView mRecyclerView;
    private LinearLayoutManager mLayoutManager;

    private LiuyanAdapter mMyAdapter;
    /**
     * Starts empty and is replaced as a whole by each list response, not appended to.
     */
    private List<LiuyanBean> list = new ArrayList<>();

    @Override
    public void bindView(Bundle savedInstanceState) {
        setTitlebarTitle("留言管理");
        setTitlebarLeftIcon(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        // The fetch starts before the views below are looked up; its result is posted to the main
        // thread, so onNext runs after bindView returns and mRecyclerView is already set.
        getMsgList();

        contentEt = (EditText) findViewById(R.id.contentEt);
        commitTv = (TextView) findViewById(R.id.commitTv);

        mRecyclerView = (RecyclerView) findViewById(R.id.recycler_view);
        mLayoutManager = new LinearLayoutManager(this);
        mRecyclerView.setLayoutManager(mLayoutManager);


        commitTv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                String content = contentEt.getText().toString().trim();
                // The text is trimmed first, so input of only spaces counts as empty and shows a
                // prompt instead of being sent.
                if (content.length() > 0) {
                    uploadMsg(content);
                } else {
                    T.showShort("请输入留言内容");
                }
            }
        });
    }


    public void uploadMsg(String content) {
        Network.getAPIService().uploadMsg(getSessionid(), content)
                .subscribeOn(Schedulers.io())
                .doOnSubscribe(new Action0() {
                    @Override
                    public void call() {
                        // doOnSubscribe sits after subscribeOn, so this runs on the thread that
                        // calls subscribe (here the main thread) before the request starts on io.
                        ProgressUtils.show("提交中...", LiuyanActivity.this, true);
                    }
                })
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new BaseSubscriber<CommonResult>() {

                    @Override
                    public void onCompleted() {
                        super.onCompleted();
                    }

                    @Override
                    public void onError(Throwable e) {
                        super.onError(e);
                        // The progress dialog is closed here and in onNext, but not in
                        // onCompleted.
                        ProgressUtils.dismiss();
                    }

                    @Override
                    public void onNext(CommonResult result) {
                        T.showShort("提交成功");
                        ProgressUtils.dismiss();
                        contentEt.setText("");
                        // Reloads the list so the newly posted message appears.
                        getMsgList();
                    }
                });
    }

    public void getMsgList() {
        Network.getAPIService().getMsgList(getSessionid(), "")
                .subscribeOn(Schedulers.io())
                .doOnSubscribe(new Action0() {
                    @Override
                    public void call() {
                    }
                })
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new BaseSubscriber<List<LiuyanBean>>() {

                    @Override
                    public void onCompleted() {
                        super.onCompleted();
                    }

                    @Override
                    public void onError(Throwable e) {
                        super.onError(e);
                    }

                    @Override
                    public void onNext(List<LiuyanBean> msg) {
                        // Each response gets a fresh adapter set on the RecyclerView, rather than
                        // an update to the existing one.
                        list = msg;
                        mMyAdapter = new LiuyanAdapter(list);
                        mRecyclerView.setAdapter(mMyAdapter);
                    }
                });
    }

    @Override
    public int getContentLayout() {
        return R.layout.activity_liuyan;
    }
}
