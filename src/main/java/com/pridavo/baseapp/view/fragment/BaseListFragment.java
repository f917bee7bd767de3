/*
 * Shared base for list screens built on a pull-to-refresh RecyclerView with a loading and empty
 * view. initRecyclerViewAdapter wires up the adapter, layout manager, and the refresh and retry
 * callbacks. Subclasses supply an OnRefreshLoadMoreListener that decides what to load and pass
 * their requests to sendListRequest. sendListRequest runs the Observable on an IO thread, delivers
 * on the main thread, and either appends the page to the adapter or hands article results to the
 * registered OnArticleListener. MAX_PAGE is shared state: it is reset to 1 on refresh and retry,
 * and raised when a full page arrives.
 */
package com.pridavo.baseapp.view.fragment;

import android.Manifest;
import android.annotation.SuppressLint;
import android.os.Bundle;
import android.view.View;

import butterknife.Bind;

import cn.droidlover.xrecyclerview.XRecyclerPullContentLayout;
import cn.droidlover.xrecyclerview.XRecyclerView;
import cn.droidlover.xrecyclerview.pullrefresh.PullXRecyclerView;

import com.pridavo.baseapp.adapter.BaseRecyclerAdapter;
import com.pridavo.baseapp.inter.LoadingState;
import com.pridavo.baseapp.inter.OnRetryListener;
import com.pridavo.baseapp.model.ArticleDTO;
import com.pridavo.baseapp.net.BaseSubscriber;
import com.pridavo.baseapp.utils.PermissionUtil;
import com.pridavo.baseapp.widget.LoadingView;
import com.pridavo.wjtjj.R;

import java.util.ArrayList;
import java.util.List;

import rx.Observable;
import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Action0;
import rx.schedulers.Schedulers;

/**
 * RecyclerView列表的基类
 */
@SuppressLint("ValidFragment")
public class BaseListFragment<T> extends BaseFragment {

    @Bind(R.id.xContentLayout)
    XRecyclerPullContentLayout xContentLayout;

    /**
     * Built in initRecyclerViewAdapter and installed into xContentLayout; its state switches
     * between loading and empty.
     */
    protected LoadingView loadingView;

    protected PullXRecyclerView recyclerView;

    protected BaseRecyclerAdapter adapter;

    /**
     * Page counter; a value of 1 means the next response replaces the list instead of appending to
     * it.
     */
    protected int MAX_PAGE = 1;

    /**
     * A response of exactly this many items is treated as a full page that may have a successor.
     */
    protected int PAGE_SIZE = 1000;

    protected OnRefreshLoadMoreListener  viewRefreshLoadMorelistener;
    protected OnArticleListener onArticleListener;

    public void setViewRefreshLoadMorelistener(OnRefreshLoadMoreListener viewRefreshLoadMorelistener) {
        this.viewRefreshLoadMorelistener = viewRefreshLoadMorelistener;
    }
    public void setArticleListener(OnArticleListener onArticleListener) {
        this.onArticleListener = onArticleListener;
    }
    @Override
    protected void requestPermission() {
        PermissionUtil.checkPermission(getActivity(), new String[]{
                Manifest.permission.READ_PHONE_STATE,
                Manifest.permission.WRITE_EXTERNAL_STORAGE,
                Manifest.permission.READ_EXTERNAL_STORAGE,
                Manifest.permission.MOUNT_UNMOUNT_FILESYSTEMS
        });
    }

