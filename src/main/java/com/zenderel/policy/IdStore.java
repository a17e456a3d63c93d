/*
 * Keeps one shared store on the application context and reads the saved ids as comma-separated
 * integers from a private preferences file.
 */
package com.zenderel.policy;

import android.content.Context;
import android.content.SharedPreferences;

/**
 * 本地保存的id列表，以逗号分隔存于偏好设置
 */
public final class IdStore {
	private static IdStore instance = null;
	private final SharedPreferences preferences;

	private IdStore(Context context) {
		preferences = context.getSharedPreferences("id_store", Context.MODE_PRIVATE);
	}

	public static synchronized IdStore getInstance(Context context) {
		if (instance == null) {
			// Only the application context is kept, so the singleton holds no activity.
			instance = new IdStore(context.getApplicationContext());
		}
		return instance;
	}

	public int[] getIds() {
		String saved = preferences.getString("ids", "");
		// A missing key reads as empty and yields an empty array; a part that is not an integer
		// makes parseInt throw.
		if (saved.isEmpty()) {
			return new int[0];
		}
		String[] parts = saved.split(",");
		int[] ids = new int[parts.length];
		for (int i = 0; i < parts.length; i++) {
			ids[i] = Integer.parseInt(parts[i]);
		}
		return ids;
	}
}
