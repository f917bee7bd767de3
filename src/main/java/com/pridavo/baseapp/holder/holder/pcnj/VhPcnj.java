/*
 * Shows one list row of cover image and title for a PcNjDTO, and opens that item in X5WebActivity
 * when the row is tapped. init attaches the tap handler once, and setData fills the views for each
 * item. Both methods build full addresses by putting the same server prefix before the paths the
 * model holds.
 */
package com.pridavo.baseapp.holder.holder.pcnj;

import android.content.Intent;
import android.net.Uri;
import android.view.View;
import android.widget.TextView;

import butterknife.Bind;

import com.facebook.drawee.view.SimpleDraweeView;
import com.pridavo.baseapp.holder.BaseHolder;
import com.pridavo.baseapp.model.PcNjDTO;
import com.pridavo.baseapp.view.activity.X5WebActivity;
import com.pridavo.wjtjj.R;

public class VhPcnj extends BaseHolder<PcNjDTO> {

    @Bind(R.id.sdv_ebook)
    SimpleDraweeView sdv_ebook;
    @Bind(R.id.tv_ebook_name)
    TextView tv_ebook_name;

    public VhPcnj(View itemView) {
        super(itemView);
    }

    @Override
    public void init() {
        super.init();
        // The handler reads mData when the tap happens, not when the handler is made, so it
        // follows whatever item the holder holds at that moment.
        mView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                mContext.startActivity(new Intent(mContext, X5WebActivity.class)
                        .putExtra("fileUrl", "http://203.0.113.57:8080" + mData.getFilePath())
                        .putExtra("fileName", mData.getTitle()));
            }
        });
    }

    @Override
    public void setData(PcNjDTO data, int position) {
        super.setData(data, position);
        tv_ebook_name.setText(data.getTitle());
        Uri uri = Uri.parse("http://203.0.113.57:8080" + data.getPicPath());
        sdv_ebook.setImageURI(uri);
    }
}
