/*
 * Stand-in for Google Mobile Ads' InterstitialAd, which no package registry here serves: a request
 * goes nowhere, so no ad is ever loaded and show() shows nothing.
 */
package com.google.android.gms.ads;

import android.content.Context;

public class InterstitialAd {

	public InterstitialAd(Context context) {
	}

	public void setAdUnitId(String adUnitId) {
	}

	public void loadAd(AdRequest adRequest) {
	}

	public boolean isLoaded() {
		return false;
	}

	public void show() {
	}
}
