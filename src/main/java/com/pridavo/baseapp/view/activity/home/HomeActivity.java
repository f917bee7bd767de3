/*
 * Hosts three tab pages as fragments in one container and switches between them by hiding the
 * current fragment and showing the chosen one, so each fragment keeps its state. mFragmentIndex,
 * the fragment list and the three parallel tab view arrays all share the index 0 to 2, and every
 * switch path (tab click, bus event and back key) updates all of them together. Fragments are
 * added with tags "0" to "2" so that after recreation the restored instances are looked up rather
 * than added again. The activity stays registered on the event bus for its lifetime and stores the
 * device IMEI a few seconds after asking for permissions.
 */
package com.pridavo.baseapp.view.activity.home;

import android.os.Bundle;
import android.os.Handler;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.text.TextUtils;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import com.pridavo.baseapp.eventbus.EvDtzx;
import com.pridavo.baseapp.utils.ContextUtils;
import com.pridavo.baseapp.utils.SPUtils;
import com.pridavo.baseapp.utils.T;
import com.pridavo.baseapp.view.activity.BaseActivity;
import com.pridavo.baseapp.view.fragment.HomeFragment;
import com.pridavo.baseapp.view.fragment.SettingFragment;
import com.pridavo.baseapp.view.fragment.ZxFragment;
import com.pridavo.wjtjj.R;

import java.util.LinkedList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * 首页页面: 三个Tab分别对应HomeFragment、ZxFragment、SettingFragment
 */
public class HomeActivity extends BaseActivity {

    private FragmentManager mFragmentManager;
    private List<Fragment> mFragments;
    /**
     * Index of the visible tab; it starts at 0, matching the tab highlighted and the fragment left
     * shown in initFragment.
     */
    private int mFragmentIndex = 0;
    private ImageView[] mTabImgs;
    private TextView[] mTabTexts;
    private View[] mTabViews;
    private FrameLayout mAnimViewGroup;
    /**
     * Main-thread handler; its pending callbacks are cleared in onDestroy so the delayed IMEI
     * write cannot run after the activity is gone.
     */
    private Handler mHandler = new Handler();

    @Override
    public int getContentLayout() {
        return R.layout.activity_home;
    }

    @Override
    public void bindView(Bundle savedInstanceState) {
        // initFragment must run before registering, because the event handler uses mFragments,
        // mFragmentManager and the tab arrays.
        initFragment();
        EventBus.getDefault().register(this);
        requestPermission();
        // The IMEI is read and saved 3000 ms after requestPermission is called, not at once.
        mHandler.postDelayed(new Runnable() {
            public void run() {
                new SPUtils(HomeActivity.this).setIMEI(ContextUtils.getImei(HomeActivity.this));
            }
        }, 3000);
    }

