/*
 * Stand-in for the AdMob SDK's ad banner, which no registry serves. It is a plain View of a
 * banner's height that takes the settings the app gives it and shows no ads.
 */
package com.admob.android.ads;

import android.content.Context;
import android.view.View;

public class AdView extends View {
	public AdView(Context context) {
		super(context);
	}

	public void setPrimaryTextColor(int color) {
	}

	public void setSecondaryTextColor(int color) {
	}

	/**
	 * Ignored here, whereas the AdMob banner refreshed its ad at this interval.
	 */
	public void setRequestInterval(int seconds) {
	}

	@Override
	protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
		int height = (int) (48 * getResources().getDisplayMetrics().density);
		setMeasuredDimension(MeasureSpec.getSize(widthMeasureSpec), resolveSize(height, heightMeasureSpec));
	}
}
