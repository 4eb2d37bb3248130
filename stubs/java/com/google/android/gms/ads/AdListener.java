/*
 * Stand-in for the Google Mobile Ads SDK (an ad service, not rebuilt here):
 * what an ad tells of its loading.
 */
package com.google.android.gms.ads;

public abstract class AdListener {

	public void onAdLoaded() {
	}

	public void onAdFailedToLoad(int errorCode) {
	}
}
