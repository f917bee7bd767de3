// Stand-in for the ExcelPanel library's table view (not served by any registry): a plain grid of
// LinearLayouts in scroll views; top titles scroll sideways with the cells, left titles up and down.
package cn.zhouchaoyuan.excelpanel;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.HorizontalScrollView;
import android.widget.LinearLayout;
import android.widget.ScrollView;

public class ExcelPanel extends LinearLayout {

    private FrameLayout topLeft;
    private LinearLayout topRow, leftCol, body;
    private BaseExcelPanelAdapter adapter;

    public ExcelPanel(Context context) {
        this(context, null);
    }

    public ExcelPanel(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(VERTICAL);
        // 第一行: 左上角 + 顶部标题(横向滚动)
        LinearLayout head = new LinearLayout(context);
        topLeft = new FrameLayout(context);
        SyncScrollView topScroll = new SyncScrollView(context);
        topScroll.setHorizontalScrollBarEnabled(false);
        topRow = new LinearLayout(context);
        topScroll.addView(topRow);
        head.addView(topLeft);
        head.addView(topScroll, new LayoutParams(0, LayoutParams.WRAP_CONTENT, 1));
        addView(head, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));
        // 其余: 左侧标题 + 单元格(横向滚动), 整体纵向滚动
        ScrollView vScroll = new ScrollView(context);
        LinearLayout content = new LinearLayout(context);
        leftCol = new LinearLayout(context);
        leftCol.setOrientation(VERTICAL);
        SyncScrollView bodyScroll = new SyncScrollView(context);
        body = new LinearLayout(context);
        body.setOrientation(VERTICAL);
        bodyScroll.addView(body);
        content.addView(leftCol);
        content.addView(bodyScroll, new LayoutParams(0, LayoutParams.WRAP_CONTENT, 1));
        vScroll.addView(content);
        addView(vScroll, new LayoutParams(LayoutParams.MATCH_PARENT, 0, 1));
        topScroll.partner = bodyScroll;
        bodyScroll.partner = topScroll;
    }

    public void setAdapter(BaseExcelPanelAdapter adapter) {
        this.adapter = adapter;
        adapter.setPanel(this);
        refresh();
    }

    /** 按适配器的数据重建整张表: 每列取最宽者的宽, 每行取最高者的高 */
    void refresh() {
        // Unlike the library's panel, which shows the table through RecyclerViews and recycles
        // item views, this stub creates, binds and measures every title and every cell on each
        // refresh (rows times columns cells at once) and passes view type 0 to each create call.
        topLeft.removeAllViews();
        topRow.removeAllViews();
        leftCol.removeAllViews();
        body.removeAllViews();
        int rows = adapter.getLeftCount();
        int cols = adapter.getTopCount();
        View corner = measured(adapter.onCreateTopLeftView());
        int leftW = corner.getMeasuredWidth();
        int headH = corner.getMeasuredHeight();
        int[] widths = new int[cols];
        int[] heights = new int[rows];
        View[] tops = new View[cols];
        View[] lefts = new View[rows];
        View[][] cells = new View[rows][cols];
        LinearLayout[] rowViews = new LinearLayout[rows];
        for (int j = 0; j < cols; j++) {
            RecyclerView.ViewHolder holder = adapter.onCreateTopViewHolder(topRow, 0);
            adapter.onBindTopViewHolder(holder, j);
            tops[j] = measured(holder.itemView);
            widths[j] = tops[j].getMeasuredWidth();
            headH = Math.max(headH, tops[j].getMeasuredHeight());
        }
        for (int i = 0; i < rows; i++) {
            RecyclerView.ViewHolder holder = adapter.onCreateLeftViewHolder(leftCol, 0);
            adapter.onBindLeftViewHolder(holder, i);
            lefts[i] = measured(holder.itemView);
            leftW = Math.max(leftW, lefts[i].getMeasuredWidth());
            heights[i] = lefts[i].getMeasuredHeight();
            rowViews[i] = new LinearLayout(getContext());
            for (int j = 0; j < cols; j++) {
                holder = adapter.onCreateCellViewHolder(rowViews[i], 0);
                adapter.onBindCellViewHolder(holder, i, j);
                cells[i][j] = measured(holder.itemView);
                widths[j] = Math.max(widths[j], cells[i][j].getMeasuredWidth());
                heights[i] = Math.max(heights[i], cells[i][j].getMeasuredHeight());
            }
        }
        topLeft.addView(corner, new FrameLayout.LayoutParams(leftW, headH));
        for (int j = 0; j < cols; j++) {
            topRow.addView(tops[j], new LayoutParams(widths[j], headH));
        }
        for (int i = 0; i < rows; i++) {
            leftCol.addView(lefts[i], new LayoutParams(leftW, heights[i]));
            for (int j = 0; j < cols; j++) {
                rowViews[i].addView(cells[i][j], new LayoutParams(widths[j], heights[i]));
            }
            body.addView(rowViews[i]);
        }
    }

    /** 量出视图自身的大小: 布局参数给了固定宽/高的按它, 否则按内容 */
    private static View measured(View v) {
        ViewGroup.LayoutParams lp = v.getLayoutParams();
        v.measure(spec(lp == null ? 0 : lp.width), spec(lp == null ? 0 : lp.height));
        return v;
    }

    private static int spec(int size) {
        return size > 0 ? MeasureSpec.makeMeasureSpec(size, MeasureSpec.EXACTLY)
                : MeasureSpec.makeMeasureSpec(0, MeasureSpec.UNSPECIFIED);
    }

    /** 两个横向滚动区(顶部标题与单元格)互相跟随 */
    private static class SyncScrollView extends HorizontalScrollView {
        SyncScrollView partner;

        SyncScrollView(Context context) {
            super(context);
        }

        @Override
        protected void onScrollChanged(int l, int t, int oldl, int oldt) {
            super.onScrollChanged(l, t, oldl, oldt);
            if (partner != null && partner.getScrollX() != l) {
                partner.scrollTo(l, 0);
            }
        }
    }
}
