// Stand-in for the ad SDK's com.google.ads.AdView: an empty banner area, as no ad service is here.
package com.google.ads;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;

/**
 * A plain View, not the SDK's RelativeLayout.
 */
public class AdView extends View {
	public AdView(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	/** No ad service is here, so no banner ever loads. */
	public void loadAd(AdRequest request) {
	}
}
