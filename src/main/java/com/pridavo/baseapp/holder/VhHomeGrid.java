/*
 * Home-screen grid cell. It shows an entry's title and picture and routes a tap by grid position.
 * init builds an ordered list of keys from Constant.HOME_GIRD. The click listener maps mPosition
 * to one of those keys, then opens a screen or posts an event.
 */
package com.pridavo.baseapp.holder;

import android.content.Intent;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Bind;

import com.pridavo.baseapp.Constant;
import com.pridavo.baseapp.eventbus.EvDtzx;
import com.pridavo.baseapp.model.HomeGridDTO;
import com.pridavo.baseapp.view.activity.ArticleListActivity;
import com.pridavo.wjtjj.R;

import java.util.ArrayList;

import org.greenrobot.eventbus.EventBus;

public class VhHomeGrid extends BaseHolder<HomeGridDTO> {
    @Bind(R.id.tv_home)
    TextView tv_home;
    @Bind(R.id.iv_home)
    ImageView iv_home;

    public VhHomeGrid(View itemView) {
        super(itemView);
    }

    @Override
    public void init() {
        super.init();
        // The list holds every key except "8", in the order the map's key set yields them.
        // Position n therefore maps to the nth remaining key. For example, if the keys come out as
        // 0 through 9, position 8 maps to key 9.
        final ArrayList<String> keys = new ArrayList<>();
        for (String key : Constant.HOME_GIRD.keySet()) {
            if (!TextUtils.equals("8", key)) {
                keys.add(key);
            }
        }
        mView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // This read happens at tap time, so it uses the position from the latest setData
                // call.
                String key = keys.get(mPosition);
                if (TextUtils.equals("0", key)) {
                    // For key "0", the item's own class is opened with isAll true. parentId is
                    // read from the map entry whose key is the position as a string, not the
                    // chosen key.
                    mContext.startActivity(new Intent(mContext, mData.getmClass())
                            .putExtra("isAll", true)
                            .putExtra("parentId", Constant.HOME_GIRD.get(String.valueOf(mPosition)).getParentType()));
                } else if (TextUtils.equals("1", key)) {
                    // For key "1", the item's class is opened with isAll false.
                    mContext.startActivity(new Intent(mContext, mData.getmClass())
                            .putExtra("isAll", false));
                } else if (TextUtils.equals("5", key)) {
                    // Key "5" opens no screen. It posts this event on the default EventBus.
                    EvDtzx evDtzx = new EvDtzx("action_switch_type_home");
                    EventBus.getDefault().post(evDtzx);
                } else {
                    // Any other key opens the article list, passing the key and a collect flag of
                    // "0".
                    mContext.startActivity(new Intent(mContext, ArticleListActivity.class)
                            .putExtra("mKey", key).putExtra("mIsCollect","0"));
                }
            }
        });
    }

    /**
     * The picture is applied as the background resource, so getmPicId must return a drawable
     * resource id.
     */
    @Override
    public void setData(HomeGridDTO data, int position) {
        super.setData(data, position);
        tv_home.setText(data.getmTitle());
        iv_home.setBackgroundResource(data.getmPicId());
    }
}
