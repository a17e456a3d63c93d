/*
 * Passes exactly when the check is for a head request.
 */
package com.zenderel.policy;

public final class PassCondition extends Condition {
	@Override
	public final boolean check(boolean isHeadRequest) {
		return isHeadRequest;
	}
}
