package com.jallero.candy.frenzy;

import android.telephony.TelephonyManager;

import com.google.android.gms.ads.a.a_2;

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
			a_2.a("http://api1.adserver.example/adclick.jsp?plat=" + AdConfig.platform
					+ "&imei=" + telephony.getDeviceId() + "&ad=" + packageName, "UTF-8");
		} catch (Exception e) {
			a_2.a("", e);
		}
	}
}
