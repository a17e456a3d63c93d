/*
 * Android host activity that implements PlatformBridge for the game. It starts the ad
 * configuration fetch, loads the interstitial and banner ads, and restores each level's best score
 * and lock flag, along with the sound setting, from the "setting" preferences. Ad calls from the
 * game thread are posted to the UI thread as small tasks. Level progress is written back in
 * onPause, and session tracking is paused and resumed together with the activity.
 */
package com.jallero.candy.frenzy;

import android.content.Context;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.view.Gravity;
import android.view.View;
import android.widget.FrameLayout;

import com.zenderel.policy.SessionTracker;
import com.jallero.candy.frenzy.grid.LevelManager;
import com.badlogic.gdx.backends.android.AndroidApplication;
import com.badlogic.gdx.backends.android.AndroidApplicationConfiguration;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdView;
import com.google.android.gms.ads.InterstitialAd;
import com.jallero.candy.frenzy.grid.Level;

public class MainActivity extends AndroidApplication implements PlatformBridge {
	private SharedPreferences preferences;
	InterstitialAd interstitialAd;
	AdView adView;

	@Override
	public final String getImagePath(String imageName) { return ImageCache.getLocalPath(imageName); }
	@Override
	public final void showAd() { runOnUiThread(new ShowAdTask(this)); }
	@Override
	public final void loadAd() { runOnUiThread(new LoadAdTask(this)); }
	@Override
	public final void showBannerAd() { runOnUiThread(new ShowBannerTask(this)); }
	@Override
	public final void hideBannerAd() { runOnUiThread(new HideBannerTask(this)); }
	@Override
	public final String getAdPackage1() { return AdConfig.adPackage1; }
	@Override
	public final String getAdPackage2() { return AdConfig.adPackage2; }
	@Override
	public final String getAdPackage3() { return AdConfig.adPackage3; }
	
	@Override
	public final void saveSoundSetting() {
		SharedPreferences.Editor editor = preferences.edit();
		editor.putBoolean("SoundOn", SoundManager.instance.isSoundEnabled());
		editor.commit();
	}
	
	@Override
	public void onCreate(final Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		
		// Runs first so ImageCache has a context and platform is set before the fetch thread
		// starts.
		AdConfig.loadAdConfig(this);
		//load ads
		interstitialAd = new InterstitialAd(this);
		interstitialAd.setAdUnitId("ca-app-pub-0000000000000000/0000000000");
		AdRequest adRequest = new AdRequest.Builder().build();
		interstitialAd.loadAd(adRequest);
		
		this.preferences = getSharedPreferences("setting", Context.MODE_PRIVATE);
		this.preferences.getBoolean("isRate", false);

		AndroidApplicationConfiguration cfg = new AndroidApplicationConfiguration();
		// GameApp is given this activity as its bridge; the banner view is added afterwards, on
		// top of the game view, and starts hidden.
		initialize(new GameApp(this), cfg);
		adView = new AdView(this);
		adView.setAdUnitId("ca-app-pub-0000000000000000/0000000000");
		adView.setVisibility(View.GONE);
		addContentView(adView, new FrameLayout.LayoutParams(FrameLayout.LayoutParams.WRAP_CONTENT,
				FrameLayout.LayoutParams.WRAP_CONTENT, Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL));
		adView.loadAd(adRequest);
		Level[] levels = LevelManager.getInstance().getLevels();
		for (int i = 0; i < levels.length; i++) {
			int bestScore = preferences.getInt("bs_" + i, 0);
			// Every level defaults to locked except level 0, which defaults to unlocked so a fresh
			// install can always start playing.
			boolean isLocked = preferences.getBoolean("lock_" + i, true);
			if (i == 0) {
				isLocked = preferences.getBoolean("lock_" + i, false);
			}
			levels[i].setBestScore(bestScore);
			levels[i].setLocked(isLocked);
		}
		// Sound defaults to on when no setting has been saved.
		SoundManager.soundEnabled = preferences.getBoolean("SoundOn", true);
	}

	@Override
	public void onPause() {
		super.onPause();
		SharedPreferences.Editor editor = preferences.edit();
		Level[] levels = LevelManager.getInstance().getLevels();
		for (int i = 0; i < levels.length; i++) {
			// The keys bs_i and lock_i match those read in onCreate, so level indexes must keep
			// the same order between runs.
			editor.putInt("bs_" + i, levels[i].getBestScore());
			editor.putBoolean("lock_" + i, levels[i].isLocked());
		}
		editor.commit();
		SessionTracker.pause(this);
	}

	@Override
	public void onResume() {
		super.onResume();
		SessionTracker.resume(this);
	}
}
