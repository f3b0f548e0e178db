// Stand-in for the ad SDK's com.google.ads.InterstitialAd: no ad service is here, so no ad ever arrives.
package com.google.ads;

import android.app.Activity;

public class InterstitialAd {
	public InterstitialAd(Activity activity, String adUnitId) {
	}

	public void loadAd(AdRequest request) {
	}

	public void setAdListener(AdListener listener) {
	}

	public boolean isReady() {
		// Always false; the SDK's turns true once loaded.
		return false;
	}

	public void show() {
	}
}
