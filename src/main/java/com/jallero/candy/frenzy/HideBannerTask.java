package com.jallero.candy.frenzy;

import android.view.View;

/**
 * Runnable that sets the activity's banner view to GONE, so the view also gives up its layout
 * space.
 */
final class HideBannerTask implements Runnable {
	private MainActivity activity;
	HideBannerTask(MainActivity activity) {
		this.activity = activity;
	}
	@Override
	public final void run() {
		this.activity.adView.setVisibility(View.GONE);
	}
}
