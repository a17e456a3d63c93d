/*
 * SafeTask that calls owner.initApp with the application context rather than the context it was
 * given.
 */
package com.zenderel.policy;

import android.content.Context;

final class AppInitTask extends SafeTask {
	private AppLoader owner;
	private Context context;
	AppInitTask(AppLoader owner, Context context) {
		this.owner = owner;
		this.context = context;
	}
	@Override
	public final void execute() {
		owner.initApp(context.getApplicationContext());
	}
}
