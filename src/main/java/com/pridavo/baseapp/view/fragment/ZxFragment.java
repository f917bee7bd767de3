/*
 * Shows one home grid entry, chosen by its key, as article-list pages in a ViewPager with tabs.
 * newInstance stores the key and a collect flag. bindView looks up the entry in
 * Constant.HOME_GIRD, sets the title, and adds a search icon for parent types "5", "6", "7" and
 * "8". It then builds the pages: each child entry becomes one AricleListFragment tab with a custom
 * view showing an icon and a title. An entry with no children gets a single page, and the tab
 * strip is hidden. The search icon passes the current tab's child type and title to
 * SearchArticleActivity.
 */
package com.pridavo.baseapp.view.fragment;

import android.annotation.SuppressLint;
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
import com.pridavo.baseapp.view.activity.SearchArticleActivity;
import com.pridavo.wjtjj.R;

import java.util.ArrayList;

public class ZxFragment extends BaseFragment {

    private static final String ARG_KEY = "mKey";
    private static final String ARG_IS_COLLECT = "mIsCollect";
    /**
     * Package-visible so the binder in this package can assign these views by name.
     */
    @Bind(R.id.tabs)
    TabLayout mTabLayout;
    @Bind(R.id.viewpager)
    ViewPager mViewPager;
    //子分类id
    private int childId = 0;

    private String mKey;
    private ArrayList<DtzxGrid> dtzx;

    private ArrayList<Category> categorys;
    /**
     * The flag is passed unchanged to every page fragment.
     */
    private String isCollect;


    @SuppressLint("ValidFragment")
    public static ZxFragment newInstance(String key, String isCollect) {
        ZxFragment fragment = new ZxFragment();
        Bundle args = new Bundle();
        args.putString(ARG_KEY, key);
        args.putString(ARG_IS_COLLECT, isCollect);
        fragment.setArguments(args);
        return fragment;
    }


    @Override
    public int getContentLayout() {
        return R.layout.fragment_zx;
    }

    @Override
    public void bindView(Bundle savedInstanceState) {

        mKey = getArguments().getString(ARG_KEY);
        isCollect = getArguments().getString(ARG_IS_COLLECT);
        // HOME_GIRD must hold an entry for the key taken from the arguments, because the lookup
        // result is used without a null check.
        setTitlebarTitle(Constant.HOME_GIRD.get(mKey).getmTitle());
        final String parentType = Constant.HOME_GIRD.get(mKey).getParentType();
        if (TextUtils.equals(parentType, "6")
                || TextUtils.equals(parentType, "7")
                || TextUtils.equals(parentType, "5")
                || TextUtils.equals(parentType, "8")) {
            setTitlebarSetIcon(R.mipmap.ic_search, new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    String childType = null;
                    String childTitle = null;
                    // When the entry has children, the search uses the tab on screen: pager item 2
                    // sends the type and title of child index 2. Without children, childType stays
                    // null and the entry's own title is sent.
                    boolean hasChildren =
                            Constant.HOME_GIRD.get(mKey).getChildData() != null
                                    && Constant.HOME_GIRD.get(mKey).getChildData().size() > 0;
                    if (hasChildren) {
                        childType =
                                Constant.HOME_GIRD.get(mKey).getChildData().get(mViewPager.getCurrentItem()).getChildType();
                        childTitle =
                                Constant.HOME_GIRD.get(mKey).getChildData().get(mViewPager.getCurrentItem()).getmTitle();

                    } else {
                        childTitle = Constant.HOME_GIRD.get(mKey).getmTitle();
                    }
                    startActivity(new Intent(getActivity(), SearchArticleActivity.class)
                            .putExtra("mParentType", Constant.HOME_GIRD.get(mKey).getParentType())
                            .putExtra("mChildType", childType)
                            .putExtra("mKey", mKey)
                            .putExtra("mTitle", childTitle));
                }
            });
        }
        setViewPager();
    }

    private void setViewPager() {
        dtzx = Constant.HOME_GIRD.get(mKey).getChildData();
        categorys = new ArrayList<>();
        if (dtzx != null && dtzx.size() > 0) {
            mTabLayout.setVisibility(View.VISIBLE);
            for (int i = 0; i < dtzx.size(); i++) {
                // Page i receives child index i, so three children give pages with indices 0, 1
                // and 2.
                categorys.add(new Category(dtzx.get(i).getmTitle(), AricleListFragment.newInstance(mKey, isCollect, i)));
            }
        } else {
            mTabLayout.setVisibility(View.GONE);
            // With no children, a single page gets index 0 and the entry's title, and there is no
            // tab strip to choose from.
            categorys.add(new Category(Constant.HOME_GIRD.get(mKey).getmTitle(), AricleListFragment.newInstance(mKey, isCollect, 0)));
        }
        FragmentAdapter adapter = new FragmentAdapter(getChildFragmentManager(), categorys);
        // This keeps every page alive, not just the default one neighbour on each side, so
        // switching tabs does not recreate the lists.
        mViewPager.setOffscreenPageLimit(categorys.size());
        mViewPager.setAdapter(adapter);
        // Creates one tab per adapter page. The loops below then rename those tabs and give them
        // custom views.
        mTabLayout.setupWithViewPager(mViewPager);
        mTabLayout.setTabsFromPagerAdapter(adapter);
        if (childId > 0) mViewPager.setCurrentItem(childId - 1);
        if (dtzx != null && dtzx.size() != 0) {

            for (int i = 0; i < dtzx.size(); i++) {
                // The number of tabs matches dtzx.size() here, because one page was added per
                // child.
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
     * Called only from setViewPager, and only when dtzx has children. The position indexes dtzx,
     * so it must be below its size.
     */
    public View getTabView(int position) {
        View v = LayoutInflater.from(getActivity()).inflate(R.layout.cus_tab, null);
        TextView tv_title = (TextView) v.findViewById(R.id.tv_title);
        ImageView img_title = (ImageView) v.findViewById(R.id.img_title);
        tv_title.setText(dtzx.get(position).getmTitle());
        // getmPicId() is used directly as a drawable resource id.
        img_title.setImageResource(dtzx.get(position).getmPicId());

        return v;
    }


}
