/*
 * Keeps an int count under one key in the private "counters" preferences file; getCount reads it,
 * 0 when absent, and increment stores it plus one through apply.
 */
package app.userinfo;

import android.content.Context;
import android.content.SharedPreferences;

/**
 * A count kept in preferences, so it survives restarts.
 */
public final class Counter {
	private final SharedPreferences preferences;
	private final String key;

	public Counter(Context context, String key) {
		// Every Counter opens the same file, so only the key tells two counters apart.
		this.preferences = context.getSharedPreferences("counters", Context.MODE_PRIVATE);
		this.key = key;
	}

	public int getCount() {
		return preferences.getInt(key, 0);
	}

	public void increment() {
		preferences.edit().putInt(key, getCount() + 1).apply();
	}
}