    /**
     * Requires xContentLayout to be bound already, so it runs from bindView after ButterKnife
     * binding. The adapter is created only once and reused when the view is rebuilt.
     */
    protected void initRecyclerViewAdapter(int layoutId, Class holderClass,boolean isGrid, int spanCount) {
        if (adapter == null) {
            adapter = new BaseRecyclerAdapter(layoutId, holderClass);
        }

        recyclerView = xContentLayout.getRecyclerView();
        // Grid lists get spanCount columns and no divider; other lists are vertical with a
        // horizontal divider.
        if(isGrid){
            recyclerView.gridLayoutManager(getActivity(),spanCount).setAdapter(adapter);
            recyclerView.noDivider();
        }else{
            recyclerView.verticalLayoutManager(getActivity()).setAdapter(adapter);
            recyclerView.horizontalDivider(R.color.devider,R.dimen.divider_height);
        }

        recyclerView.setOnRefreshAndLoadMoreListener(new XRecyclerView.OnRefreshAndLoadMoreListener() {
            @Override
            public void onRefresh() {
                // Because of this reset, subclasses always see MAX_PAGE as 1 in their onRefresh.
                // viewRefreshLoadMorelistener must already be set by the time the user pulls.
                MAX_PAGE = 1;
                viewRefreshLoadMorelistener.onRefresh();


            }

            @Override
            public void onLoadMore(int pager) {

               viewRefreshLoadMorelistener.onLoadMore(pager);
            }
        });
        recyclerView.useDefLoadMoreView();
        loadingView = new LoadingView(getActivity());
        loadingView.withLoadedEmptyText("暂无数据")
                .withEmptyIco(0)
                .withBtnEmptyEnnable(true)
                .withLoadingIco(R.drawable.ic_loading_progress)
                .withLoadingText("加载中...")
                .withbtnEmptyText("重新获取")
                .withReLoad(false)
                .withOnRetryListener(new OnRetryListener() {
                    @Override
                    public void onRetry() {
                        // Retry mirrors refresh: it goes back to page 1 and the loading state
                        // before the subclass reloads.
                        MAX_PAGE = 1;
                        loadingView.setState(LoadingState.STATE_LOADING);
                        viewRefreshLoadMorelistener.onRetry();
                    }
                })
                .build();
        xContentLayout.loadingView(loadingView);
        // The list starts out on the loading view until the first response, or a subclass,
        // switches it.
        xContentLayout.showLoading();
        loadingView.setState(LoadingState.STATE_LOADING);

    }
    protected void addHeadViewToRecycler(View view) {
        recyclerView.addHeaderView(view);
    }

    protected void addFootViewToRecycler(View view) {
        recyclerView.addFooterView(view);
    }

    protected XRecyclerPullContentLayout getXRecyclerPullContentLayout() {
        return xContentLayout;
    }

    /**
     * pageNo is the page being requested and is only passed on to setPage. T is the element type
     * the Observable emits in each list.
     */
    protected void sendListRequest(final int pageNo, final Observable<List<T>> observable) {

        observable
                .subscribeOn(Schedulers.io())
                .doOnSubscribe(new Action0() {
                    @Override
                    public void call() {
                    }
                })
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new BaseSubscriber<List<T>>() {
                    @Override
                    public void onNext(List<T> list) {

                        // Only the first element's type is checked. A non-empty article list is
                        // copied into a raw ArrayList and handed to onArticleListener, which then
                        // owns paging and display, so that listener must be set for article
                        // requests. Empty lists always take the generic path below.
                        if(list.size()>0){
                            if(list.get(0) instanceof ArticleDTO){

                                ArrayList articleDTOList=new ArrayList();
                                articleDTOList.addAll(list);
                                onArticleListener.success(articleDTOList);
                                return;
                            }
                        }

                        // On page 1 the old items are cleared, so a refresh replaces the list. An
                        // empty first page shows the empty state instead of an empty list.
                        if (MAX_PAGE == 1) {
                            adapter.clearData();
                            if (list.size() == 0) {
                                xContentLayout.showLoading();
                                loadingView.setState(LoadingState.STATE_EMPTY);
                            } else {
                                xContentLayout.showContent();
                            }
                        }
                        // Example: with PAGE_SIZE 1000, 1000 items on page 1 raise MAX_PAGE to 2,
                        // while 999 items leave it at 1.
                        if (list.size() == PAGE_SIZE) {
                            MAX_PAGE ++;
                        }
                        adapter.addData(list);
                        xContentLayout.getRecyclerView().setPage(pageNo, MAX_PAGE);
                    }

                    @Override
                    public void onCompleted() {
                        super.onCompleted();
                    }

                    @Override
                    public void onError(Throwable e) {
                        super.onError(e);
                        // A failed first page shows the empty state with its retry button; a
                        // failure on a later page keeps the items already shown.
                        if (MAX_PAGE == 1) {
                            xContentLayout.showLoading();
                            loadingView.setState(LoadingState.STATE_EMPTY);
                        } else {
                            xContentLayout.showContent();
                        }
                        xContentLayout.getRecyclerView().setPage(pageNo, MAX_PAGE);
                    }
                });
    }


    @Override
    public void bindView(Bundle savedInstanceState) {

    }

    @Override
    public int getContentLayout() {
        return R.layout.base_recycler_pull_view;
    }


    /**
     * Implemented by subclasses. onRefresh and onRetry are called after MAX_PAGE is reset to 1,
     * and onLoadMore receives the page number from the list widget.
     */
    public interface OnRefreshLoadMoreListener{
        void onRefresh();
        void onLoadMore(int pageNo);
        void onRetry();
    }

    /**
     * Receives article results from sendListRequest in place of the default adapter handling.
     */
    public interface OnArticleListener {
        void success(List<ArticleDTO> art);
        void failed();
    }
}
