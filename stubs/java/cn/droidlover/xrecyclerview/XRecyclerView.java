// Stand-in for XRecyclerView (library not served): a RecyclerView with chained layout managers, a divider,
// header/footer views and paged load-more; the given adapter is wrapped so headers and footers sit around its items.
package cn.droidlover.xrecyclerview;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Rect;
import android.support.v4.content.ContextCompat;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import java.util.ArrayList;
import java.util.List;

public class XRecyclerView extends RecyclerView {

    private static final int TYPE_HEADER = -100000;
    private static final int TYPE_FOOTER = -200000;
    private static final int TYPE_LOAD_MORE = -300000;

    private final List<View> headers = new ArrayList<>();
    private final List<View> footers = new ArrayList<>();
    private final WrapAdapter wrapper = new WrapAdapter();
    private Adapter inner;
    private ItemDecoration divider;
    private TextView loadMoreView;
    protected OnRefreshAndLoadMoreListener listener;
    private int currentPage = 1;
    private int totalPage = 1;
    private boolean loadingMore;

    // 内部 adapter 的变化按头部数量平移后转给包装 adapter
    private final AdapterDataObserver observer = new AdapterDataObserver() {
        @Override
        public void onChanged() {
            wrapper.notifyDataSetChanged();
        }

        @Override
        public void onItemRangeChanged(int positionStart, int itemCount) {
            wrapper.notifyItemRangeChanged(positionStart + headers.size(), itemCount);
        }

        @Override
        public void onItemRangeInserted(int positionStart, int itemCount) {
            wrapper.notifyItemRangeInserted(positionStart + headers.size(), itemCount);
        }

        @Override
        public void onItemRangeRemoved(int positionStart, int itemCount) {
            wrapper.notifyItemRangeRemoved(positionStart + headers.size(), itemCount);
        }
    };

    public interface OnRefreshAndLoadMoreListener {
        void onRefresh();

        void onLoadMore(int page);
    }

    public XRecyclerView(Context context) {
        super(context);
    }

    public XRecyclerView verticalLayoutManager(Context context) {
        setLayoutManager(new LinearLayoutManager(context));
        return this;
    }

    public XRecyclerView gridLayoutManager(Context context, int spanCount) {
        final GridLayoutManager manager = new GridLayoutManager(context, spanCount);
        // 头部、尾部和加载更多占满一行
        manager.setSpanSizeLookup(new GridLayoutManager.SpanSizeLookup() {
            @Override
            public int getSpanSize(int position) {
                return wrapper.isItem(position) ? 1 : manager.getSpanCount();
            }
        });
        setLayoutManager(manager);
        return this;
    }

    @Override
    public void setAdapter(Adapter adapter) {
        if (inner != null) {
            inner.unregisterAdapterDataObserver(observer);
        }
        inner = adapter;
        inner.registerAdapterDataObserver(observer);
        super.setAdapter(wrapper);
    }

    /** A line of the given colour and height under every row. */
    public void horizontalDivider(int colorRes, int dimenRes) {
        noDivider();
        final Paint paint = new Paint();
        paint.setColor(ContextCompat.getColor(getContext(), colorRes));
        final int height = getResources().getDimensionPixelSize(dimenRes);
        divider = new ItemDecoration() {
            @Override
            public void getItemOffsets(Rect outRect, View view, RecyclerView parent, State state) {
                outRect.set(0, 0, 0, height);
            }

            @Override
            public void onDraw(Canvas c, RecyclerView parent, State state) {
                for (int i = 0; i < parent.getChildCount(); i++) {
                    View child = parent.getChildAt(i);
                    c.drawRect(parent.getPaddingLeft(), child.getBottom(),
                            parent.getWidth() - parent.getPaddingRight(), child.getBottom() + height, paint);
                }
            }
        };
        addItemDecoration(divider);
    }

    public void noDivider() {
        if (divider != null) {
            removeItemDecoration(divider);
            divider = null;
        }
    }

    public void addHeaderView(View view) {
        headers.add(view);
        wrapper.notifyDataSetChanged();
    }

    public void addFooterView(View view) {
        footers.add(view);
        wrapper.notifyDataSetChanged();
    }

    public void setOnRefreshAndLoadMoreListener(OnRefreshAndLoadMoreListener listener) {
        this.listener = listener;
    }

    /** Shows a "加载中..." row at the end while more pages remain. */
    public void useDefLoadMoreView() {
        loadMoreView = new TextView(getContext());
        loadMoreView.setText("加载中...");
        loadMoreView.setGravity(Gravity.CENTER);
        int pad = (int) (12 * getResources().getDisplayMetrics().density);
        loadMoreView.setPadding(0, pad, 0, pad);
        wrapper.notifyDataSetChanged();
    }

    /** Page currentPage of totalPage is loaded: ends a load-more; reaching the end loads page currentPage + 1. */
    public void setPage(int currentPage, int totalPage) {
        this.currentPage = currentPage;
        this.totalPage = totalPage;
        loadingMore = false;
        wrapper.notifyDataSetChanged();
    }

    @Override
    public void onScrolled(int dx, int dy) {
        super.onScrolled(dx, dy);
        if (listener == null || loadingMore || currentPage >= totalPage) {
            return;
        }
        LinearLayoutManager manager = (LinearLayoutManager) getLayoutManager();
        if (manager.findLastVisibleItemPosition() >= wrapper.getItemCount() - 1) {
            loadingMore = true;
            listener.onLoadMore(currentPage + 1);
        }
    }

    private class WrapAdapter extends Adapter<ViewHolder> {

        private int count() {
            return inner == null ? 0 : inner.getItemCount();
        }

        boolean isItem(int position) {
            int p = position - headers.size();
            return p >= 0 && p < count();
        }

        @Override
        public int getItemCount() {
            boolean loadMore = loadMoreView != null && currentPage < totalPage;
            return headers.size() + count() + footers.size() + (loadMore ? 1 : 0);
        }

        @Override
        public int getItemViewType(int position) {
            if (position < headers.size()) {
                return TYPE_HEADER + position;
            }
            position -= headers.size();
            if (position < count()) {
                return inner.getItemViewType(position);
            }
            position -= count();
            return position < footers.size() ? TYPE_FOOTER + position : TYPE_LOAD_MORE;
        }

        @Override
        public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            View view;
            if (viewType == TYPE_LOAD_MORE) {
                view = loadMoreView;
            } else if (viewType >= TYPE_HEADER && viewType < TYPE_HEADER + headers.size()) {
                view = headers.get(viewType - TYPE_HEADER);
            } else if (viewType >= TYPE_FOOTER && viewType < TYPE_FOOTER + footers.size()) {
                view = footers.get(viewType - TYPE_FOOTER);
            } else {
                // 行布局不带父容器充入时没有 LayoutParams，同头部一样占满宽度
                ViewHolder holder = inner.onCreateViewHolder(parent, viewType);
                if (holder.itemView.getLayoutParams() == null) {
                    holder.itemView.setLayoutParams(new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));
                }
                return holder;
            }
            if (view.getLayoutParams() == null) {
                view.setLayoutParams(new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));
            }
            return new ViewHolder(view) {
            };
        }

        @SuppressWarnings("unchecked")
        @Override
        public void onBindViewHolder(ViewHolder holder, int position) {
            if (isItem(position)) {
                inner.onBindViewHolder(holder, position - headers.size());
            }
        }
    }
}
