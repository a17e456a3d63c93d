/*
 * Runs on the UI thread: shows the interstitial if one has finished loading, then always requests
 * a new one so a later call has an ad ready.
 */
package com.jallero.candy.frenzy;

import com.google.android.gms.ads.AdRequest;

final class ShowAdTask implements Runnable {
	private MainActivity activity;
	ShowAdTask(MainActivity activity) {
		this.activity = activity;
	}
	@Override
	public final void run() {
		if (this.activity.interstitialAd.isLoaded()) {
			this.activity.interstitialAd.show();
		}
		AdRequest adRequest = new AdRequest.Builder().build();
		this.activity.interstitialAd.loadAd(adRequest);
	}
}
