// Stand-in for the ExcelPanel library's adapter (not served by any registry): keeps the table data
// (top titles T, left titles L, cells M by row and column) and lets ExcelPanel build its views.
package cn.zhouchaoyuan.excelpanel;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;

import java.util.ArrayList;
import java.util.List;

public abstract class BaseExcelPanelAdapter<T, L, M> {

    private List<T> topData = new ArrayList<>();
    private List<L> leftData = new ArrayList<>();
    private List<List<M>> majorData = new ArrayList<>();
    private ExcelPanel panel;

    public BaseExcelPanelAdapter(Context context) {
    }

    /**
     * topData: 顶部标题(列); leftData: 左侧标题(行); majorData.get(行).get(列): 单元格。
     * 已挂到 ExcelPanel 时表格按新数据重建。
     */
    public void setAllData(List<T> topData, List<L> leftData, List<List<M>> majorData) {
        this.topData = topData;
        this.leftData = leftData;
        this.majorData = majorData;
        if (panel != null) {
            panel.refresh();
        }
    }

    public T getTopItem(int position) {
        return at(topData, position);
    }

    public L getLeftItem(int position) {
        return at(leftData, position);
    }

    /** 超出范围时为 null */
    public M getMajorItem(int vertical, int horizontal) {
        List<M> row = at(majorData, vertical);
        return row == null ? null : at(row, horizontal);
    }

    int getTopCount() {
        return topData.size();
    }

    int getLeftCount() {
        return leftData.size();
    }

    void setPanel(ExcelPanel panel) {
        this.panel = panel;
    }

    private static <E> E at(List<E> list, int i) {
        return list != null && i >= 0 && i < list.size() ? list.get(i) : null;
    }

    public abstract RecyclerView.ViewHolder onCreateCellViewHolder(ViewGroup parent, int viewType);

    public abstract void onBindCellViewHolder(RecyclerView.ViewHolder holder, int verticalPosition, int horizontalPosition);

    public abstract RecyclerView.ViewHolder onCreateTopViewHolder(ViewGroup parent, int viewType);

    public abstract void onBindTopViewHolder(RecyclerView.ViewHolder holder, int position);

    public abstract RecyclerView.ViewHolder onCreateLeftViewHolder(ViewGroup parent, int viewType);

    public abstract void onBindLeftViewHolder(RecyclerView.ViewHolder holder, int position);

    public abstract View onCreateTopLeftView();
}
