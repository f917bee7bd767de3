package com.pridavo.baseapp.view.activity.setting;

import android.os.Bundle;
import android.support.design.widget.TabLayout;
import android.support.v4.view.ViewPager;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Bind;

import com.pridavo.baseapp.Constant;
import com.pridavo.baseapp.adapter.FragmentAdapter;
import com.pridavo.baseapp.model.Category;
import com.pridavo.baseapp.model.DtzxGrid;
import com.pridavo.baseapp.view.activity.BaseActivity;
import com.pridavo.baseapp.view.fragment.MyCollectListFragment;
import com.pridavo.wjtjj.R;

import java.util.ArrayList;

public class MyCollectActivity extends BaseActivity {

    @Bind(R.id.viewpager)
    ViewPager mViewPager;
    @Bind(R.id.tabs)
    TabLayout mTabLayout;

    private ArrayList<Category> categorys;
    private ArrayList<DtzxGrid> dtzx;

    /**
     * Key into Constant.HOME_GIRD; an entry must exist for it, since setViewPager dereferences the
     * lookup result directly.
     */
    private String TYPE_ID = "8";
    private int childId = 0;


    @Override
    public void bindView(Bundle savedInstanceState) {
        setTitlebarLeftIcon(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        setTitlebarTitle("我的关注");

        setViewPager();
    }

    /**
     * Builds a tabbed pager for the entry stored under TYPE_ID in Constant.HOME_GIRD. Each child
     * entry becomes a tab holding a MyCollectListFragment created with the child's index, and that
     * tab gets a custom view with the child's title and icon. With no children, one page titled
     * with the parent item is shown and the tab bar is hidden.
     */
    private void setViewPager() {

        dtzx = Constant.HOME_GIRD.get(TYPE_ID).getChildData();

        categorys = new ArrayList<>();

        if (dtzx != null && dtzx.size() > 0) {

            mTabLayout.setVisibility(View.VISIBLE);
            for (int i = 0; i < dtzx.size(); i++) {
                categorys.add(new Category(
                        dtzx.get(i).getmTitle(),
                        MyCollectListFragment.newInstance(i)));
            }
        } else {

            mTabLayout.setVisibility(View.GONE);
            categorys.add(new Category(
                    Constant.HOME_GIRD.get(TYPE_ID).getmTitle(),
                    MyCollectListFragment.newInstance(0)));
        }

        FragmentAdapter adapter = new FragmentAdapter(getSupportFragmentManager(), categorys);
        // Keeps every page alive off screen; with three children the limit is 3, so no fragment is
        // torn down while swiping.
        mViewPager.setOffscreenPageLimit(categorys.size());
        mViewPager.setAdapter(adapter);

        mTabLayout.setupWithViewPager(mViewPager);
        mTabLayout.setTabsFromPagerAdapter(adapter);

        // childId is one-based: a value of 2 selects page index 1, and 0 leaves the first page
        // selected.
        if (childId > 0) {
            mViewPager.setCurrentItem(childId - 1);
        }

        if (dtzx != null && dtzx.size() != 0) {
            for (int i = 0; i < dtzx.size(); i++) {
                // Runs only when children exist, since dtzx supplies both the titles and the
                // custom tab views.
                mTabLayout.getTabAt(i).setText(dtzx.get(i).getmTitle());
            }

            for (int i = 0; i < mTabLayout.getTabCount(); i++) {
                TabLayout.Tab tab = mTabLayout.getTabAt(i);
                if (tab != null) {
                    tab.setCustomView(getTabView(i));
                }
            }
        }
    }

    /**
     * Reads dtzx at position, so it may only be called when dtzx holds at least position + 1
     * entries.
     */
    public View getTabView(int position) {
        View v = LayoutInflater.from(this).inflate(R.layout.cus_tab, null);
        TextView tv = (TextView) v.findViewById(R.id.tv_title);
        ImageView img = (ImageView) v.findViewById(R.id.img_title);
        tv.setText(this.dtzx.get(position).getmTitle());
        img.setImageResource(this.dtzx.get(position).getmPicId());
        return v;
    }

    @Override
    public int getContentLayout() {
        return R.layout.activity_my_collect;
    }
}
