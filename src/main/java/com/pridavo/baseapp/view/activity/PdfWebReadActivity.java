/*
 * Shows a document by loading HOST_FILE_APP plus the pdfUrl extra in a WebView. bindView
 * configures the loading view, shows it in its loading state with the WebView hidden, and then
 * calls loadWebWithUrl. When the page finishes loading, the WebViewClient hides the loading view
 * and reveals the WebView.
 */
package com.pridavo.baseapp.view.activity;

import android.os.Build;
import android.os.Bundle;
import android.view.View;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import butterknife.Bind;

import com.pridavo.baseapp.Constant;
import com.pridavo.baseapp.inter.LoadingState;
import com.pridavo.baseapp.inter.OnRetryListener;
import com.pridavo.baseapp.widget.LoadingView;
import com.pridavo.wjtjj.R;

public class PdfWebReadActivity extends BaseActivity {
    @Bind(R.id.webView)
    WebView webView;
    @Bind(R.id.fl_loading)
    LoadingView fl_loading;
    private String pdfUrl;

    @Override
    public void bindView(Bundle savedInstanceState) {
        setTitlebarLeftIcon(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                finish();
            }
        });
        fl_loading.withLoadedEmptyText("暂无数据")
                .withEmptyIco(0)
                .withBtnEmptyEnnable(true)
                .withLoadingIco(R.drawable.ic_loading_progress)
                .withLoadingText("加载中...")
                .withbtnEmptyText("重新获取数据")
                .withReLoad(false)
                .withOnRetryListener(new OnRetryListener() {
                    @Override
                    public void onRetry() {
                        // Returns the screen to the loading state with the WebView hidden.
                        fl_loading.setVisibility(View.VISIBLE);
                        fl_loading.setState(LoadingState.STATE_LOADING);
                        webView.setVisibility(View.GONE);
                    }
                }).build();
        fl_loading.setVisibility(View.VISIBLE);
        fl_loading.setState(LoadingState.STATE_LOADING);
        webView.setVisibility(View.GONE);

        loadWebWithUrl(Constant.HOST_FILE_APP + pdfUrl);
    }

    @Override
    public void getIntentValue() {
        super.getIntentValue();
        // bindView builds the URL from this value, so it must be set before that runs.
        pdfUrl = getIntent().getExtras().getString("pdfUrl");
    }

    /**
     * 加载web界面
     */
    protected void loadWebWithUrl(String url) {
        // The cache mode follows hasNet(). With a connection, every load skips the cache; without
        // one, cached copies are used first and the network only when nothing is cached.
        WebSettings webSettings = webView.getSettings();
        // 让android webView支持js
        webSettings.setJavaScriptEnabled(true);
        //允许网页图片自动加载
        webSettings.setBlockNetworkImage(false);
        //设置混合模式。支持https与http
        if(Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP){
            // This setter exists only from API 21 on, hence the version check.
            webSettings.setMixedContentMode(WebSettings.MIXED_CONTENT_ALWAYS_ALLOW);
        }
        //设置缓存模式
        if(hasNet()){
            //不使用缓存
            webView.getSettings().setCacheMode(WebSettings.LOAD_NO_CACHE);
        }else {
            webView.getSettings().setCacheMode(WebSettings.LOAD_CACHE_ELSE_NETWORK);
        }
        //载入url
        webView.loadUrl(url);
        //链接在当前WebView中打开
        webView.setWebViewClient(new WebViewClient() {

            @Override
            public boolean shouldOverrideUrlLoading(WebView view, String url) {
                // Loads every followed link in this same WebView. Returning true tells the WebView
                // the link has been handled here.
                view.loadUrl(url);
                return true;
            }

            @Override
            public void onPageFinished(WebView view, String url) {
                super.onPageFinished(view, url);

                // Runs for each finished page, including links followed later, and each time it
                // hides the loading view and shows the WebView.
                fl_loading.setVisibility(View.GONE);
                fl_loading.setState(LoadingState.STATE_EMPTY);
                webView.setVisibility(View.VISIBLE);

            }
        });

    }
    @Override
    public int getContentLayout() {
        return R.layout.activity_pdf_web_read;
    }
}
