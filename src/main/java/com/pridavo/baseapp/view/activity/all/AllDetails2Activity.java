/*
 * Shows one indicator's detail in a WebView page loaded from the app's assets and links that page
 * to the server. bindView reads the Cell from the intent, shows a loading view, loads the page and
 * registers this activity as the page's "nativeClient" object. It then starts two requests, and
 * one second after each result arrives the JSON is handed to the page's drawBI or drawNumState
 * function. The page calls back through the @JavascriptInterface methods to send a collect flag,
 * open comments, or open another indicator in a new instance of this screen. Every one of these
 * paths reads the shared cell field.
 */
package com.pridavo.baseapp.view.activity.all;

import android.annotation.TargetApi;
import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.support.annotation.RequiresApi;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.webkit.JavascriptInterface;
import android.webkit.ValueCallback;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Bind;

import com.google.gson.JsonObject;
import com.pridavo.baseapp.Constant;
import com.pridavo.baseapp.inter.LoadingState;
import com.pridavo.baseapp.inter.OnRetryListener;
import com.pridavo.baseapp.model.CommonResult;
import com.pridavo.baseapp.model.allzb.Cell;
import com.pridavo.baseapp.net.BaseSubscriber;
import com.pridavo.baseapp.net.Network;
import com.pridavo.baseapp.utils.ProgressUtils;
import com.pridavo.baseapp.utils.T;
import com.pridavo.baseapp.view.activity.BaseActivity;
import com.pridavo.baseapp.view.activity.dtzx.CommentActivity;
import com.pridavo.baseapp.widget.LoadingView;
import com.pridavo.wjtjj.R;

import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Action0;
import rx.schedulers.Schedulers;

public class AllDetails2Activity extends BaseActivity {

    public static final String TAG = AllDetails2Activity.class.getSimpleName();

    @Bind(R.id.iv_left_back)
    ImageView iv_left_back;
    @Bind(R.id.tv_indicator_name)
    TextView tv_indicator_name;
    @Bind(R.id.tv_indicator_code)
    TextView tv_indicator_code;
    @Bind(R.id.webView)
    WebView webView;
    @Bind(R.id.fl_loading)
    LoadingView fl_loading;

    private String mTitle;
    /**
     * The indicator this screen shows, read from the "cell" intent extra. Its id and reporting
     * cycle key every request, and its name fills the header.
     */
    private Cell cell;

    /**
     * evaluateJavascript, which the delayed callbacks started here call, exists only from KitKat
     * on, and the annotation records that level.
     */
    @RequiresApi(api = Build.VERSION_CODES.KITKAT)
    @Override
    public void bindView(Bundle savedInstanceState) {
        iv_left_back.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        // cell is used without a null check, so the intent must carry a "cell" extra; without
        // extras getIntentValue leaves the field null.
        mTitle = cell.getIndicatorName();
        tv_indicator_name.setText(mTitle);

        // The empty state has its button enabled. Pressing it runs onRetry below, which is how a
        // failed getZbDetail is tried again.
        fl_loading.withLoadedEmptyText("暂无数据")
                .withEmptyIco(0)
                .withBtnEmptyEnnable(true)
                .withLoadingIco(R.drawable.ic_loading_progress)
                .withLoadingText("加载中...")
                .withbtnEmptyText("重新获取数据")
                .withReLoad(false)
                .withOnRetryListener(new OnRetryListener() {
                    // Retry puts the loading view back into its loading state, hides the WebView
                    // and requests the indicator's data again.
                    @Override
                    public void onRetry() {
                        fl_loading.setVisibility(View.VISIBLE);
                        fl_loading.setState(LoadingState.STATE_LOADING);
                        webView.setVisibility(View.GONE);
                        getZbDetail(cell.getReportingCycle(), cell.getIndicatorId());
                    }
                })
                .build();

        // The screen starts in the loading state with the WebView hidden; only the delayed drawBI
        // step in getZbDetail makes the WebView visible.
        fl_loading.setVisibility(View.VISIBLE);
        fl_loading.setState(LoadingState.STATE_LOADING);
        webView.setVisibility(View.GONE);

        WebSettings webSettings = webView.getSettings();
        // JavaScript must be on both for drawBI and drawNumState to run and for page scripts to
        // reach the nativeClient methods.
        webSettings.setJavaScriptEnabled(true);
        webView.loadUrl("file:///android_asset/bi.html");
        // Page scripts see this activity as nativeClient, and only methods marked
        // @JavascriptInterface can be called through it.
        webView.addJavascriptInterface(this, "nativeClient");
        // The two requests run side by side and each posts its own delayed call, so drawNumState
        // can reach the page before or after drawBI.
        getZbDetail(cell.getReportingCycle(), cell.getIndicatorId());
        // The num-state request uses the parent type of the HOME_GIRD "0" entry with child type
        // "0", the same pair that getToCollect and getComment send.
        getNumStateType(cell.getIndicatorId(), Constant.HOME_GIRD.get("0").getParentType(), "0");

    }

    @Override
    public void getIntentValue() {
        super.getIntentValue();
        if (getIntent().getExtras() != null) {
            cell = (Cell) getIntent().getExtras().getSerializable("cell");
        }
    }

    @JavascriptInterface
    public String loadLog(final String a, final String b) {
        Log.d(TAG, "JavaScript调用Java方法 a = " + a + " b = " + b);
        return "JavaScript调用Java方法";
    }

    @JavascriptInterface
    public String toCollect(final String isCollect) {
        Log.d(TAG, "JAVA 类 获取去收藏or取消收藏  -->toCollect " + isCollect);
        getToCollect(isCollect);
        return "JavaScript调用Java方法";
    }

