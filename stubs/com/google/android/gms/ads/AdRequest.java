/*
 * Stand-in for Google Mobile Ads' AdRequest, which no package registry here serves. It holds
 * nothing: requests made with it go nowhere.
 */
package com.google.android.gms.ads;

public class AdRequest {

	public static class Builder {
		public AdRequest build() {
			return new AdRequest();
		}
	}
}
