/*
 * Calls the game makes on its host; which thread each one runs on, and what each does, is decided
 * by the implementation.
 */
package com.jallero.candy.frenzy;

/**
 * What the game asks of the platform that hosts it: ads, cross-promotion icons and settings.
 */
public interface PlatformBridge {
	String getImagePath(String imageName);

	void showAd();

	void loadAd();

	void showBannerAd();

	void hideBannerAd();

	String getAdPackage1();

	String getAdPackage2();

	String getAdPackage3();

	void saveSoundSetting();
}
