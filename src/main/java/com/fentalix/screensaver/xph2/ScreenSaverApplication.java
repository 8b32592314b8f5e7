/*
 * At process start, registers a receiver for screen-off broadcasts that stays for the app's
 * lifetime. On each screen-off it checks ScreenStateHelper and, if the saver is enabled, starts
 * ScreenSaverActivity. screenSaverVisible is a plain static written only by ScreenSaverActivity.
 */
package com.fentalix.screensaver.xph2;

import android.app.Application;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;

import com.fentalix.common.screen.ScreenStateHelper;

/**
 * Opens the screen saver each time the screen turns off while the saver is on.
 */
public class ScreenSaverApplication extends Application {
	/** True while ScreenSaverActivity is resumed. */
	public static boolean screenSaverVisible;

	@Override
	public void onCreate() {
		super.onCreate();
		// Android delivers screen-off only to receivers registered in code, so the receiver is
		// registered here, once per process, and never unregistered.
		registerReceiver(new BroadcastReceiver() {
			@Override
			public void onReceive(Context context, Intent intent) {
				if (ScreenStateHelper.isEnabled(context)) {
					Intent saver = new Intent(context, ScreenSaverActivity.class);
					// Starting an activity from a non-activity context, such as this receiver's,
					// requires NEW_TASK.
					saver.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
					context.startActivity(saver);
				}
			}
		}, new IntentFilter(Intent.ACTION_SCREEN_OFF));
	}
}
