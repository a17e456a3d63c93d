/*
 * Passes whenever DeviceUtils reports the network as available for the stored context, whatever
 * isHeadRequest is.
 */
package com.zenderel.policy;

import android.content.Context;

import app.userinfo.DeviceUtils;

public final class NetworkCondition extends Condition {
	private Context context = null;

	public NetworkCondition(Context context) {
		this.context = context;
	}

	@Override
	public final boolean check(boolean isHeadRequest) {
		return DeviceUtils.isNetworkAvailable(context);
	}
}
