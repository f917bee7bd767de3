/*
 * Holds what one image view needs: the URL to load, a click listener, and a Fresco scale type for
 * the loaded image. All three start null and are set one by one through setters.
 */
package com.pridavo.baseapp.model;

import android.view.View;

import com.facebook.drawee.drawable.ScalingUtils;

/**
 * image url + image OnClickListener
 *
 */
public class Image {

	private String imgUrl;

	private View.OnClickListener onClickListener;

	private ScalingUtils.ScaleType actualImageScaleType;

	public String getImgUrl() {
		return imgUrl;
	}

	public void setImgUrl(String imgUrl) {
		this.imgUrl = imgUrl;
	}

	public View.OnClickListener getOnClickListener() {
		return onClickListener;
	}

	public void setOnClickListener(View.OnClickListener onClickListener) {
		this.onClickListener = onClickListener;
	}

	public ScalingUtils.ScaleType getActualImageScaleType() {
		return actualImageScaleType;
	}

	public void setActualImageScaleType(ScalingUtils.ScaleType actualImageScaleType) {
		this.actualImageScaleType = actualImageScaleType;
	}
}
