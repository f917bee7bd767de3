/*
 * A fragment that shows one tab of the article section as a paged list, either of articles or of
 * PcNj items in a three-column grid. newInstance stores the grid key, the collect flag and the tab
 * position in the arguments. bindView reads them, looks up the parent type and child entries in
 * Constant.HOME_GIRD, chooses which list to load and sets up the matching recycler adapter and
 * header. It then installs refresh and retry handlers that repeat the same choice. Requests go
 * through the base class with sendListRequest; article results first pass through a listener that
 * tags each item and manages paging.
 */
package com.pridavo.baseapp.view.fragment;

import android.annotation.SuppressLint;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;

import com.pridavo.baseapp.Constant;
import com.pridavo.baseapp.holder.holder.dtzx.VhDtzx;
import com.pridavo.baseapp.holder.holder.pcnj.VhPcnj;
import com.pridavo.baseapp.inter.LoadingState;
import com.pridavo.baseapp.model.ArticleDTO;
import com.pridavo.baseapp.model.DtzxGrid;
import com.pridavo.baseapp.model.PcNjDTO;
import com.pridavo.baseapp.net.Network;
import com.pridavo.baseapp.view.childview.DtzxHeadView;
import com.pridavo.wjtjj.R;

import java.util.ArrayList;
import java.util.List;

/**
 * Description: 文章列表
 */
public class AricleListFragment extends BaseListFragment implements View.OnClickListener {
    /**
     * Argument keys shared by newInstance and bindView; both must use the same strings for the
     * values to round-trip.
     */
    private static final String ARG_KEY = "mKey";
    private static final String ARG_IS_COLLECT = "mIsCollect";
    private static final String ARG_POSITION = "position";
    private String parentId;
    private DtzxHeadView headView;
    /**
     * Position of the selected child entry in childData. It comes from the tab position argument
     * and is used as a list index whenever child data exists.
     */
    private int currentIndex = -1;
    private List<DtzxGrid> childData;
    private String mKey;
    private String isCollect;

    @SuppressLint("ValidFragment")
    public static AricleListFragment newInstance(String key, String isCollect, int position) {
        AricleListFragment fragment = new AricleListFragment();
        Bundle args = new Bundle();
        args.putString(ARG_KEY, key);
        args.putString(ARG_IS_COLLECT, isCollect);
        args.putInt(ARG_POSITION, position);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
    }

    @Override
    public void bindView(Bundle savedInstanceState) {
        mKey = getArguments().getString(ARG_KEY);
        isCollect = getArguments().getString(ARG_IS_COLLECT);
        currentIndex = getArguments().getInt(ARG_POSITION);
        // Both lookups use the same key, so mKey must be present in Constant.HOME_GIRD. childData
        // may be null or empty, which selects the branches without child data below.
        parentId = Constant.HOME_GIRD.get(mKey).getParentType();
        childData = Constant.HOME_GIRD.get(mKey).getChildData();
        setNoTitlebar();

        // Dispatch by parent type. With child data, "3" loads PcNj items in a 3-column grid,
        // and "6" or "7" load articles; both pass the selected child's type and show a
        // titled header. Without child data, "5", "8" or "9" load articles with child id "0" and
        // an untitled header, and "4" loads PcNj items with no header. Any other type loads
        // nothing.
        if (childData != null && childData.size() > 0) {
            if (TextUtils.equals(parentId, "3")) {
                // With parent type 3 and a selected child at index 1, the request carries that
                // child's type as childId, and the header shows the picture and title of the same
                // entry.
                getPcNj(MAX_PAGE, PAGE_SIZE, parentId, childData.get(currentIndex).getChildType(), isCollect);
                initRecyclerViewAdapter(R.layout.vh_pcnj, VhPcnj.class, true, 3);
                //添加头布局
                headView = new DtzxHeadView(getActivity());
                headView.setShowTitle();
                headView.setHeadViewList(childData, currentIndex);
                addHeadViewToRecycler(headView);
            } else if (TextUtils.equals(parentId, "6") || TextUtils.equals(parentId, "7")) {
                getAricles(MAX_PAGE, PAGE_SIZE, parentId, childData.get(currentIndex).getChildType(), isCollect);
                initRecyclerViewAdapter(R.layout.vh_dtzx, VhDtzx.class, false, 0);
                //添加头布局
                headView = new DtzxHeadView(getActivity());
                headView.setShowTitle();
                headView.setHeadViewList(childData, currentIndex);
                addHeadViewToRecycler(headView);
            }
        } else {
            if (TextUtils.equals(parentId, "5") || TextUtils.equals(parentId, "8") || TextUtils.equals(parentId, "9")) {
                getAricles(MAX_PAGE, PAGE_SIZE, parentId, "0", isCollect);
                initRecyclerViewAdapter(R.layout.vh_dtzx, VhDtzx.class, false, 0);
                //添加头布局
                headView = new DtzxHeadView(getActivity());
                // This header is neither given the child list nor told to show its title, so it
                // keeps the layout's defaults.
                addHeadViewToRecycler(headView);
            } else if (TextUtils.equals(parentId, "4")) {
                getPcNj(MAX_PAGE, PAGE_SIZE, parentId, "0", isCollect);
                initRecyclerViewAdapter(R.layout.vh_pcnj, VhPcnj.class, true, 3);
            }
        }
        // The refresh and retry handlers are installed after the first load has been requested.
        setOnRefreshListener();
    }

