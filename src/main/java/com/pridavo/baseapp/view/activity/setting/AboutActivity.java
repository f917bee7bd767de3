/*
 * Shows a static about screen: the layout supplies all the content, and the code only sets the
 * title bar text and a back icon that closes the screen.
 */
package com.pridavo.baseapp.view.activity.setting;

import android.os.Bundle;
import android.view.View;

import com.pridavo.baseapp.view.activity.BaseActivity;
import com.pridavo.wjtjj.R;

public class AboutActivity extends BaseActivity {

    @Override
    public void bindView(Bundle savedInstanceState) {
        setTitlebarLeftIcon(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        setTitlebarTitle("关于我们");

    }

    @Override
    public int getContentLayout() {
        return R.layout.activity_about;
    }

}
