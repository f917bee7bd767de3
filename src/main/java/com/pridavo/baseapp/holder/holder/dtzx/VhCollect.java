/*
 * Row for a collected article. setData shows the title, author and a shortened date. A tap opens
 * the detail screen for whichever item setData last stored.
 */
package com.pridavo.baseapp.holder.holder.dtzx;

import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import butterknife.Bind;

import com.pridavo.baseapp.holder.BaseHolder;
import com.pridavo.baseapp.model.CollectDTO;
import com.pridavo.baseapp.utils.Utils;
import com.pridavo.baseapp.view.activity.dtzx.DtzxDetailAcitivty;
import com.pridavo.wjtjj.R;

public class VhCollect extends BaseHolder<CollectDTO> {
    @Bind(R.id.tv_title)
    TextView tv_title;
    @Bind(R.id.tv_name)
    TextView tv_name;
    @Bind(R.id.tv_date)
    TextView tv_date;

    public VhCollect(View itemView) {
        super(itemView);
    }

    @Override
    public void init() {
        super.init();
        // The listener is attached once, in init, and reads mData when tapped. It therefore always
        // follows the most recent setData.
        mView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The module ids, record id and html path go out under the same extra keys that
                // VhDtzx uses, so the detail screen is fed the same way from both lists.
                mContext.startActivity(new Intent(mContext, DtzxDetailAcitivty.class)
                        .putExtra("parentId", mData.getParentModule())
                        .putExtra("childId", mData.getChildModule())
                        .putExtra("articleId", mData.getRecordId())
                        .putExtra("htmlPath",mData.getHtmlPath()));
            }
        });
    }

    @Override
    public void setData(CollectDTO data, int position) {
        super.setData(data, position);
        tv_title.setText(data.getTitle());
        tv_name.setText(data.getAuthor());
        // When the date has a space, only the text before the first space is shown, so "x y" shows
        // "x". Otherwise the whole value is passed to Utils.getTimeFormat3. A null date throws
        // here.
        if(data.getCreateDate().contains(" ")){
            tv_date.setText(data.getCreateDate().split(" ")[0]);
        }else{
            tv_date.setText(Utils.getTimeFormat3(data.getCreateDate()));
        }
    }
}
