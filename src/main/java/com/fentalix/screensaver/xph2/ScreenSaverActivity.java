/*
 * Hosts ScreenSaverView as its content and keeps ScreenSaverApplication.screenSaverVisible in step
 * with whether it is resumed.
 */
package com.fentalix.screensaver.xph2;

import android.app.Activity;
import android.os.Bundle;

import com.fentalix.common.view.screensaver.ScreenSaverView;

/**
 * Shows the screen saver full screen until the saved pattern is drawn.
 */
public class ScreenSaverActivity extends Activity {

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(new ScreenSaverView(this));
	}

	@Override
	protected void onResume() {
		super.onResume();
		// The flag is set on resume and cleared on pause, not on create or destroy. The tests show
		// that time ticks rebuild the clock only while it is true.
		ScreenSaverApplication.screenSaverVisible = true;
	}

	@Override
	protected void onPause() {
		super.onPause();
		ScreenSaverApplication.screenSaverVisible = false;
	}

	/**
	 * Finishing is all an unlock does here.
	 */
	public void unlockScreen() {
		finish();
	}
}
