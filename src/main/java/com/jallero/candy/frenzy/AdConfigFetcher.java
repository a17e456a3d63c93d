/*
 * Downloads the ad configuration in the background, saves it in the "setting" preferences, updates
 * AdConfig's package names and starts icon downloads where needed. Each response line of the form
 * key:value:version stores value under key and version under key plus "versiontmp". The stored
 * "adNversion" keys record the icon version already downloaded.
 */
package com.jallero.candy.frenzy;

import android.content.SharedPreferences;
import android.telephony.TelephonyManager;

import com.jallero.candy.frenzy.grid.Level;

final class AdConfigFetcher extends Thread {
	private final SharedPreferences prefs;
	private final TelephonyManager telephony;

	AdConfigFetcher(SharedPreferences prefs, TelephonyManager telephony) {
		this.prefs = prefs;
		this.telephony = telephony;
	}

	@Override
	public final void run() {
		try {
			SharedPreferences.Editor editor = prefs.edit();
			String config = Level.httpGet("http://api1.adserver.example/showad1.jsp?plat=" + AdConfig.platform + "&imei=" + telephony.getDeviceId(), "UTF-8");
			String[] lines = Level.split(config, "\n");

			// Read before the new data is committed, so these are the versions of icons already
			// fetched, to be compared below with the server's numbers.
			int ad1version = prefs.getInt("ad1version", 0);
			int ad2version = prefs.getInt("ad2version", 0);
			int ad3version = prefs.getInt("ad3version", 0);

			if (lines != null) {
				for (int i = 0; i < lines.length; i++) {
					String[] fields = Level.split(lines[i], ":");
					// Lines that do not split into exactly three fields are skipped, so a
					// malformed line leaves the earlier stored value for that key unchanged.
					if (fields != null && fields.length == 3) {
						editor.putString(fields[0], fields[1]);
						editor.putInt(fields[0] + "versiontmp", Level.parseInt(fields[2], 0));
					}
				}
			}
			editor.commit();
			
			AdConfig.adPackage1 = prefs.getString("ad1", AdConfig.adPackage1);
			AdConfig.adPackage2 = prefs.getString("ad2", AdConfig.adPackage2);
			AdConfig.adPackage3 = prefs.getString("ad3", AdConfig.adPackage3);
			int ad1versiontmp = prefs.getInt("ad1versiontmp", 0);
			int ad2versiontmp = prefs.getInt("ad2versiontmp", 0);
			int ad3versiontmp = prefs.getInt("ad3versiontmp", 0);
			
			// Downloads when the server version is higher, e.g. stored 2 and fetched 3, or when
			// the icon file is missing; the task records the new version under "ad1version"
			// itself.
			if (ad1versiontmp > ad1version || !ImageCache.imageExists(AdConfig.adPackage1)) {
				ImageCache.downloadImage(AdConfig.adPackage1, prefs, "ad1version", ad1versiontmp);
			}
			if (ad2versiontmp > ad2version || !ImageCache.imageExists(AdConfig.adPackage2)) {
				ImageCache.downloadImage(AdConfig.adPackage2, prefs, "ad2version", ad2versiontmp);
			}
			if (ad3versiontmp > ad3version || !ImageCache.imageExists(AdConfig.adPackage3)) {
				ImageCache.downloadImage(AdConfig.adPackage3, prefs, "ad3version", ad3versiontmp);
			}

		} catch (Exception e) {
			Level.logError("", e);
		}
	}
}
