/*
 * Shows the articles of one home-grid entry, chosen by the mKey extra. Each child entry gets its
 * own page, an AricleListFragment, in a ViewPager with tabs; an entry with no children gets a
 * single page. BaseActivity.onCreate calls getIntentValue before bindView, so mKey is set by the
 * time bindView reads Constant.HOME_GIRD to set the title, maybe add a search icon, and build the
 * pager.
 */
package com.pridavo.baseapp.view.activity;

import android.app.Fragment;
import android.content.Intent;
import android.os.Bundle;
import android.support.design.widget.TabLayout;
import android.support.v4.view.ViewPager;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Bind;

import com.pridavo.baseapp.Constant;
import com.pridavo.baseapp.adapter.FragmentAdapter;
import com.pridavo.baseapp.model.Category;
import com.pridavo.baseapp.model.DtzxGrid;
import com.pridavo.baseapp.view.fragment.AricleListFragment;
import com.pridavo.wjtjj.R;

import java.util.ArrayList;

/**
 * 文章列表
 */
public class ArticleListActivity extends BaseActivity {

    @Bind(R.id.viewpager)
    ViewPager mViewPager;
    @Bind(R.id.tabs)
    TabLayout mTabLayout;

    /**
     * Key into Constant.HOME_GIRD; every lookup in this class dereferences the entry it finds.
     */
    private String mKey;
    private String isCollect;
    private ArrayList<DtzxGrid> dtzx;
    private ArrayList<Category> categorys;
    private int childId = 0;

    @Override
    public void bindView(Bundle savedInstanceState) {
        setTitlebarLeftIcon(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        setTitlebarTitle(Constant.HOME_GIRD.get(mKey).getmTitle());

        final String type = Constant.HOME_GIRD.get(mKey).getParentType();
        // Only parent types "5" to "9" get the search icon.
        if (TextUtils.equals(type, "9") || TextUtils.equals(type, "6") ||
                TextUtils.equals(type, "7") || TextUtils.equals(type, "5") ||
                TextUtils.equals(type, "8")) {
            setTitlebarSetIcon(R.mipmap.ic_search, new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // With child tabs, the search takes the child type and title of the page now
                    // shown. Without them, mChildType stays null and the parent entry's title is
                    // used.
                    boolean isdata = Constant.HOME_GIRD.get(mKey).getChildData() != null && Constant.HOME_GIRD.get(mKey).getChildData().size() > 0;
                    String mChildType = null;
                    String mTitle;
                    if (isdata) {
                        mChildType = Constant.HOME_GIRD.get(mKey).getChildData().get(mViewPager.getCurrentItem()).getChildType();
                        mTitle = Constant.HOME_GIRD.get(mKey).getChildData().get(mViewPager.getCurrentItem()).getmTitle();
                    } else {
                        mTitle = Constant.HOME_GIRD.get(mKey).getmTitle();
                    }
                    startActivity(new Intent(ArticleListActivity.this, SearchArticleActivity.class)
                            .putExtra("mParentType", Constant.HOME_GIRD.get(mKey).getParentType())
                            .putExtra("mChildType", mChildType)
                            .putExtra("mKey", mKey)
                            .putExtra("mTitle", mTitle));
                }
            });
        }
        setViewPager();
    }

    @Override
    public int getContentLayout() {
        return R.layout.activity_article_list;
    }

    @Override
    public void getIntentValue() {
        super.getIntentValue();
        if (getIntent().getExtras() != null) {
            mKey = getIntent().getExtras().getString("mKey");
            isCollect = getIntent().getExtras().getString("mIsCollect");
        }
    }

    @Override
    public void onAttachFragment(Fragment fragment) {
        super.onAttachFragment(fragment);
    }


    private void setViewPager() {
        // Each child entry becomes a tab and a fragment created with its index i. An entry with no
        // children gets one fragment at index 0, and the tab strip is hidden.
        dtzx = Constant.HOME_GIRD.get(mKey).getChildData();
        categorys = new ArrayList<>();

        if (dtzx != null && dtzx.size() > 0) {
            mTabLayout.setVisibility(View.VISIBLE);
            for (int i = 0; i < dtzx.size(); i++) {
                categorys.add(new Category(dtzx.get(i).getmTitle(),
                        AricleListFragment.newInstance(mKey, isCollect, i)));
            }
        } else {
            mTabLayout.setVisibility(View.GONE);
            categorys.add(new Category(Constant.HOME_GIRD.get(mKey).getmTitle(),
                    AricleListFragment.newInstance(mKey, isCollect,0)));
        }

        FragmentAdapter mAdapter = new FragmentAdapter(getSupportFragmentManager(), categorys);
        // Setting the offscreen limit to the page count keeps every page's fragment alive once
        // created.
        mViewPager.setOffscreenPageLimit(categorys.size());
        mViewPager.setAdapter(mAdapter);
        // The tabs are built from the adapter here; the loops below then set each tab's text and
        // replace it with a custom view.
        mTabLayout.setupWithViewPager(mViewPager);
        mTabLayout.setTabsFromPagerAdapter(mAdapter);

        // childId is 1-based: a value of 2 opens page index 1, and 0 leaves the first page
        // showing.
        if (childId > 0) {
            mViewPager.setCurrentItem(childId-1);
        }


        if (dtzx != null && dtzx.size() != 0) {
            // This runs only when there are child entries, so each tab index has a matching dtzx
            // entry for getTabView.
            for (int i = 0; i < dtzx.size(); i++) {
                //文字
                mTabLayout.getTabAt(i).setText(dtzx.get(i).getmTitle());
            }
            for (int i = 0; i < mTabLayout.getTabCount(); i++) {
                TabLayout.Tab tabAt = mTabLayout.getTabAt(i);
                if (tabAt != null) {
                    tabAt.setCustomView(getTabView(i));
                }
            }
        }
    }

    /**
     * 设置Tab的View
     */
    public View getTabView(int position) {
        // Inflates cus_tab with no parent and fills in the title and icon from the child entry at
        // position; position must be a valid dtzx index.
        View v = LayoutInflater.from(this).inflate(R.layout.cus_tab, null);
        TextView tv = (TextView) v.findViewById(R.id.tv_title);
        ImageView img = (ImageView) v.findViewById(R.id.img_title);
        tv.setText(dtzx.get(position).getmTitle());
        img.setImageResource(dtzx.get(position).getmPicId());
        return v;
    }

}
