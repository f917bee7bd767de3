// Stand-in for XRecyclerView's PullXRecyclerView (library not served): the XRecyclerView of a pull content layout,
// whose SwipeRefreshLayout pull starts onRefresh and whose setPage ends the refresh.
package cn.droidlover.xrecyclerview.pullrefresh;

import android.content.Context;
import android.support.v4.widget.SwipeRefreshLayout;

import cn.droidlover.xrecyclerview.XRecyclerView;

public class PullXRecyclerView extends XRecyclerView {

    private final SwipeRefreshLayout swipe;

    public PullXRecyclerView(Context context, SwipeRefreshLayout swipeRefreshLayout) {
        super(context);
        swipe = swipeRefreshLayout;
        swipe.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                if (listener != null) {
                    listener.onRefresh();
                } else {
                    swipe.setRefreshing(false);
                }
            }
        });
    }

    @Override
    public void setPage(int currentPage, int totalPage) {
        super.setPage(currentPage, totalPage);
        swipe.setRefreshing(false);
    }

    /** Scrolls to the top and refreshes as a pull would. */
    public void refreshData() {
        scrollToPosition(0);
        swipe.setRefreshing(true);
        if (listener != null) {
            listener.onRefresh();
        }
    }
}
