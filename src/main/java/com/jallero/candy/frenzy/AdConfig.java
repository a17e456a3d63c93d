/*
 * Holds the three promoted package names and the platform id as static state shared by
 * AdConfigFetcher, AdClickReporter and MainActivity. loadAdConfig must run before any icon lookup
 * because it gives ImageCache its context before AdConfigFetcher starts. Both entry points refresh
 * platform before starting their thread.
 */
package com.jallero.candy.frenzy;

import android.app.Activity;
import android.content.Context;
import android.content.SharedPreferences;
import android.telephony.TelephonyManager;

import com.jallero.candy.frenzy.grid.Level;

public final class AdConfig {
	/**
	 * Built-in defaults; AdConfigFetcher may overwrite all three with server values once its
	 * request finishes.
	 */
	public static String adPackage1 = "sogo.game.panda.run";
	public static String adPackage2 = "pengun.wom.game.yoo.ninja.rush";
	public static String adPackage3 = "pengun.wom.game.penguin.run";
	static String platform = "";
	public static void loadAdConfig(Activity context) {
		final TelephonyManager telephonyManager = (TelephonyManager) context.getSystemService(Context.TELEPHONY_SERVICE);
		platform = Level.getPlatformId(context);
		final SharedPreferences prefs = context.getSharedPreferences("setting", Activity.MODE_PRIVATE);
		ImageCache.setContext(context);
		(new AdConfigFetcher(prefs, telephonyManager)).start();
	}
	
	public static void reportAdClick(Activity context, String packageName) {
		final TelephonyManager telephonyManager = (TelephonyManager) context.getSystemService(Context.TELEPHONY_SERVICE);
		platform = Level.getPlatformId(context);
		(new AdClickReporter(telephonyManager, packageName)).start();
	}
}
