package com.jallero.candy.frenzy;

import com.google.android.gms.ads.AdRequest;

/**
 * Runnable that builds an AdRequest with the builder's defaults and asks the activity's
 * interstitial ad to load it.
 */
final class LoadAdTask implements Runnable {
	private MainActivity activity;
	LoadAdTask(MainActivity activity) {
		this.activity = activity;
	}
	@Override
	public final void run() {
		AdRequest adRequest = new AdRequest.Builder().build();
		this.activity.interstitialAd.loadAd(adRequest);
	}
}
