/*
 * Receives a click from ButtonActor.release(), which passes itself as the argument.
 */
package com.jallero.candy.frenzy.widgets;

public interface ButtonListener {
	void onClick(Pressable pressable);
}
