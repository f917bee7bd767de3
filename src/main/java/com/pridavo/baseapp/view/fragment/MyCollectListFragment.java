/*
 * Lists the user's collected items for one child category of home entry "8", chosen by a position
 * argument. newInstance stores the position. bindView reads it, requests the first page for that
 * category's child type, sets up a list adapter, and adds a header built from the whole category
 * list and the current index. Refresh and retry both repeat the same first-page request. MAX_PAGE,
 * PAGE_SIZE, the session id and sendListRequest come from BaseListFragment.
 */
package com.pridavo.baseapp.view.fragment;

import android.annotation.SuppressLint;
import android.os.Bundle;
import android.view.View;

import com.pridavo.baseapp.Constant;
import com.pridavo.baseapp.holder.holder.dtzx.VhCollect;
import com.pridavo.baseapp.model.CollectDTO;
import com.pridavo.baseapp.model.DtzxGrid;
import com.pridavo.baseapp.net.Network;
import com.pridavo.baseapp.view.childview.DtzxHeadView;
import com.pridavo.wjtjj.R;

import java.util.List;

import rx.Observable;

public class MyCollectListFragment extends BaseListFragment implements View.OnClickListener {

    private static final String ARG_POSITION = "position";
    private DtzxHeadView headView;
    private int currentIndex;
    private List<DtzxGrid> childData;

    @Override
    public int getContentLayout() {
        return R.layout.fragment_my_collect;
    }

    @SuppressLint("ValidFragment")
    public static MyCollectListFragment newInstance(int position) {
        MyCollectListFragment fragment = new MyCollectListFragment();
        Bundle args = new Bundle();
        args.putInt(ARG_POSITION, position);
        fragment.setArguments(args);
        return fragment;
    }


    @Override
    public void bindView(Bundle savedInstanceState) {
        // getArguments() is only filled when the fragment is built through newInstance. The
        // position indexes childData, so it must be below childData's size.
        currentIndex = getArguments().getInt(ARG_POSITION);
        childData = Constant.HOME_GIRD.get("8").getChildData();
        // For example, position 2 requests page 1 for the child type of the third child entry.
        getCollectList(childData.get(currentIndex).getChildType());
        initRecyclerViewAdapter(R.layout.vh_collect, VhCollect.class,false,0);
        headView = new DtzxHeadView(getActivity());
        headView.setHeadViewList(childData,currentIndex);
        addHeadViewToRecycler(headView);
        setOnRefreshListener();
    }


    private void setOnRefreshListener() {
        setViewRefreshLoadMorelistener(new OnRefreshLoadMoreListener() {
            @Override
            public void onRefresh() {
                // Refresh reloads page 1 of the category that is already shown. It only runs when
                // the child list exists and is not empty.
                if (childData != null && childData.size() > 0)
                    getCollectList(childData.get(currentIndex).getChildType());
            }

            // Nothing happens here, because every request asks for page 1 only and no later pages
            // are fetched.
            @Override
            public void onLoadMore(int page) {
            }

            @Override
            public void onRetry() {
                if (childData != null && childData.size() > 0)
                    getCollectList(childData.get(currentIndex).getChildType());
            }
        });
    }

    private void getCollectList(String childType) {
        // The page is reset before every request, so the first load, refresh and retry all start
        // from page 1.
        MAX_PAGE = 1;
        Observable<List<CollectDTO>> collectList =
                Network.
                        getAPIService().
                        getCollectList(getSessionid(), childType, String.valueOf(MAX_PAGE),String.valueOf(PAGE_SIZE));
        // Page number and page size are sent as strings, for example "1" and the string form of
        // PAGE_SIZE.
        sendListRequest(MAX_PAGE, collectList);
    }


    @Override
    protected void initRecyclerViewAdapter(int layoutId, Class holderClass, boolean isGrid, int spanCount) {
        // Only forwards to the base class. bindView calls it with a plain list layout and a span
        // count of 0.
        super.initRecyclerViewAdapter(layoutId, holderClass, isGrid, spanCount);
    }

    @Override
    public void onClick(View view) {

    }


    @Override
    public void onDestroy() {
        super.onDestroy();
    }


}
