/*
 * Stand-in for Google Mobile Ads' AdSize, which no package registry here serves: only the banner
 * size the app asks for.
 */
package com.google.android.gms.ads;

public class AdSize {
	public static final AdSize BANNER = new AdSize();
}
