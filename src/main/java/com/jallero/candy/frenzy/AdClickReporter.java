/*
 * Sends one ad-click report on its own thread: run() issues an HTTP GET carrying
 * AdConfig.platform, the device id and the clicked package, ignores the response, and logs any
 * exception rather than throwing it.
 */
package com.jallero.candy.frenzy;

import android.telephony.TelephonyManager;

import com.jallero.candy.frenzy.grid.Level;

final class AdClickReporter extends Thread {
	private final TelephonyManager telephony;
	private final String packageName;

	AdClickReporter(TelephonyManager telephony, String packageName) {
		this.telephony = telephony;
		this.packageName = packageName;
	}

	@Override
	public final void run() {
		try {
			Level.httpGet("http://api1.adserver.example/adclick.jsp?plat=" + AdConfig.platform
					+ "&imei=" + telephony.getDeviceId() + "&ad=" + packageName, "UTF-8");
		} catch (Exception e) {
			Level.logError("", e);
		}
	}
}
