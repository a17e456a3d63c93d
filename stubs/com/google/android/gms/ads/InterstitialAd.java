/*
 * loadAd marks the ad loaded at once, where the SDK's loads over the network before isLoaded turns
 * true.
 */
package com.google.android.gms.ads;

import android.content.Context;
import android.util.Log;

/**
 * Stand-in for the ads SDK's full-screen ad (no ads are served here): it records each load and
 * show in the log under the tag "InterstitialAd"; a show needs a load before it and uses it up.
 */
public final class InterstitialAd {
	private static final String TAG = "InterstitialAd";
	private String adUnitId;
	private boolean loaded;

	public InterstitialAd(Context context) {
	}

	public void setAdUnitId(String adUnitId) {
		this.adUnitId = adUnitId;
	}

	public void loadAd(AdRequest request) {
		loaded = true;
		Log.i(TAG, "loaded " + adUnitId);
	}

	public boolean isLoaded() {
		return loaded;
	}

	public void show() {
		if (loaded) {
			loaded = false;
			Log.i(TAG, "shown " + adUnitId);
		}
	}
}
