/*
 * Stand-in for the Wanpu ad service, which can't be had here. It shows no ad and at once calls the
 * listener's toggleScreen(), as the ad's close would.
 */
package com.fentalix.ad.wrapper.wanpu;

import android.content.Context;

import com.fentalix.ad.wrapper.AdListener;

public final class WanpuAdManager {
	private static final WanpuAdManager instance = new WanpuAdManager();

	public static WanpuAdManager getInstance(Context context) {
		return instance;
	}

	public void showAd(Context context, String adParams, String packageName, int type,
			AdListener listener) {
		listener.toggleScreen();
	}
}
