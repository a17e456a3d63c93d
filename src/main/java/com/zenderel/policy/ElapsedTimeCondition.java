/*
 * Passes once intervalMillis has passed since timeRecord.lastTime, with the interval never below
 * 10 seconds.
 */
package com.zenderel.policy;

import app.userinfo.TimeRecord;

public final class ElapsedTimeCondition extends Condition {
	private TimeRecord timeRecord;
	private long minInterval = 10000;
	private long intervalMillis;

	public ElapsedTimeCondition(TimeRecord timeRecord, long intervalMillis) {
		this.timeRecord = timeRecord;
		// A shorter interval is raised to the minimum, e.g. 3000 passed in is stored as 10000.
		if (intervalMillis < minInterval) {
			intervalMillis = minInterval;
		}
		this.intervalMillis = intervalMillis;
	}

	@Override
	public final boolean check(boolean isHeadRequest) {
		return System.currentTimeMillis() - timeRecord.lastTime >= intervalMillis;
	}
}
