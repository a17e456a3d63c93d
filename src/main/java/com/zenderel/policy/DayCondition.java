/*
 * Passes once at least 24 hours have passed since timeRecord.lastTime, whatever isHeadRequest is.
 */
package com.zenderel.policy;

import app.userinfo.TimeRecord;

/**
 * 距上次记录满一天的条件
 */
public final class DayCondition extends Condition {
	private TimeRecord timeRecord;
	/**
	 * 86,400,000 ms, which fits in int before widening to long.
	 */
	private long dayMillis = 24 * 3600 * 1000;

	public DayCondition(TimeRecord timeRecord) {
		this.timeRecord = timeRecord;
	}

	@Override
	public final boolean check(boolean isHeadRequest) {
		return System.currentTimeMillis() - timeRecord.lastTime >= dayMillis;
	}
}