    // 记录上次按返回键的时间，实现：连按两次退出应用
    private long firstTime;

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventMainThread(EvDtzx evDtzx) {
        // Only the "action_switch_type_home" action is handled; it moves to the second tab (index
        // 1) with the same hide, show and highlight steps as a tab click, and does nothing when
        // that tab is already showing.
        if (TextUtils.equals(evDtzx.getAction(), "action_switch_type_home")) {
            if (mFragmentIndex != 1) {
                // commitAllowingStateLoss lets the switch go through even after state has been
                // saved, at the cost of the change possibly not being restored.
                mFragmentManager.beginTransaction().hide(mFragments.get(mFragmentIndex)).
                        show(mFragments.get(1)).commitAllowingStateLoss();
                mTabImgs[mFragmentIndex].setSelected(false);
                mTabTexts[mFragmentIndex].setSelected(false);
                mTabImgs[1].setSelected(true);
                mTabTexts[1].setSelected(true);
                mFragmentIndex = 1;
            }
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Passing null removes every pending callback and message on this handler, including the
        // 3000 ms IMEI task.
        mHandler.removeCallbacksAndMessages(null);
        // Pairs with the register call in bindView so the bus no longer delivers events to a
        // destroyed activity.
        EventBus.getDefault().unregister(this);
    }

    private void initFragment() {
        mTabViews = new View[3];
        mTabImgs = new ImageView[3];
        mTabTexts = new TextView[3];

        mTabViews[0] = findViewById(R.id.tab_1);
        mTabViews[1] = findViewById(R.id.tab_2);
        mTabViews[2] = findViewById(R.id.tab_3);

        mTabImgs[0] = (ImageView) findViewById(R.id.tab_img_1);
        mTabImgs[1] = (ImageView) findViewById(R.id.tab_img_2);
        mTabImgs[2] = (ImageView) findViewById(R.id.tab_img_3);

        mTabTexts[0] = (TextView) findViewById(R.id.tab_text_1);
        mTabTexts[1] = (TextView) findViewById(R.id.tab_text_2);
        mTabTexts[2] = (TextView) findViewById(R.id.tab_text_3);

        mTabImgs[0].setSelected(true);
        mTabTexts[0].setSelected(true);

        for (int i = 0; i < 3; i++) {
            // The loop variable is copied into a final local so each anonymous listener captures
            // its own tab number.
            final int index = i;
            mTabViews[index].setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // Clicking the tab that is already shown does nothing.
                    if (mFragmentIndex != index) {
                        mFragmentManager.beginTransaction().hide(mFragments.get(mFragmentIndex)).
                                show(mFragments.get(index)).commitAllowingStateLoss();
                        mTabImgs[mFragmentIndex].setSelected(false);
                        mTabTexts[mFragmentIndex].setSelected(false);
                        mTabImgs[index].setSelected(true);
                        mTabTexts[index].setSelected(true);
                        mFragmentIndex = index;
                    }

                }
            });
        }

        // List order defines the tab index: 0 is HomeFragment, 1 the ZxFragment instance, 2
        // SettingFragment.
        mFragments = new LinkedList<>();
        mFragments.add(new HomeFragment());

        mFragments.add(ZxFragment.newInstance("5", "0"));
        mFragments.add(new SettingFragment());

        mFragmentManager = getSupportFragmentManager();
        // 页面重建时沿用系统恢复的Fragment，回到第一个Tab
        if (mFragmentManager.findFragmentByTag("0") != null) {
            for (int i = 0; i < 3; i++) {
                mFragments.set(i, mFragmentManager.findFragmentByTag(String.valueOf(i)));
            }
            mFragmentManager.beginTransaction().show(mFragments.get(0)).hide(mFragments.get(1)).
                    hide(mFragments.get(2)).commitAllowingStateLoss();
            return;
        }
        // First launch: all three are added to content_frame with tags equal to their index, and
        // tabs 1 and 2 are hidden so only the first fragment shows.
        mFragmentManager.beginTransaction().add(R.id.content_frame, mFragments.get(0), "0").
                add(R.id.content_frame, mFragments.get(1), "1").
                add(R.id.content_frame, mFragments.get(2), "2").hide(mFragments.get(1)).
                hide(mFragments.get(2)).commitAllowingStateLoss();
    }


    /**
     * 不在第一个Tab时先切回第一个Tab，否则连按两次返回键退出
     */
    @Override
    public void onBackPressed() {
        if (mFragmentIndex != 0) {
            // performClick runs the tab-0 listener, so leaving another tab goes through the same
            // switch logic as a user click.
            mTabViews[0].performClick();
        } else {
            // firstTime starts at 0, so the first press always shows the tip; presses at t and
            // t+1500 ms exit, while presses at t and t+2500 ms show the tip again and restart the
            // 2000 ms window.
            if (System.currentTimeMillis() - firstTime < 2000) {
                finish();
            } else {
                firstTime = System.currentTimeMillis();
                T.showShort(this, R.string.tip_exit);
            }
        }
    }
}
