/*
 * Ends the screen saver on a successful unlock by calling unlockScreen on the owner view's
 * context, which must be a ScreenSaverActivity or the cast fails.
 */
package com.fentalix.common.view.screensaver;

import com.fentalix.screensaver.view.unlockmodule.UnlockListener;
import com.fentalix.screensaver.xph2.ScreenSaverActivity;

final class UnlockCallback implements UnlockListener {
	final ScreenSaverView owner;
	
	UnlockCallback(ScreenSaverView owner) {
		this.owner=owner;
	}

	@Override
	public final void onUnlock() {
		((ScreenSaverActivity) owner.getContext()).unlockScreen();
	}
}
