/*
 * Counts a session on every resume, starts one AppLoader on the first resume only, and stores the
 * time of each pause.
 */
package com.zenderel.policy;

import android.content.Context;

import app.userinfo.Counter;
import app.userinfo.TimeRecord;

/**
 * 会话统计：resume 计数并首次启动 AppLoader，pause 记录时间
 */
public final class SessionTracker {
	static Counter sessions = null;
	static final TimeRecord lastPause = new TimeRecord();
	static AppLoader loader = null;

	public static void resume(Context context) {
		if (sessions == null) {
			// The counter is built once with the application context and reused by later resumes.
			sessions = new Counter(context.getApplicationContext(), "sessions");
		}
		sessions.increment();
		if (loader == null) {
			loader = new AppLoader();
			loader.start(context);
		}
	}

	public static void pause(Context context) {
		lastPause.lastTime = System.currentTimeMillis();
	}
}
