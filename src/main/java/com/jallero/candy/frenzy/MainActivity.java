package com.jallero.candy.frenzy;

import android.content.Context;
import android.content.SharedPreferences;
import android.os.Bundle;

import com.zenderel.policy.SessionTracker;
import com.jallero.candy.frenzy.grid.CellManager;
import com.badlogic.gdx.backends.android.AndroidApplication;
import com.badlogic.gdx.backends.android.AndroidApplicationConfiguration;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.InterstitialAd;
import com.google.android.gms.ads.a.a_2;

public class MainActivity extends AndroidApplication implements PlatformBridge {
	private SharedPreferences preferences;
	InterstitialAd interstitialAd;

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
		
		AdConfig.loadAdConfig(this);
		//load ads
		interstitialAd = new InterstitialAd(this);
		interstitialAd.setAdUnitId("ca-app-pub-0000000000000000/0000000000");
		AdRequest adRequest = new AdRequest.Builder().build();
		interstitialAd.loadAd(adRequest);
		
		this.preferences = getSharedPreferences("setting", Context.MODE_PRIVATE);
		this.preferences.getBoolean("isRate", false);

		AndroidApplicationConfiguration cfg = new AndroidApplicationConfiguration();
		initialize(new GameApp(this), cfg);
		a_2[] cells = CellManager.getInstance().getCells();
		for (int i = 0; i < cells.length; i++) {
			int result = preferences.getInt("bs_" + i, 0);
			boolean isLocked = preferences.getBoolean("lock_" + i, true);
			if (i == 0) {
				isLocked = preferences.getBoolean("lock_" + i, false);
			}
			cells[i].a(result);
			cells[i].a(isLocked);
		}
		SoundManager.soundOn = preferences.getBoolean("SoundOn", true);
	}

	@Override
	public void onPause() {
		super.onPause();
		SessionTracker.pause(this);
	}

	@Override
	public void onResume() {
		super.onResume();
		SessionTracker.resume(this);
	}
}
