/*
 * Settings list panel for LaunchActivity with four ToggleItemView rows (screen saver, background,
 * settings and exit), each added to its own container in the inflated layout. Each row's view id
 * is set to its title string resource, and onClick switches on that id. The screen row's status
 * text, its child with id 0, shows whether ScreenStateHelper reports the saver enabled and is
 * rewritten by refreshState. toggleScreen, the AdListener callback, either asks for a lock pattern
 * first or flips and stores the saver state.
 */
package com.fentalix.common.view.screensaver;

import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.fentalix.ad.wrapper.AdListener;
import com.fentalix.screensaver.settings.LockPatternSetActivity;
import com.fentalix.screensaver.xph2.BackgroundSelectActivity;
import com.fentalix.screensaver.xph2.LaunchActivity;
import com.fentalix.screensaver.xph2.R;
import com.fentalix.screensaver.xph2.SettingsActivity;
import com.fentalix.settings.PreferencesHelper;
import com.fentalix.common.screen.ScreenStateHelper;
import com.fentalix.ad.wrapper.wanpu.WanpuAdManager;
import com.fentalix.view.ToggleItemView;

public final class SettingsPanelOne extends RelativeLayout implements
		View.OnClickListener, AdListener {

	// toggle item view，turn on/off screensaver
	private ToggleItemView screenToggle = null;

	// text view represent the status of toggle item view(turn on/off
	// screensaver)
	private TextView statusText;

	/**
	 * Reused by onClick for activity launches and replaced with a new Intent on every click.
	 */
	private Intent intent;
	/**
	 * Returned by inflate with attachToRoot true, so it is this panel, which is why onClick can
	 * cast it to AdListener.
	 */
	private RelativeLayout contentView;
	private LaunchActivity launchActivity;

	/**
	 * The context must be a LaunchActivity, or the cast throws ClassCastException.
	 */
	public SettingsPanelOne(Context context) {
		super(context);
		this.launchActivity=(LaunchActivity)context;
		contentView = getContentView(context);
	}

	private RelativeLayout getContentView(Context context) {
		RelativeLayout contentView = (RelativeLayout) LayoutInflater.from(
				context).inflate(R.layout.mobi_screensaver_settings_list,
				this, true);

		LinearLayout listlayout = (LinearLayout) this
				.findViewById(R.id.mobi_settings_list_item_layout);

		screenToggle = new ToggleItemView(this.getContext(),
				R.drawable.mobi_toggle_btn_on, R.drawable.mobi_toggle_btn_ex,
				R.string.switch_screen_title, R.string.switch_screen_content_ex);

		// Must run before the next setTextColor, because refreshState is what assigns the
		// statusText field, which is null until then.
		refreshState();
		// String resource ids double as view ids so onClick can tell the rows apart.
		screenToggle.setId(R.string.switch_screen_title);
		statusText.setTextColor(Color.BLACK);
		screenToggle.setClickable(true);
		screenToggle.setOnClickListener(this);

		listlayout.addView(screenToggle);

		listlayout = (LinearLayout) this
				.findViewById(R.id.mobi_settings_list_item_layout1);

		ToggleItemView background_item = new ToggleItemView(this.getContext(),
				R.drawable.mobi_toggle_btn_on, R.drawable.mobi_toggle_btn_ex,
				R.string.background_setting_title, R.string.background_setting_content_ex);
		background_item.setId(R.string.background_setting_title);
		// This local shadows the field, so the field keeps the screen row's status text; in each
		// row the child with id 0 is its status text.
		TextView statusText = (TextView) background_item
				.findViewById(0);
		statusText.setTextColor(Color.BLACK);
		background_item.setClickable(true);
		background_item.setOnClickListener(this);

		listlayout.addView(background_item);

		listlayout = (LinearLayout) this
				.findViewById(R.id.mobi_settings_list_item_layout2);

		ToggleItemView setting_item = new ToggleItemView(this.getContext(),
				R.drawable.mobi_toggle_btn_on, R.drawable.mobi_toggle_btn_ex,
				R.string.settings_title, R.string.settings_content_ex);
		setting_item.setId(R.string.settings_title);
		statusText = (TextView) setting_item
				.findViewById(0);
		statusText.setTextColor(Color.BLACK);
		setting_item.setClickable(true);
		setting_item.setOnClickListener(this);

		listlayout.addView(setting_item);

		listlayout = (LinearLayout) this
				.findViewById(R.id.mobi_settings_list_item_layout3);

		ToggleItemView exit_item = new ToggleItemView(this.getContext(),
				R.drawable.mobi_toggle_btn_on, R.drawable.mobi_toggle_btn_ex,
				R.string.exit_title, R.string.exit_content_ex);
		exit_item.setId(R.string.exit_title);
		statusText = (TextView) exit_item.findViewById(0);
		statusText.setTextColor(Color.BLACK);

		exit_item.setClickable(true);
		exit_item.setOnClickListener(this);

		listlayout.addView(exit_item);

		return contentView;
	}

	/**
	 * Looks the status text up again on each call instead of relying on the field.
	 */
	private void refreshState() {
		// if screensaver is already locked, it will display that it is already
		// locled
		// the status text of a ToggleItemView has the view id 0
		statusText = (TextView) screenToggle.findViewById(0);
		if (ScreenStateHelper.isEnabled(this.getContext())) {

			statusText.setText(R.string.tips_exx);
		} else {

			// if not, it will display that it is an unlock screensaver
			statusText.setText(R.string.switch_screen_content_ex);

		}
	}

	/**
	 * 
	 * Switch On/Off the Screen Saver
	 * 
	 */
	@Override
	public final void toggleScreen() {
		// An empty stored pattern sends the user to LockPatternSetActivity to set one, resets
		// lock_pattern_switcher to false and leaves the saver state alone.
		if ("".equals(PreferencesHelper.getInstance(getContext()).getString("lock_pattern"))) {
			PreferencesHelper.getInstance(getContext()).putBoolean("lock_pattern_switcher", false);
			PreferencesHelper.getInstance(getContext()).putString("lock_pattern", "");
			Intent lockPatternActivityIntent = new Intent();
			lockPatternActivityIntent.setClass(getContext(),
					LockPatternSetActivity.class);
			lockPatternActivityIntent.putExtra("key", "lock_pattern");
			getContext().startActivity(lockPatternActivityIntent);
		} else if (ScreenStateHelper.isEnabled(getContext())) {
			// Otherwise flips the saver, mirrors the new state into screen_switcher, shows a toast
			// and redraws the status text.
			ScreenStateHelper.disable(getContext());
			PreferencesHelper.getInstance(getContext()).putBoolean("screen_switcher", false);

			Toast.makeText(getContext(), R.string.tips_ex, Toast.LENGTH_SHORT)
					.show();
			refreshState();
		} else {
			ScreenStateHelper.enable(getContext());
			PreferencesHelper.getInstance(getContext()).putBoolean("screen_switcher", true);

			Toast.makeText(getContext(), R.string.tips, Toast.LENGTH_SHORT)
					.show();
			refreshState();
		}

	}

	public final void onClick(View v) {
		switch (v.getId()) {
		// Clicking the screen row opens an ad with this panel as the listener rather than toggling
		// at once.
		case R.string.switch_screen_title:
			WanpuAdManager.getInstance(this.getContext()).showAd(
					this.getContext(), "BoBoAdParams",
					this.getContext().getPackageName(), 0, (AdListener) contentView);
			break;
		case R.string.exit_title:
			// The exit row closes the launcher through the activity.
			this.launchActivity.exit();
			break;
		case R.string.settings_title:
			// The settings and background rows open their activities with explicit intents.
			intent = new Intent();
			intent.setClass(this.getContext(), SettingsActivity.class);
			this.getContext().startActivity(intent);
			break;
		case R.string.background_setting_title:
			intent = new Intent();
			intent.setClass(this.getContext(), BackgroundSelectActivity.class);
			this.getContext().startActivity(intent);
			break;

		}

	}
}
