/*
 * Passes only when the counter is strictly above the threshold, e.g. threshold 3 passes at count 4
 * but not at 3; isHeadRequest is ignored.
 */
package com.zenderel.policy;

import app.userinfo.Counter;

public final class CounterCondition extends Condition {
	private Counter counter;
	private final int threshold;

	public CounterCondition(Counter counter, int threshold) {
		this.threshold = threshold;
		this.counter = counter;
	}

	@Override
	public final boolean check(boolean isHeadRequest) {
		return counter.getCount() > threshold;
	}
}
