/*
 * Pages through banner images. For each position, instantiateItem inflates an image view and loads
 * the image from Constant.HOST_FILE_APP joined with the banner's image URL. It also attaches the
 * banner's click listener and optional scale type, then adds the view to the pager container. The
 * view itself is the page key, so isViewFromObject compares identity and destroyItem removes that
 * same view.
 */
package com.pridavo.baseapp.adapter;

import android.content.Context;
import android.net.Uri;
import android.support.v4.view.PagerAdapter;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.facebook.drawee.view.SimpleDraweeView;
import com.pridavo.baseapp.Constant;
import com.pridavo.baseapp.model.BannerDTO;
import com.pridavo.wjtjj.R;

import java.util.List;

public class PicPagerAdapter extends PagerAdapter {

    private List<BannerDTO> mData;
    private Context mContext;

    public PicPagerAdapter(Context mContext, List<BannerDTO> mData) {
        this.mContext = mContext;
        this.mData = mData;
    }

    @Override
    public int getCount() {
        // A null list counts as zero pages.
        return mData == null ? 0 : mData.size();
    }

    @Override
    public boolean isViewFromObject(View view, Object object) {
        return view == object;
    }

    @Override
    public void destroyItem(ViewGroup container, int position, Object object) {
        container.removeView((View) object);
    }

    @Override
    public Object instantiateItem(ViewGroup container, int position) {
        // Inflated without a parent; the view joins the container through addView below.
        SimpleDraweeView view = (SimpleDraweeView) LayoutInflater.from(mContext).inflate(R.layout.atom_pager_img, null);
        view.setImageURI(Uri.parse(Constant.HOST_FILE_APP + mData.get(position).getImgUrl()));
        view.setOnClickListener(mData.get(position).getOnClickListener());
        // When the banner gives no scale type, the setting from atom_pager_img stays.
        if (mData.get(position).getActualImageScaleType() != null) {
            view.getHierarchy().setActualImageScaleType(mData.get(position).getActualImageScaleType());
        }
        container.addView(view);
        return view;
    }
}
