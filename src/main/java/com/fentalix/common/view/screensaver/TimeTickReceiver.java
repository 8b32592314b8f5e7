/*
 * Receives the minute tick for one ScreenSaverView and rebuilds its clock through
 * refreshTimeModule, but only while the static ScreenSaverApplication.screenSaverVisible flag is
 * true and the action is ACTION_TIME_TICK.
 */
package com.fentalix.common.view.screensaver;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import com.fentalix.screensaver.xph2.ScreenSaverApplication;

final class TimeTickReceiver extends BroadcastReceiver {
	final ScreenSaverView owner;
	TimeTickReceiver(ScreenSaverView owner) {
		this.owner=owner;
	}

	@Override
	public final void onReceive(Context context, Intent intent) {
		if (ScreenSaverApplication.screenSaverVisible &&
				intent.getAction().equals(Intent.ACTION_TIME_TICK)) {
			owner.refreshTimeModule();
		}
	}
}
