/*
 * Static helpers over a private preferences file, "screen_state", kept apart from
 * PreferencesHelper's "user_pref", with one flag under "enabled". ScreenSaverApplication reads the
 * flag on every screen-off.
 */
package com.fentalix.common.screen;

import android.content.Context;
import android.content.SharedPreferences;

/**
 * Whether the screen saver is on, kept in shared preferences.
 */
public final class ScreenStateHelper {
	private static SharedPreferences preferences(Context context) {
		return context.getSharedPreferences("screen_state", Context.MODE_PRIVATE);
	}

	public static boolean isEnabled(Context context) {
		// If the flag was never written, this returns false, so a fresh install starts with the
		// saver off.
		return preferences(context).getBoolean("enabled", false);
	}

	public static void enable(Context context) {
		// commit() writes synchronously, so an isEnabled call right after this sees the new value.
		preferences(context).edit().putBoolean("enabled", true).commit();
	}

	public static void disable(Context context) {
		preferences(context).edit().putBoolean("enabled", false).commit();
	}
}
