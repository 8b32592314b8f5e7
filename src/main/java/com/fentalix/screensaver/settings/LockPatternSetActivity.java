/*
 * Shows a bare pattern grid whose onPatternDrawn is overridden. Instead of checking for an unlock,
 * it stores the first pattern drawn in user_pref under the key the caller passes, sets
 * "lock_pattern_switcher", confirms with a toast and closes.
 */
package com.fentalix.screensaver.settings;

import android.app.Activity;
import android.os.Bundle;
import android.widget.Toast;

import com.fentalix.screensaver.view.unlockmodule.UnLockPatternLayout;
import com.fentalix.screensaver.xph2.R;
import com.fentalix.settings.PreferencesHelper;

/**
 * Saves the pattern drawn under the preference that the "key" extra names.
 */
public class LockPatternSetActivity extends Activity {

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// No unlock listener is set, and the override never calls super, so this grid never
		// compares against a saved pattern.
		setContentView(new UnLockPatternLayout(this, null) {
			@Override
			protected void onPatternDrawn(String drawn) {
				PreferencesHelper preferences = PreferencesHelper.getInstance(getContext());
				// The key comes from the intent, e.g. "lock_pattern". Any non-empty drawing is
				// saved as is, even a single dot such as "4".
				preferences.putString(getIntent().getStringExtra("key"), drawn);
				preferences.putBoolean("lock_pattern_switcher", true);
				Toast.makeText(getContext(), R.string.lock_pattern_saved, Toast.LENGTH_SHORT).show();
				finish();
			}
		});
	}
}
