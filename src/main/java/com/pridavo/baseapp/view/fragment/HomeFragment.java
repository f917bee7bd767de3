/*
 * Shows the home screen as a three-column grid built from Constant.HOME_GIRD, with a header view
 * above the grid. bindView sets the title, creates or reuses the adapter, fills it and marks the
 * list as a single page. A pull-to-refresh waits one second, clears and refills the same grid, and
 * then asks the header to reload its banner. The adapter and the header are kept in fields, so a
 * recreated view reuses them instead of building new ones.
 */
package com.pridavo.baseapp.view.fragment;

import android.os.Bundle;
import android.os.Handler;
import android.text.TextUtils;

import butterknife.Bind;

import cn.droidlover.xrecyclerview.XRecyclerPullContentLayout;
import cn.droidlover.xrecyclerview.XRecyclerView;

import com.pridavo.baseapp.Constant;
import com.pridavo.baseapp.adapter.BaseRecyclerAdapter;
import com.pridavo.baseapp.holder.VhHomeGrid;
import com.pridavo.baseapp.model.HomeGridDTO;
import com.pridavo.baseapp.view.childview.HomeHeadView;
import com.pridavo.wjtjj.R;

import java.util.ArrayList;
import java.util.List;

public class HomeFragment extends BaseFragment {

    /**
     * The field stays package-visible so the binder class in this package can assign it by this
     * exact name.
     */
    @Bind(R.id.xContentLayout)
    XRecyclerPullContentLayout xContentLayout;
    BaseRecyclerAdapter adapter;
    /**
     * Used as both the current and the total page count. Only refresh assigns it, and then to 1,
     * so the list always reports page 1 of 1.
     */
    private int MAX_PAGE = 1;
    private HomeHeadView homeHeadView;


    @Override
    public int getContentLayout() {
        return R.layout.fragment_home;
    }

    @Override
    public void bindView(Bundle savedInstanceState) {
        setTitlebarTitle(getResources().getString(R.string.app_name));
        // Must run before addData, because initAdapter is what creates the adapter. A kept adapter
        // is cleared first, so a recreated view shows the grid once.
        initAdapter(xContentLayout.getRecyclerView());
        adapter.clearData();
        adapter.addData(buildData());
        xContentLayout.getRecyclerView().setPage(MAX_PAGE, MAX_PAGE);
    }


    private void initAdapter(XRecyclerView recyclerView) {
        // The adapter is created only on the first call. Later calls keep the old adapter with its
        // old items.
        if (adapter == null) adapter = new BaseRecyclerAdapter<>(R.layout.vh_home_grids, VhHomeGrid.class);
        recyclerView.gridLayoutManager(getActivity(), 3)
                .setAdapter(adapter);
        recyclerView.noDivider();
        recyclerView.setOnRefreshAndLoadMoreListener(new XRecyclerView.OnRefreshAndLoadMoreListener() {
            @Override
            public void onRefresh() {
                MAX_PAGE = 1;
                // The Handler belongs to the calling thread's looper, so the refill runs on that
                // same thread one second later.
                new Handler().postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        // The grid is cleared before new data is added, so each refresh shows the
                        // grid once and does not append duplicates.
                        adapter.clearData();
                        xContentLayout.showContent();
                        adapter.addData(buildData());
                        //更新page状态
                        xContentLayout.getRecyclerView().setPage(1, MAX_PAGE);
                        //下拉刷新数据，更新头部数据
                        homeHeadView.getBanner();
                    }
                },1000);
            }

            @Override
            public void onLoadMore(int page) {

            }
        });

        // Assigned here, before any refresh can fire, because the refresh runnable calls
        // homeHeadView.getBanner(). The kept root view keeps its header, so it is added once.
        if (homeHeadView == null) {
            homeHeadView = new HomeHeadView(getActivity());
            recyclerView.addHeaderView(homeHeadView);
        }
        xContentLayout.showContent();

    }



    //初始化数据
    private List<HomeGridDTO> buildData() {
        List<HomeGridDTO> list = new ArrayList<>();
        // Cells follow the iteration order of HOME_GIRD's key set, so the map's type decides the
        // grid order.
        for (String key : Constant.HOME_GIRD.keySet()) {
            //过滤掉key为8的项
            if (TextUtils.equals("8",key)) {
                // The skipped key "8" is the same entry whose child list MyCollectListFragment
                // reads.
                continue;
            }
            list.add(Constant.HOME_GIRD.get(key));
        }
        return list;
    }

}
