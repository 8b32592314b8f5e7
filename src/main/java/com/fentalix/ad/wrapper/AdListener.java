/*
 * Callback passed to an ad manager's showAd; toggleScreen is its only method.
 */
package com.fentalix.ad.wrapper;

/**
 * Called when an ad is closed.
 */
public interface AdListener {
	void toggleScreen();
}
