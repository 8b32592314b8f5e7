/*
 * Builds a preference screen from R.xml.settings that stores its values in "user_pref", the file
 * PreferencesHelper reads.
 */
package com.fentalix.screensaver.xph2;

import android.os.Bundle;
import android.preference.PreferenceActivity;

/**
 * The settings in "user_pref"; its lock pattern entry opens the pattern setup.
 */
public class SettingsActivity extends PreferenceActivity {

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// This must come before addPreferencesFromResource, which binds the entries to the current
		// file.
		getPreferenceManager().setSharedPreferencesName("user_pref");
		addPreferencesFromResource(R.xml.settings);
	}
}
