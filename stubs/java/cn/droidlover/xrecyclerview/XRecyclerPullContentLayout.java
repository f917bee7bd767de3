// Stand-in for XRecyclerView's XRecyclerPullContentLayout (library not served): a pull-to-refresh list
// (SwipeRefreshLayout around a PullXRecyclerView) that switches between that content and the loading view it is given.
package cn.droidlover.xrecyclerview;

import android.content.Context;
import android.support.v4.widget.SwipeRefreshLayout;
import android.util.AttributeSet;
import android.view.View;
import android.widget.FrameLayout;

import cn.droidlover.xrecyclerview.pullrefresh.PullXRecyclerView;

public class XRecyclerPullContentLayout extends FrameLayout {

    private final SwipeRefreshLayout content;
    private final PullXRecyclerView recyclerView;
    private View loadingView;

    public XRecyclerPullContentLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        content = new SwipeRefreshLayout(context);
        recyclerView = new PullXRecyclerView(context, content);
        content.addView(recyclerView, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
        addView(content, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
    }

    public PullXRecyclerView getRecyclerView() {
        return recyclerView;
    }

    public void loadingView(View view) {
        if (loadingView != null) {
            removeView(loadingView);
        }
        loadingView = view;
        view.setVisibility(GONE);
        addView(view, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
    }

    public void showLoading() {
        content.setVisibility(GONE);
        if (loadingView != null) {
            loadingView.setVisibility(VISIBLE);
        }
    }

    public void showContent() {
        content.setVisibility(VISIBLE);
        if (loadingView != null) {
            loadingView.setVisibility(GONE);
        }
    }
}
