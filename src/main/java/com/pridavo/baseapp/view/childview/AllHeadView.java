/*
 * A header view that inflates the header_all layout into itself and binds it with ButterKnife.
 * Every constructor chains to the three-argument one, so inflation happens once for each instance.
 */
package com.pridavo.baseapp.view.childview;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.RelativeLayout;

import butterknife.ButterKnife;

import com.pridavo.wjtjj.R;

public class AllHeadView extends RelativeLayout {

    private Context mContext;

    public AllHeadView(Context context) {
        this(context, null);
    }

    public AllHeadView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public AllHeadView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        mContext = context;

        setupView(mContext);
    }

    private void setupView(Context context) {
        // Passing this as the root attaches the inflated children directly to this RelativeLayout,
        // and the returned view is that same root.
        View mView = View.inflate(context, R.layout.header_all, this);
        ButterKnife.bind(this, mView);
    }

}
