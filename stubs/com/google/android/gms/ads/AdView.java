/*
 * Stand-in for Google Mobile Ads' banner view, which no package registry here serves: an empty
 * View that loads nothing and is gone, so it takes no room.
 */
package com.google.android.gms.ads;

import android.content.Context;
import android.view.View;

public class AdView extends View {

	public AdView(Context context) {
		super(context);
		setVisibility(GONE);
	}

	public void setAdUnitId(String adUnitId) {
	}

	public void setAdSize(AdSize adSize) {
	}

	public void loadAd(AdRequest adRequest) {
	}
}
