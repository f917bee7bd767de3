/*
 * Shows search results as a one-page ViewPager. getIntentValue stores four string extras, and
 * bindView uses the title for the title bar. setViewPager then builds the single page: an
 * AricleSearchListFragment made from the parent and child type, titled from the Constant.HOME_GIRD
 * entry for mKey.
 */
package com.pridavo.baseapp.view.activity;

import android.os.Bundle;
import android.support.v4.view.ViewPager;
import android.view.View;

import butterknife.Bind;

import com.pridavo.baseapp.Constant;
import com.pridavo.baseapp.adapter.FragmentAdapter;
import com.pridavo.baseapp.model.Category;
import com.pridavo.baseapp.view.fragment.AricleSearchListFragment;
import com.pridavo.wjtjj.R;

import java.util.ArrayList;

public class SearchArticleActivity extends BaseActivity {
    private ArrayList<Category> categorys;
    @Bind(R.id.viewpager)
    ViewPager mViewPager;

    private String mKey;
    private String mChildType;
    private String mParentType;
    private String mTitle;

    @Override
    public int getContentLayout() {
        return R.layout.activity_search_article;
    }

    @Override
    public void bindView(Bundle savedInstanceState) {
        setTitlebarLeftIcon(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                finish();
            }
        });
        setTitlebarTitle(mTitle);
        setViewPager();
    }

    @Override
    public void getIntentValue() {
        super.getIntentValue();
        // Without extras, all four values stay null.
        if(getIntent().getExtras()!=null){
            mKey = getIntent().getExtras().getString("mKey");
            mChildType = getIntent().getExtras().getString("mChildType");
            mParentType = getIntent().getExtras().getString("mParentType");
            mTitle = getIntent().getExtras().getString("mTitle");
        }
    }


    private void setViewPager() {
        categorys = new ArrayList<>();
        categorys.add(new Category(Constant.HOME_GIRD.get(mKey).getmTitle(), AricleSearchListFragment.newInstance(mParentType,mChildType,"0")));
        FragmentAdapter mFragmentAdapter = new FragmentAdapter(getSupportFragmentManager(), categorys);
        // With one page, this keeps that page alive; the limit follows the list size if more
        // categories are added.
        mViewPager.setOffscreenPageLimit(categorys.size());
        mViewPager.setAdapter(mFragmentAdapter);
    }
}