    private void setOnRefreshListener() {
        // onRefresh and onRetry repeat the bindView dispatch with MAX_PAGE, so a parent type that
        // bindView loads nothing for also refreshes nothing. onLoadMore does nothing.
        setViewRefreshLoadMorelistener(new OnRefreshLoadMoreListener() {
            @Override
            public void onRefresh() {
                if (childData != null && childData.size() > 0) {
                    if (TextUtils.equals(parentId, "3")) {
                        getPcNj(MAX_PAGE, PAGE_SIZE, parentId, childData.get(currentIndex).getChildType(), isCollect);
                    } else if (TextUtils.equals(parentId, "6") || TextUtils.equals(parentId, "7")) {
                        getAricles(MAX_PAGE, PAGE_SIZE, parentId, childData.get(currentIndex).getChildType(), isCollect);
                    }
                } else {
                    if (TextUtils.equals(parentId, "5") || TextUtils.equals(parentId, "8") || TextUtils.equals(parentId, "9")) {
                        getAricles(MAX_PAGE, PAGE_SIZE, parentId, "0", isCollect);
                    } else if (TextUtils.equals(parentId, "4")) {
                        getPcNj(MAX_PAGE, PAGE_SIZE, parentId, "0", isCollect);
                    }
                }
            }

            @Override
            public void onRetry() {
                if (childData != null && childData.size() > 0) {
                    if (TextUtils.equals(parentId, "3")) {
                        getPcNj(MAX_PAGE, PAGE_SIZE, parentId, childData.get(currentIndex).getChildType(), isCollect);
                    } else if (TextUtils.equals(parentId, "6") || TextUtils.equals(parentId, "7")) {
                        getAricles(MAX_PAGE, PAGE_SIZE, parentId, childData.get(currentIndex).getChildType(), isCollect);
                    }
                } else {
                    if (TextUtils.equals(parentId, "5") || TextUtils.equals(parentId, "8") || TextUtils.equals(parentId, "9")) {
                        getAricles(MAX_PAGE, PAGE_SIZE, parentId, "0", isCollect);
                    } else if (TextUtils.equals(parentId, "4")) {
                        getPcNj(MAX_PAGE, PAGE_SIZE, parentId, "0", isCollect);
                    }
                }
            }

            @Override
            public void onLoadMore(int i) {

            }
        });
    }

    private List<PcNjDTO> mPcNjDTO = new ArrayList<>();

    @Override
    protected void initRecyclerViewAdapter(int layoutRes, Class holderClass, boolean isGrid, int spanCount) {
        super.initRecyclerViewAdapter(layoutRes, holderClass, isGrid, spanCount);
    }

    /**
     * Unlike getAricles, this sets no listener of its own, so the PcNj results are left to
     * sendListRequest's own handling.
     */
    private void getPcNj(int page, int pageSize, String parentId, String childId, String isCollect) {
        sendListRequest(page, Network.getAPIService().getPcNj(
                getSessionid(),
                String.valueOf(page),
                String.valueOf(pageSize),
                parentId,
                childId,
                isCollect));
    }

    private void getAricles(final int page, int pageSize, String parentId, String childId, String isCollect) {
        // The listener is installed before the request is sent and is replaced on every call, so
        // only the listener from the latest article request stays set.
        setArticleListener(new OnArticleListener() {
            @Override
            public void success(List<ArticleDTO> result) {
                List<ArticleDTO> datas = new ArrayList<>();
                for (int i = 0; i < result.size(); i++) {
                    ArticleDTO articleDTO = result.get(i);
                    // Each article is tagged with the fragment's parent type and, when child data
                    // exists, with the selected child's type. The parentId field is used rather
                    // than the parameter; bindView and the refresh handlers pass the same value.
                    articleDTO.setParentId(AricleListFragment.this.parentId);
                    if (childData != null && childData.size() > 0) {
                        articleDTO.setChildId(childData.get(currentIndex).getChildType());
                    }
                    datas.add(articleDTO);
                }
                // MAX_PAGE equal to 1 marks a first page: the adapter is cleared, and an empty
                // result shows the loading layout in its empty state instead of the list.
                if (MAX_PAGE == 1) {
                    adapter.clearData();
                    if (datas.size() == 0) {
                        xContentLayout.showLoading();
                        loadingView.setState(LoadingState.STATE_EMPTY);
                    } else {
                        xContentLayout.showContent();
                    }
                }
                // A full page raises the page count. With PAGE_SIZE 10, receiving 10 items moves
                // MAX_PAGE from 1 to 2, while receiving 9 items leaves it at 1.
                if (datas.size() == PAGE_SIZE) {
                    MAX_PAGE += 1;
                }
                adapter.addData(datas);
                // page is the number this request was sent with, captured as final; setPage
                // receives both it and the possibly raised MAX_PAGE.
                xContentLayout.getRecyclerView().setPage(page, MAX_PAGE);
            }

            @Override
            public void failed() {

            }
        });
        sendListRequest(page, Network.getAPIService().getArticle(
                getSessionid(), String.valueOf(page), String.valueOf(pageSize), parentId, childId, isCollect,""));
    }

    @Override
    public int getContentLayout() {
        return R.layout.fragment_dtzx;
    }

    @Override
    public void onClick(View v) {
    }
}
