/*
 * Draws nothing; loadAd only logs, where the SDK's AdView fetches and shows an ad.
 */
package com.google.android.gms.ads;

import android.content.Context;
import android.util.Log;
import android.view.View;

/**
 * Stand-in for the ads SDK's banner view (no ads are served here, so it draws nothing): it records
 * each load and each time it is shown or hidden in the log under the tag "AdView".
 */
public final class AdView extends View {
	private static final String TAG = "AdView";
	private String adUnitId;

	public AdView(Context context) {
		super(context);
	}

	public void setAdUnitId(String adUnitId) {
		this.adUnitId = adUnitId;
	}

	public void loadAd(AdRequest request) {
		Log.i(TAG, "loaded " + adUnitId);
	}

	@Override
	public void setVisibility(int visibility) {
		super.setVisibility(visibility);
		Log.i(TAG, (visibility == VISIBLE ? "shown " : "hidden ") + adUnitId);
	}
}