    @JavascriptInterface
    public String getComment() {
        Log.d(TAG, "JAVA 类 获取评论 --> getComment");
        startActivity(new Intent(this, CommentActivity.class)
                .putExtra("parentId", Constant.HOME_GIRD.get("0").getParentType())
                .putExtra("childId", "0")
                .putExtra("articleId", cell.getIndicatorId())
        );
        return "JavaScript调用Java方法";
    }

    @JavascriptInterface
    public String getZbDetailFromBi(final String title, final String reportingCycle, final String indicatorId) {
        // This changes mTitle in this instance too; the delayed drawBI step sets the header from
        // this screen's own cell.
        mTitle = title;
        Cell tempCell = new Cell();
        tempCell.setIndicatorName(title);
        tempCell.setReportingCycle(reportingCycle);
        tempCell.setIndicatorId(indicatorId);
        startActivity(new Intent(this, AllDetails2Activity.class).putExtra("cell", tempCell));
        return "JavaScript调用Java根据id获取指定指标 - getZbDetailFromBi 方法";
    }

    /**
     * 获取指标详情
     */
    private void getZbDetail(String reportingCycle, String indicatorId) {
        Network.getAPIJsonService().getZbDetail(getSessionid(), reportingCycle, indicatorId)
                .subscribeOn(Schedulers.io())
                .doOnSubscribe(new Action0() {
                    @Override
                    public void call() {
                    }
                })
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new BaseSubscriber<JsonObject>() {
                    @TargetApi(Build.VERSION_CODES.KITKAT)
                    @Override
                    public void onNext(final JsonObject jsonObject) {
                        int delayMillis = 1000;
                        // onNext is observed on the main thread, so this Handler is bound to the
                        // main looper and the delayed Runnable touches the views on that thread.
                        Handler handler = new Handler();
                        handler.postDelayed(new Runnable() {
                            @Override
                            public void run() {
                                fl_loading.setVisibility(View.GONE);
                                fl_loading.setState(LoadingState.STATE_EMPTY);
                                webView.setVisibility(View.VISIBLE);
                                // The JSON text is spliced in as a JavaScript object literal: a
                                // response {"a":1} becomes the call drawBI({"a":1}).
                                String call = "drawBI(" + jsonObject.toString() + ")";
                                webView.evaluateJavascript(call, new ValueCallback<String>() {
                                    @Override
                                    public void onReceiveValue(String s) {
                                        //此处为 js 返回的结果
                                    }
                                });
                                webView.scrollTo(0, 0);
                                // The header shows this screen's indicator, even after
                                // getZbDetailFromBi opened another one.
                                tv_indicator_name.setText(cell.getIndicatorName());
                            }
                        }, delayMillis);
                    }

                    @Override
                    public void onCompleted() {
                        super.onCompleted();
                    }

                    @Override
                    public void onError(Throwable e) {
                        super.onError(e);
                        // The loading view is still visible at this point, so switching it to the
                        // empty state shows the retry button set up in bindView.
                        fl_loading.setState(LoadingState.STATE_EMPTY);
                    }
                });
    }

    /**
     * Fetches the number/state data for the given parent and child types and passes it to
     * drawNumState one second later. Errors go only to BaseSubscriber. getToCollect calls this
     * again after each collect request.
     */
    private void getNumStateType(String indicatorId, String parentType, String childType) {
        Network.getAPIJsonService().getNumStateType(getSessionid(), parentType, childType, indicatorId)
                .subscribeOn(Schedulers.io())
                .doOnSubscribe(new Action0() {
                    @Override
                    public void call() {
                    }
                })
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new BaseSubscriber<JsonObject>() {
                    @RequiresApi(api = Build.VERSION_CODES.KITKAT)
                    @Override
                    public void onNext(final JsonObject jsonObject) {
                        if (TextUtils.isEmpty(jsonObject.toString())) {
                            return;
                        }
                        int delayMillis = 1000;
                        Handler handler = new Handler();
                        handler.postDelayed(new Runnable() {
                            @Override
                            public void run() {
                                String call = "drawNumState(" + jsonObject.toString() + ")";
                                webView.evaluateJavascript(call, new ValueCallback<String>() {
                                    @Override
                                    public void onReceiveValue(String s) {
                                        //此处为 js 返回的结果
                                    }
                                });
                            }
                        }, delayMillis);
                    }

                    @Override
                    public void onCompleted() {
                        super.onCompleted();
                    }

                    @Override
                    public void onError(Throwable e) {
                        super.onError(e);
                    }
                });
    }

    /**
     * 获取指标去收藏功能
     */
    private void getToCollect(final String isCollect) {
        // Sends the collect flag for this indicator. The progress dialog opens when the request is
        // subscribed and is dismissed on both success and error.
        Network.getAPIService().getToCollect(getSessionid(), Constant.HOME_GIRD.get("0").getParentType(), "0", cell.getIndicatorId(), isCollect)
                .subscribeOn(Schedulers.io())
                .doOnSubscribe(new Action0() {
                    @Override
                    public void call() {
                        ProgressUtils.show("请稍等...", AllDetails2Activity.this, true);
                    }
                })
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new BaseSubscriber<CommonResult>() {

                    @Override
                    public void onNext(CommonResult commonResult) {
                        ProgressUtils.dismiss();
                        if (TextUtils.equals("0", isCollect)) {
                            T.showShort("取消成功");
                        } else if (TextUtils.equals("1", isCollect)) {
                            T.showShort("收藏成功");
                        }

                        // Reloads the number/state data so the page's drawNumState shows the
                        // changed collect status.
                        getNumStateType(cell.getIndicatorId(), Constant.HOME_GIRD.get("0").getParentType(), "0");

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

    @Override
    public int getContentLayout() {
        return R.layout.activity_all_details2;
    }
}
