/*
 * Element that TouchHandler presses on touch-down and releases on a matching touch-up.
 */
package com.jallero.candy.frenzy.widgets;

public interface Pressable {
	void press();

	void release();

	String getName();
}
