/*
 * Shows the user agreement under a fixed title: the back icon closes the screen, and the web view
 * loads a bundled page with JavaScript enabled.
 */
package com.pridavo.baseapp.view.activity;

import android.os.Bundle;
import android.view.View;
import android.webkit.WebView;

import butterknife.Bind;

import com.pridavo.wjtjj.R;

public class XieYiActivity extends BaseActivity {
    @Bind(R.id.webView)
    WebView webView;
    @Override
    public int getContentLayout() {
        return R.layout.activity_xie_yi;
    }

    @Override
    public void bindView(Bundle savedInstanceState) {

        setTitlebarLeftIcon(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        setTitlebarTitle("统计监测用户协议");
        webView.getSettings().setJavaScriptEnabled(true);
        // The page is read from the app's assets folder, so showing it needs no network.
        webView.loadUrl("file:///android_asset/xieyi.html");
    }
}
