/*
 * Static lookups that fetch the telephony or connectivity system service from the given Context on
 * every call and return its answer directly, with nothing cached between calls.
 */
package app.userinfo;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.telephony.TelephonyManager;

/**
 * Device facts the policy code reads: device id, carrier and network state.
 */
public final class DeviceUtils {
	// Null when the phone service has no device id.
	public static String getDeviceId(Context context) {
		TelephonyManager telephony = (TelephonyManager) context.getSystemService(Context.TELEPHONY_SERVICE);
		return telephony.getDeviceId();
	}

	// Name of the current registered network operator.
	public static String getCarrier(Context context) {
		TelephonyManager telephony = (TelephonyManager) context.getSystemService(Context.TELEPHONY_SERVICE);
		return telephony.getNetworkOperatorName();
	}

	/**
	 * True only when there is an active network and it reports being connected.
	 */
	public static boolean isNetworkAvailable(Context context) {
		ConnectivityManager connectivity = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
		NetworkInfo active = connectivity.getActiveNetworkInfo();
		// A missing active network gives null info, which counts as unavailable, the same as a
		// network that exists but is not connected.
		return active != null && active.isConnected();
	}
}
