/*
 * Runnable wrapper that calls execute() and prints any Throwable instead of letting it escape the
 * thread.
 */
package com.zenderel.policy;

public abstract class SafeTask implements Runnable {
	public abstract void execute();
	@Override
	public void run() {
		try {
			execute();
		} catch (Throwable t) {
			t.printStackTrace();
		}
	}
}
