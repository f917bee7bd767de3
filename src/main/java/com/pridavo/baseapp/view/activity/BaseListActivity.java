/*
 * Base screen for paged lists built on a pull-to-refresh recycler view. A subclass calls
 * initRecyclerViewAdapter to wire the recycler view and loading view, and supplies an
 * OnRefreshLoadMoreListener that reacts to refresh, retry and load-more by calling sendListRequest
 * with an Observable of items. Each response arrives on the main thread, where it replaces the
 * list on a first page, otherwise appends to it, and tells the recycler view the page count.
 * MAX_PAGE is shared by all of these: refresh and retry reset it to 1, and each full page raises
 * it.
 */
package com.pridavo.baseapp.view.activity;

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
import com.pridavo.baseapp.net.BaseSubscriber;
import com.pridavo.baseapp.widget.LoadingView;
import com.pridavo.wjtjj.R;

import java.util.List;

import rx.Observable;
import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Action0;
import rx.schedulers.Schedulers;
import rx.subscriptions.CompositeSubscription;

@SuppressLint("ValidFragment")
public class BaseListActivity<T> extends BaseActivity implements View.OnClickListener {
    protected static final String TAG = Class.class.getSimpleName();
    @Bind(R.id.xContentLayout)
    XRecyclerPullContentLayout xContentLayout;
    /**
     * Number of pages known so far. While it is 1, the next response is treated as the first page
     * and replaces the list instead of appending to it.
     */
    protected int MAX_PAGE = 1;
    /**
     * A response with exactly this many items counts as a full page and raises MAX_PAGE by one, so
     * another page may be requested.
     */
    protected int PAGE_SIZE = 1000;//每页大小
    protected BaseRecyclerAdapter adapter;
    /**
     * Must be set before the user can refresh, retry or load more, because those callbacks call it
     * without a null check.
     */
    protected OnRefreshLoadMoreListener viewRefreshLoadMorelistener;
    /**
     * Optional hook, called after each successful page has been added to the adapter.
     */
    protected OnDoMoreThingListener doMoreThingListener;
    protected LoadingView loadingView;
    protected PullXRecyclerView recyclerView;
    /**
     * Holds every list request so onDestroy can cancel them all at once.
     */
    private CompositeSubscription mSubscriptions = new CompositeSubscription();

    public interface OnRefreshLoadMoreListener {
        void onRefresh();

        void onRetry();

        void onLoadMore(int p);
    }

    public void setViewRefreshLoadMorelistener(OnRefreshLoadMoreListener viewRefreshLoadMorelistener) {
        this.viewRefreshLoadMorelistener = viewRefreshLoadMorelistener;
    }

    public void setDoMoreThingListener(OnDoMoreThingListener l) {
        this.doMoreThingListener = l;
    }

