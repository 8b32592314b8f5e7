/*
 * Full-screen screen saver view that inflates its layout, sets a background image, wires the
 * unlock pattern area to UnlockCallback and adds a TimeModuleSaver. While attached to a window it
 * listens for the minute tick, on which TimeTickReceiver calls refreshTimeModule to rebuild the
 * clock.
 */
package com.fentalix.common.view.screensaver;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.graphics.drawable.Drawable;
import android.os.Environment;
import android.util.Log;
import android.view.LayoutInflater;
import android.widget.RelativeLayout;

import com.fentalix.image.DrawableLoader;
import com.fentalix.common.view.TimeModuleSaver;
import com.fentalix.screensaver.view.unlockmodule.UnLockPatternLayout;
import com.fentalix.screensaver.xph2.PhotoSelectActivity;
import com.fentalix.screensaver.xph2.R;

public final class ScreenSaverView extends RelativeLayout {
	private RelativeLayout rootLayout;

	private UnLockPatternLayout unlockLayout;

	private TimeModuleSaver timeModule;
	private final String timeTickAction = Intent.ACTION_TIME_TICK;
	private BroadcastReceiver timeTickReceiver = new TimeTickReceiver(this);
	private String backgroundName;

	public ScreenSaverView(Context context) {
		super(context);
		// The chosen background name is stored under screensaver_bg_index in the private user_pref
		// file, with default.jpg when unset; only the asset branch uses it.
		backgroundName=this.getContext().getSharedPreferences("user_pref", Context.MODE_PRIVATE).getString("screensaver_bg_index",
							"default.jpg");
		rootLayout = (RelativeLayout) LayoutInflater.from(context).inflate(
				R.layout.mobi_screensaver_content, this, true);
		// A static flag on PhotoSelectActivity picks between the bundled asset pictures/<name> and
		// the file screensaver/temp.png on external storage.
		if(PhotoSelectActivity.useAssetBackground){
		Drawable d = DrawableLoader.loadAsset(this.getContext(), "pictures/"+backgroundName);
		Log.i("setBackground", "setBackgroundgetInt"+backgroundName);
		rootLayout.setBackgroundDrawable(d);
		}else{
			Drawable d = DrawableLoader
			.loadFile(Environment.getExternalStorageDirectory()
					+ "/screensaver/temp.png");
			Log.i("setBackground", "setBackgroundgetInt"+backgroundName);
			rootLayout.setBackgroundDrawable(d);
		}
		unlockLayout = (UnLockPatternLayout) rootLayout
				.findViewById(R.id.unlockModuleLayout);
		unlockLayout.setUnlockListener(new UnlockCallback(this));
		LayoutParams timeModuleParams=new LayoutParams(LayoutParams.FILL_PARENT, LayoutParams.FILL_PARENT);
		timeModuleParams.addRule(RelativeLayout.ALIGN_BOTTOM,1);
		timeModule = new TimeModuleSaver(this.getContext());
		rootLayout.addView(timeModule, timeModuleParams);

	}

	/**
	 * Swaps in a new TimeModuleSaver, reusing the old one's layout params so it keeps its place;
	 * with no module yet, it adds one with default params.
	 */
	public final void refreshTimeModule() {
		if (timeModule != null) {
			LayoutParams timeModuleParams = (LayoutParams) timeModule.getLayoutParams();
			rootLayout.removeView(timeModule);
			timeModule = new TimeModuleSaver(this.getContext());
			rootLayout.addView(timeModule, timeModuleParams);
		} else {
			timeModule = new TimeModuleSaver(this.getContext());
			rootLayout.addView(timeModule);
		}
	}

	/**
	 * ACTION_TIME_TICK reaches only receivers registered in code. Registering here and
	 * unregistering on detach keeps the pair balanced, since unregistering a receiver that is not
	 * registered throws.
	 */
	protected final void onAttachedToWindow() {
		super.onAttachedToWindow();
		IntentFilter timeTickFilter = new IntentFilter(this.timeTickAction);
		this.getContext().registerReceiver(this.timeTickReceiver, timeTickFilter);
	}

	protected final void onDetachedFromWindow() {
		super.onDetachedFromWindow();
		this.getContext().unregisterReceiver(this.timeTickReceiver);
	}

}
