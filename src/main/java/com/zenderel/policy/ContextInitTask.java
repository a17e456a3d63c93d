/*
 * SafeTask that calls owner.initContext with the application context; SafeTask.run catches and
 * prints any exception.
 */
package com.zenderel.policy;

import android.content.Context;

final class ContextInitTask extends SafeTask {
	private Context context;
	private AppLoader owner;

	ContextInitTask(AppLoader owner, Context context) {
		this.owner = owner;
		this.context = context;
	}

	@Override
	public final void execute() {
		owner.initContext(context.getApplicationContext());
	}
}
