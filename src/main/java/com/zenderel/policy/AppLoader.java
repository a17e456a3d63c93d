/*
 * Runs ContextInitTask and then AppInitTask, one after the other, on a single background thread.
 */
package com.zenderel.policy;

import android.content.Context;

/**
 * 后台线程中依次执行 ContextInitTask 与 AppInitTask
 */
public final class AppLoader {
	/**
	 * Each start call replaces this with the new thread it starts.
	 */
	Thread thread = null;

	void start(Context context) {
		final ContextInitTask contextInit = new ContextInitTask(this, context);
		final AppInitTask appInit = new AppInitTask(this, context);
		thread = new Thread(new Runnable() {
			@Override
			public void run() {
				contextInit.run();
				appInit.run();
			}
		});
		thread.start();
	}

	// 缓存设备id与运营商
	void initContext(Context context) {
		AppCache.getDeviceId(context);
		AppCache.getCarrier(context);
	}

	// 载入本地保存的id
	void initApp(Context context) {
		AppCache.getCachedIds(context);
	}
}
