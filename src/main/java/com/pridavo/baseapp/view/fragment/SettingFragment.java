/*
 * Shows the "me" tab as a titled page with four rows, each of which opens its own activity when
 * tapped. bindView sets the title from the tab_me string and attaches one click listener per row.
 * Each listener starts a new activity from the hosting activity with no extras. The row fields
 * must already be bound when bindView runs, because it calls setOnClickListener on each of them.
 */
package com.pridavo.baseapp.view.fragment;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.LinearLayout;

import butterknife.Bind;

import com.pridavo.baseapp.view.activity.setting.LiuyanActivity;
import com.pridavo.baseapp.view.activity.setting.MyCollectActivity;
import com.pridavo.baseapp.view.activity.setting.MyInfoActivity;
import com.pridavo.baseapp.view.activity.setting.SettingActivity;
import com.pridavo.wjtjj.R;

public class SettingFragment extends BaseFragment{
    /**
     * These fields stay package-visible so the binder class in this package can assign them. Their
     * names must match the ones the binder sets.
     */
    @Bind(R.id.ll_my_care)
    LinearLayout ll_my_care;
    @Bind(R.id.ll_setting_info)
    LinearLayout ll_setting_info;
    @Bind(R.id.ll_setting)
    LinearLayout ll_setting;
    @Bind(R.id.ll_liuyan)
    LinearLayout ll_liuyan;

    @Override
    public int getContentLayout() {
        return R.layout.fragment_setting;
    }

    @Override
    public void bindView(Bundle savedInstanceState) {
        setTitlebarTitle(getResources().getString(R.string.tab_me));

        //我的收藏
        ll_my_care.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Every tap starts the target activity with a fresh Intent that carries no extras.
                // The other three rows work the same way.
                startActivity(new Intent(getActivity(), MyCollectActivity.class));
            }
        });

        //个人资料
        ll_setting_info.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                startActivity(new Intent(getActivity(), MyInfoActivity.class));
            }
        });

        //设置
        ll_setting.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                startActivity(new Intent(getActivity(), SettingActivity.class));
            }
        });

        //我要留言
        ll_liuyan.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                startActivity(new Intent(getActivity(), LiuyanActivity.class));
            }
        });


    }
}
