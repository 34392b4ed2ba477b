/*
 * Wraps one private SharedPreferences file named by the caller. Reads return the given default
 * when the key is absent, and each put commits its own edit, so the value is written before the
 * call returns.
 */
package com.elvavel.sniper;

import android.content.Context;
import android.content.SharedPreferences;

/**
 * One preferences file; each put is saved at once.
 */
public class SharedPreferencesHelper {
	private SharedPreferences sp;

	public SharedPreferencesHelper(Context context, String name) {
		sp = context.getSharedPreferences(name, Context.MODE_PRIVATE);
	}

	public void putBoolean(String key, boolean value) {
		sp.edit().putBoolean(key, value).commit();
	}

	public void putInt(String key, int value) {
		sp.edit().putInt(key, value).commit();
	}

	public boolean getBoolean(String key, boolean defValue) {
		return sp.getBoolean(key, defValue);
	}

	public int getInt(String key, int defValue) {
		return sp.getInt(key, defValue);
	}
}
