package com.jallero.candy.frenzy;

import android.view.View;

/**
 * Runnable that sets the activity's banner view to VISIBLE, undoing what HideBannerTask does.
 */
final class ShowBannerTask implements Runnable {
	private MainActivity activity;
	ShowBannerTask(MainActivity activity) {
		this.activity = activity;
	}
	@Override
	public final void run() {
		this.activity.adView.setVisibility(View.VISIBLE);
	}
}
