package com.jallero.candy.frenzy;

import android.content.Context;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.view.Gravity;
import android.view.View;
import android.widget.FrameLayout;

import com.zenderel.policy.SessionTracker;
import com.jallero.candy.frenzy.grid.CellManager;
import com.badlogic.gdx.backends.android.AndroidApplication;
import com.badlogic.gdx.backends.android.AndroidApplicationConfiguration;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdView;
import com.google.android.gms.ads.InterstitialAd;
import com.google.android.gms.ads.a.a_2;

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
		adView = new AdView(this);
		adView.setAdUnitId("ca-app-pub-0000000000000000/0000000000");
		adView.setVisibility(View.GONE);
		addContentView(adView, new FrameLayout.LayoutParams(FrameLayout.LayoutParams.WRAP_CONTENT,
				FrameLayout.LayoutParams.WRAP_CONTENT, Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL));
		adView.loadAd(adRequest);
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
		SoundManager.soundEnabled = preferences.getBoolean("SoundOn", true);
	}

	@Override
	public void onPause() {
		super.onPause();
		SharedPreferences.Editor editor = preferences.edit();
		a_2[] cells = CellManager.getInstance().getCells();
		for (int i = 0; i < cells.length; i++) {
			editor.putInt("bs_" + i, cells[i].b());
			editor.putBoolean("lock_" + i, cells[i].a());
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