    /**
     * Needs xContentLayout to be bound first. An adapter already assigned by a subclass is kept;
     * otherwise one is built from the item layout and holder class. Grid mode uses spanCount
     * columns and no divider, while list mode uses a vertical layout with a horizontal divider.
     * The method ends by showing the loading view in its loading state until the first response
     * arrives.
     */
    protected void initRecyclerViewAdapter(int item_layout, Class holderClass, boolean isGrid, int spanCount) {
        if (adapter == null) {
            adapter = new BaseRecyclerAdapter(item_layout, holderClass);
        }
        recyclerView = xContentLayout.getRecyclerView();
        if (isGrid) {
            recyclerView.gridLayoutManager(this, spanCount).setAdapter(adapter);
            recyclerView.noDivider();
        } else {
            recyclerView.verticalLayoutManager(this).setAdapter(adapter);
            recyclerView.horizontalDivider(R.color.devider, R.dimen.divider_height);
        }
        recyclerView.setOnRefreshAndLoadMoreListener(new XRecyclerView.OnRefreshAndLoadMoreListener() {
            @Override
            public void onRefresh() {
                // Reset so that the refreshed first page clears the old items in sendListRequest.
                MAX_PAGE = 1;
                viewRefreshLoadMorelistener.onRefresh();
            }

            @Override
            public void onLoadMore(int page) {
                viewRefreshLoadMorelistener.onLoadMore(page);
            }
        });
        recyclerView.useDefLoadMoreView();
        loadingView = new LoadingView(this);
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
                        // Same reset as pull-to-refresh, so the retried response replaces the
                        // list.
                        MAX_PAGE = 1;
                        loadingView.setState(LoadingState.STATE_LOADING);
                        viewRefreshLoadMorelistener.onRetry();
                    }
                }).build();
        xContentLayout.loadingView(loadingView);
        xContentLayout.showLoading();
        loadingView.setState(LoadingState.STATE_LOADING);
    }

    /**
     * 去掉分割线
     */
    protected void setNoDivider() {
        recyclerView.noDivider();
    }

    /**
     * 刷新数据
     * 模拟滑动到顶部,下拉刷新的效果
     */
    protected void refreshData() {
        recyclerView.refreshData();
    }

    /**
     * 增加headview
     */
    protected void addHeadViewToRecycler(View v) {
        recyclerView.addHeaderView(v);
    }

    protected void addFootViewToRecycler(View v) {
        recyclerView.addFooterView(v);
    }

    /**
     * view layout
     */
    protected XRecyclerPullContentLayout getXRecyclerPullContentLayout() {
        return xContentLayout;
    }

    /**
     * pageNo is the page being fetched and is only passed on to the recycler view; whether data
     * replaces or extends the list depends on MAX_PAGE alone. The request runs on the IO scheduler
     * and results arrive on the main thread, where views may be touched.
     */
    protected void sendListRequest(final int pageNo, Observable<List<T>> obx) {
        mSubscriptions.add(obx.subscribeOn(Schedulers.io())
                .doOnSubscribe(new Action0() {
                    @Override
                    public void call() {

                    }
                }).observeOn(AndroidSchedulers.mainThread())//指定主线程
                .subscribe(new BaseSubscriber<List<T>>() {
                    @Override
                    public void onNext(List<T> data) {
                        // First page: old items are dropped. An empty result shows the loading
                        // layer in its empty state, with its retry button, instead of the list.
                        if (MAX_PAGE == 1) {
                            adapter.clearData();
                            if (data.size() == 0) {
                                xContentLayout.showLoading();
                                loadingView.setState(LoadingState.STATE_EMPTY);
                            } else {
                                xContentLayout.showContent();
                            }
                        }
                        // Example with PAGE_SIZE 1000: a first page of 1000 items raises MAX_PAGE
                        // to 2, which also makes later responses append. A page of 300 items
                        // leaves it unchanged.
                        if (data.size() == PAGE_SIZE) {
                            MAX_PAGE++;
                        }
                        adapter.addData(data);
                        // Passes the requested page and the current page count to the recycler
                        // view.
                        xContentLayout.getRecyclerView().setPage(pageNo, MAX_PAGE);
                        if (doMoreThingListener != null) {
                            doMoreThingListener.onDoMore();
                        }
                    }

                    @Override
                    public void onCompleted() {
                        super.onCompleted();
                    }

                    @Override
                    public void onError(Throwable e) {
                        super.onError(e);
                        // A failed first page shows the empty state with retry. A failed later
                        // page keeps the items already shown.
                        if (MAX_PAGE == 1) {
                            xContentLayout.showLoading();
                            loadingView.setState(LoadingState.STATE_EMPTY);
                        } else {
                            xContentLayout.showContent();
                        }
                        xContentLayout.getRecyclerView().setPage(pageNo, MAX_PAGE);
                    }
                }));
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Cancels pending requests so no callback touches the views of a destroyed activity. The
        // CompositeSubscription also cancels anything added after this point.
        mSubscriptions.unsubscribe();
    }

    @Override
    public void bindView(Bundle savedInstanceState) {
    }

    @Override
    public int getContentLayout() {
        // Layout holding the view bound to xContentLayout, which initRecyclerViewAdapter depends
        // on.
        return  R.layout.base_recycler_pull_view;
    }

    @Override
    public void onClick(View v) {

    }

    public interface OnDoMoreThingListener {
        void onDoMore();
    }

}
