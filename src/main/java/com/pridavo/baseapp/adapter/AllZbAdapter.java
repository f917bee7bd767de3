/*
 * Feeds a spreadsheet-like ExcelPanel view of indicators. RowTitle items fill the top header,
 * ColTitle items fill the frozen left column, and Cell items fill the body grid. Every body cell
 * and both left-header labels share one click listener supplied by the caller, and each clicked
 * view carries its Cell as its tag. That lets the listener read view.getTag() to find the
 * indicator that was tapped.
 */
package com.pridavo.baseapp.adapter;

import android.content.Context;
import android.support.v4.content.ContextCompat;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import cn.zhouchaoyuan.excelpanel.BaseExcelPanelAdapter;
import cn.zhouchaoyuan.utils.Utils;

import com.pridavo.baseapp.model.allzb.Cell;
import com.pridavo.baseapp.model.allzb.ColTitle;
import com.pridavo.baseapp.model.allzb.RowTitle;
import com.pridavo.wjtjj.R;

public class AllZbAdapter extends BaseExcelPanelAdapter<RowTitle, ColTitle, Cell> {
	/**
	 * Shared by every clickable view; the adapter only attaches it and relies on the tag set just
	 * before to identify the item.
	 */
	private View.OnClickListener blockListener;
	private Context context;

	public AllZbAdapter(Context context, View.OnClickListener blockListener) {
		super(context);
		this.context = context;
		this.blockListener = blockListener;
	}


	@Override public RecyclerView.ViewHolder onCreateCellViewHolder(ViewGroup parent, int viewType) {
		View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.room_status_normal_cell, parent, false);
		return new CellHolder(view);
	}

	/**
	 * vertical is the row and horizontal the column in the body grid; a null cell or a holder of
	 * another type leaves the view unbound.
	 */
	@Override public void onBindCellViewHolder(RecyclerView.ViewHolder holder, int vertical, int horizontal) {

		Cell cell = getMajorItem(vertical, horizontal);
		if (holder == null || !(holder instanceof CellHolder) || cell == null) {
			return;
		}
		CellHolder cellHolder = (CellHolder) holder;
		cellHolder.cellContainer.setTag(cell);
		cellHolder.cellContainer.setOnClickListener(blockListener);
		// The cell's own color is applied first so that the column override below can replace it;
		// swapping the two steps would make the per-cell color win in columns 3 and 4.
		cellHolder.tvIndexData.setTextColor(ContextCompat.getColor(context, cell.getIndexDataColor()));
		cellHolder.tvIndexData.setText(cell.getIndexData());
		if (horizontal == 3 || horizontal == 4) {
			cellHolder.tvIndexData.setTextColor(ContextCompat.getColor(context, R.color.black_2));
		}
		// Every bind sets a fixed white background, whatever the cell data is.
		cellHolder.cellContainer.setBackgroundColor(ContextCompat.getColor(context, R.color.white));

	}

	@Override public RecyclerView.ViewHolder onCreateTopViewHolder(ViewGroup parent, int viewType) {
		View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.room_status_top_header_item, parent, false);
		return new TopHolder(view);
	}

	@Override public void onBindTopViewHolder(RecyclerView.ViewHolder holder, int position) {
		RowTitle rowTitle = getTopItem(position);
		if (holder == null || !(holder instanceof TopHolder) || rowTitle == null) {
			return;
		}
		TopHolder vh = (TopHolder) holder;
		vh.dataLabel.setText(rowTitle.getIndexName());
	}

	@Override public RecyclerView.ViewHolder onCreateLeftViewHolder(ViewGroup parent, int viewType) {
		View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.room_status_left_header_item, parent, false);
		RelativeLayout relativeLayout = (RelativeLayout) view.findViewById(R.id.root);
		// The width is two fifths of the screen, with the integer division first: on a 1080 px
		// wide screen, 1080 / 5 = 216 and 216 * 2 = 432 px. The height comes from the
		// left_item_height dimension.
		RelativeLayout.LayoutParams layoutParams = new RelativeLayout.LayoutParams(Utils.getScreenWidth(context) / 5 * 2,
				(int) context.getResources().getDimension(R.dimen.left_item_height));
		relativeLayout.setLayoutParams(layoutParams);
		return new LeftHolder(view);
	}

	@Override public void onBindLeftViewHolder(RecyclerView.ViewHolder holder, int position) {
		ColTitle colTitle = getLeftItem(position);
		if (holder == null || !(holder instanceof LeftHolder) || colTitle == null) {
			return;
		}
		LeftHolder vh = (LeftHolder) holder;
		vh.tv_index_attr.setText(colTitle.getIndexAttr());
		vh.tv_index_bh.setText(colTitle.getIndexBh());
		// The left header borrows the cell in column 1 of the same row, so tapping either label
		// fires the listener as if that cell had been tapped. Without that cell, the labels still
		// show text but get no tag or listener.
		Cell cell = getMajorItem(position, 1);
		if (cell == null) {
			return;
		}
		vh.tv_index_attr.setTag(cell);
		vh.tv_index_attr.setOnClickListener(blockListener);
		vh.tv_index_bh.setTag(cell);
		vh.tv_index_bh.setOnClickListener(blockListener);
	}

	/**
	 * Inflated with no parent, so the corner view is the plain cell layout with no grid layout
	 * parameters.
	 */
	@Override public View onCreateTopLeftView() {
		return LayoutInflater.from(context).inflate(R.layout.room_status_normal_cell, null);
	}

	static class TopHolder extends RecyclerView.ViewHolder {
		public final TextView dataLabel;

		public TopHolder(View itemView) {
			super(itemView);
			dataLabel = (TextView) itemView.findViewById(R.id.data_label);
		}
	}

	static class LeftHolder extends RecyclerView.ViewHolder {
		public final TextView tv_index_attr, tv_index_bh;
		public final View root;

		public LeftHolder(View itemView) {
			super(itemView);
			root = itemView.findViewById(R.id.root);
			tv_index_attr = (TextView) itemView.findViewById(R.id.tv_index_attr);
			tv_index_bh = (TextView) itemView.findViewById(R.id.tv_index_bh);
		}
	}

	static class CellHolder extends RecyclerView.ViewHolder {
		public final TextView tvIndexData;
		public final LinearLayout cellContainer;

		public CellHolder(View itemView) {
			super(itemView);
			tvIndexData = (TextView) itemView.findViewById(R.id.tv_index_data);
			cellContainer = (LinearLayout) itemView.findViewById(R.id.pms_cell_container);
		}
	}
}
