/*
 * Comment row. setData loads the author's avatar from a URL on the app host and shows the
 * nickname, comment text and date. A missing nickname falls back to a fixed label, and no click
 * handling is added.
 */
package com.pridavo.baseapp.holder.holder.dtzx;

import android.net.Uri;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import butterknife.Bind;

import com.facebook.drawee.view.SimpleDraweeView;
import com.pridavo.baseapp.Constant;
import com.pridavo.baseapp.holder.BaseHolder;
import com.pridavo.baseapp.model.CommentDTO;
import com.pridavo.wjtjj.R;

public class VhComment extends BaseHolder<CommentDTO> {
    @Bind(R.id.sdv_tx)
    SimpleDraweeView sdv_tx;
    @Bind(R.id.tv_nick)
    TextView tv_nick;
    @Bind(R.id.tv_comment)
    TextView tv_comment;
    @Bind(R.id.tv_date)
    TextView tv_date;

    public VhComment(View itemView) {
        super(itemView);
    }

    @Override
    public void init() {
        super.init();
    }

    @Override
    public void setData(CommentDTO data, int position) {
        super.setData(data, position);
        // The avatar URL is Constant.HOST_APP with the head-pic path appended directly, so that
        // path must fit straight after the host string.
        Uri uri=Uri.parse(Constant.HOST_APP + data.getHeadPic());
        sdv_tx.setImageURI(uri);
        // TextUtils.isEmpty is true for both null and "", so either shows the anonymous-user
        // label.
        if(TextUtils.isEmpty(data.getNickName())){
            tv_nick.setText("匿名用户");
        }else{
            tv_nick.setText(data.getNickName());
        }
        tv_comment.setText(data.getContent());
        // Only the part before the first space is shown. If there is no space, split returns the
        // whole string.
        tv_date.setText(data.getCreateDate().split(" ")[0]);
    }
}
