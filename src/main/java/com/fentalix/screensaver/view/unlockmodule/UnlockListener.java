/*
 * Single callback that UnLockPatternLayout's default onPatternDrawn calls on a match.
 */
package com.fentalix.screensaver.view.unlockmodule;

/**
 * Called when the saved lock pattern is drawn.
 */
public interface UnlockListener {
	void onUnlock();
}
