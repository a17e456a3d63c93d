/*
 * Mutable holder whose callers read and assign lastTime directly.
 */
package app.userinfo;

/**
 * A moment in milliseconds since the epoch; 0 until first stamped.
 */
public final class TimeRecord {
	public long lastTime;
}
