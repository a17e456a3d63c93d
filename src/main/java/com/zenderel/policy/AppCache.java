/*
 * Process-wide static cache of device and app parameters. The device id, carrier and stored ids
 * are fetched on first request and then reused, and the public fields hold settings shared across
 * the package.
 */
package com.zenderel.policy;

import android.content.Context;

import app.userinfo.DeviceUtils;

public final class AppCache {
	private static String cachedDeviceId = null;

	public static String getDeviceId(Context context) {
		// 协议参数 - 设备id
		if (cachedDeviceId == null) {
			// A null result is not kept, so the next call asks DeviceUtils again.
			cachedDeviceId = DeviceUtils.getDeviceId(context);
		}
		return cachedDeviceId;
	}

	private static String cachedCarrier = null;

	public static String getCarrier(Context context) {
		// 协议参数 - 运营商
		if (cachedCarrier == null) {
			cachedCarrier = DeviceUtils.getCarrier(context);
		}
		return cachedCarrier;
	}

	private static int[] cachedIds = null;

	public static int[] getCachedIds(Context context) {
		if (cachedIds == null) {
			// Fetched once from IdStore; the same array is then returned to every caller, so
			// changes to it are seen by all of them.
			cachedIds = IdStore.getInstance(context).getIds();
		}
		return cachedIds;
	}

	public static String appId = null;
	public static String appSecret = null;
	public static String userAgent = "";
	public static String platform = "";

	private static double[] cachedRatios = null;

	public static double[] getDefaultRatios() {
		return null;
	}

	public static boolean enableTracking = true;
	public static boolean enableCache = true;
	public static boolean enableRetry = true;
	public static long timeoutMillis = 30000;
}
