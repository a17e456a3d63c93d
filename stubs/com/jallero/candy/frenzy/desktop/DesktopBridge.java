/*
 * PlatformBridge for the desktop. Ad calls and saveSoundSetting only print. The three promoted
 * packages start from fixed defaults, and any three-field line of stubs/adserver/showad1.txt
 * replaces the one under its key.
 */
package com.jallero.candy.frenzy.desktop;

import com.jallero.candy.frenzy.PlatformBridge;
import com.jallero.candy.frenzy.SoundManager;

import java.io.File;
import java.io.IOException;
import java.nio.file.Files;
import java.util.HashMap;
import java.util.Map;

/**
 * Stand-in for the Android host's PlatformBridge, for the desktop host only. No ads are served:
 * each ad call prints what it would do. The cross-promotion packages come from the ad-server
 * stand-in's folder (stubs/adserver under the working directory): its showad1.txt lines
 * key:package:version for ad1..ad3, else AdConfig's three defaults; their icons from its adicons.
 */
public final class DesktopBridge implements PlatformBridge {
	private static final String FOLDER = "stubs/adserver";
	private final Map<String, String> packages = new HashMap<>();

	public DesktopBridge() {
		packages.put("ad1", "sogo.game.panda.run");
		packages.put("ad2", "pengun.wom.game.yoo.ninja.rush");
		packages.put("ad3", "pengun.wom.game.penguin.run");
		try {
			for (String line : Files.readAllLines(new File(FOLDER, "showad1.txt").toPath())) {
				String[] fields = line.trim().split(":");
				if (fields.length == 3) {
					packages.put(fields[0], fields[1]);
				}
			}
		} catch (IOException e) {
			System.out.println(e);
		}
	}

	@Override
	public String getImagePath(String imageName) {
		return new File(FOLDER + "/adicons", imageName.replace(".", "_") + ".png").getAbsolutePath();
	}

	@Override
	public void showAd() { System.out.println("[desktop] would show an interstitial ad"); }

	@Override
	public void loadAd() { System.out.println("[desktop] would load a new interstitial ad"); }

	@Override
	public void showBannerAd() { System.out.println("[desktop] would show the banner ad"); }

	@Override
	public void hideBannerAd() { System.out.println("[desktop] would hide the banner ad"); }

	@Override
	public String getAdPackage1() { return packages.get("ad1"); }

	@Override
	public String getAdPackage2() { return packages.get("ad2"); }

	@Override
	public String getAdPackage3() { return packages.get("ad3"); }

	@Override
	public void saveSoundSetting() {
		System.out.println("[desktop] sound " + (SoundManager.isSoundEnabled() ? "on" : "off") + " (not kept on desktop)");
	}
}
