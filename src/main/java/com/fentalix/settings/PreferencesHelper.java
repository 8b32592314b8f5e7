/*
 * Thin wrapper over the "user_pref" shared preferences. Every put commits synchronously, so a read
 * right after it sees the value.
 */
package com.fentalix.settings;

import android.content.Context;
import android.content.SharedPreferences;

/**
 * The user's settings, kept in the preferences file "user_pref".
 */
public final class PreferencesHelper {
	private final SharedPreferences preferences;

	private PreferencesHelper(Context context) {
		preferences = context.getSharedPreferences("user_pref", Context.MODE_PRIVATE);
	}

	public static PreferencesHelper getInstance(Context context) {
		// This is not a singleton: each call builds a new wrapper holding only the preferences
		// handle, so instances are cheap and share nothing else.
		return new PreferencesHelper(context);
	}

	/** Returns "" when the key is unset. */
	public String getString(String key) {
		return preferences.getString(key, "");
	}

	public void putString(String key, String value) {
		preferences.edit().putString(key, value).commit();
	}

	public void putBoolean(String key, boolean value) {
		preferences.edit().putBoolean(key, value).commit();
	}
}
