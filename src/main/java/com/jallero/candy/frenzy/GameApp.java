/*
 * Root libGDX game that opens on MenuScreen and forwards ad, image-path and sound-setting calls to
 * the PlatformBridge given by the host activity. The constructor stores itself in the static
 * instance and initialises TextureManager, so both are ready before libGDX calls create().
 */
package com.jallero.candy.frenzy;

import com.jallero.candy.frenzy.board.MenuScreen;
import com.badlogic.gdx.Game;

public final class GameApp extends Game {

	public static GameApp instance = null;
	private PlatformBridge bridge;
	public String getImagePath(String imageName) { return bridge.getImagePath(imageName); }

	public void showAd() { bridge.showAd(); }

	public void loadAd() { bridge.loadAd(); }

	public void showBannerAd() { bridge.showBannerAd(); }

	public void hideBannerAd() { bridge.hideBannerAd(); }

	public String getAdPackage1() { return bridge.getAdPackage1(); }

	public String getAdPackage2() { return bridge.getAdPackage2(); }

	public String getAdPackage3() { return bridge.getAdPackage3(); }

	public GameApp(PlatformBridge bridge) {
		GameApp.instance = this;
		this.bridge = bridge;
		TextureManager.init();
	}

	@Override
	public void create() {
		setScreen(new MenuScreen());
	}
	
	public final void saveSoundSetting() {
		bridge.saveSoundSetting();
	}
}
