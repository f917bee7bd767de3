/*
 * A header for the article list that shows one picture and title taken from a list of grid
 * entries. The constructor inflates header_dtzx and binds the three views. setHeadViewList stores
 * the list and shows the entry at the given index, setModel later shows another entry from the
 * stored list, and setShowTitle reveals the title row.
 */
package com.pridavo.baseapp.view.childview;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.pridavo.baseapp.model.DtzxGrid;
import com.pridavo.wjtjj.R;

import java.util.List;

/**
 * Description: 动态资讯头部组件
 */
public class DtzxHeadView extends RelativeLayout {

    private Context mContext;
    /**
     * Set by setHeadViewList and read by setModel; it is null until the first setHeadViewList
     * call.
     */
    List<DtzxGrid> mDtzxGrid;
    @Bind(R.id.iv_dtzx)
    ImageView iv_dtzx;
    @Bind(R.id.tv_dtzx)
    TextView tv_dtzx;
    @Bind(R.id.ll_title)
    LinearLayout ll_title;

    public DtzxHeadView(Context context) {
        this(context, null);
    }

    public DtzxHeadView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public DtzxHeadView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        mContext = context;

        setupView(mContext);
    }

    public void setHeadViewList(List<DtzxGrid> mDtzxGrid, int currentIndex) {
        this.mDtzxGrid = mDtzxGrid;
        // Only emptiness is checked here, so currentIndex must be a valid index of a non-empty
        // list.
        if (mDtzxGrid.size() > 0) {
            iv_dtzx.setImageResource(mDtzxGrid.get(currentIndex).getmPicId());
            tv_dtzx.setText(mDtzxGrid.get(currentIndex).getmTitle());
        }
    }

    public void setShowTitle() {
        // The title row is only made visible here; nothing in this class hides it again.
        ll_title.setVisibility(VISIBLE);
    }

    public void setModel(int currentIndex) {
        // Unlike setHeadViewList, this checks both that a list was stored and that the index is
        // below its size. For a list of 3 entries, index 3 leaves the views unchanged.
        if (mDtzxGrid != null && mDtzxGrid.size() > currentIndex) {
            iv_dtzx.setImageResource(mDtzxGrid.get(currentIndex).getmPicId());
            tv_dtzx.setText(mDtzxGrid.get(currentIndex).getmTitle());
        }
    }

    private void setupView(Context context) {
        View mView = View.inflate(context, R.layout.header_dtzx, this);
        ButterKnife.bind(this, mView);
    }
}
