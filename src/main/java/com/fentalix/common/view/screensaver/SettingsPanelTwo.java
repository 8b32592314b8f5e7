/*
 * Second settings list panel, matching SettingsPanelOne except for its layout,
 * mobi_screensaver_settings_list1, and the _1 toggle drawables. It places four ToggleItemView rows
 * (screen saver, background, settings, exit) in four containers and gives each the id of its title
 * string so onClick can dispatch. refreshState keeps the screen row's status text in step with
 * ScreenStateHelper. toggleScreen, its AdListener callback, routes to pattern setup when the
 * stored pattern is empty and otherwise flips and stores the saver state.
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

public final class SettingsPanelTwo extends RelativeLayout implements
		View.OnClickListener, AdListener{

	private ToggleItemView screenToggle = null;

	private TextView statusText;

	/**
	 * Rebuilt in onClick for each activity launch.
	 */
	private Intent intent;
	/**
	 * The root returned by inflate with attachToRoot true, so it is this panel and can be cast to
	 * AdListener.
	 */
	private RelativeLayout contentView;
	private LaunchActivity launchActivity;

	/**
	 * Casting the context means this panel may only be created by a LaunchActivity.
	 */
	public SettingsPanelTwo(Context context) {
		super(context);
		launchActivity=(LaunchActivity)context;
		contentView = getContentView(context);
	}

	private RelativeLayout getContentView(Context context) {
		RelativeLayout contentView = (RelativeLayout) LayoutInflater.from(
				context).inflate(R.layout.mobi_screensaver_settings_list1,
				this, true);

		LinearLayout listlayout = (LinearLayout) this
				.findViewById(R.id.mobi_settings_list_item_layout);

		screenToggle = new ToggleItemView(this.getContext(),
				R.drawable.mobi_toggle_btn_on_1,
				R.drawable.mobi_toggle_btn_ex_1,
				R.string.switch_screen_title, R.string.switch_screen_content_ex);

		// Has to come before statusText.setTextColor, because this call assigns the statusText
		// field.
		refreshState();

		// The title resource id becomes the view id that onClick compares against.
		screenToggle.setId(R.string.switch_screen_title);
		statusText.setTextColor(Color.BLACK);
		screenToggle.setClickable(true);
		screenToggle.setOnClickListener(this);
		listlayout.addView(screenToggle);

		listlayout = (LinearLayout) this
				.findViewById(R.id.mobi_settings_list_item_layout1);

		ToggleItemView background_item = new ToggleItemView(this.getContext(),
				R.drawable.mobi_toggle_btn_on_1,
				R.drawable.mobi_toggle_btn_ex_1,
				R.string.background_setting_title, R.string.background_setting_content_ex);
		background_item.setId(R.string.background_setting_title);
		// This local hides the field, so the field still points at the screen row's status text;
		// each row's status text is the child with id 0.
		TextView statusText = (TextView) background_item
				.findViewById(0);
		statusText.setTextColor(Color.BLACK);
		background_item.setClickable(true);
		background_item.setOnClickListener(this);

		listlayout.addView(background_item);

		listlayout = (LinearLayout) this
				.findViewById(R.id.mobi_settings_list_item_layout2);

		ToggleItemView setting_item = new ToggleItemView(this.getContext(),
				R.drawable.mobi_toggle_btn_on_1,
				R.drawable.mobi_toggle_btn_ex_1,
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
				R.drawable.mobi_toggle_btn_on_1,
				R.drawable.mobi_toggle_btn_ex_1,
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
	 * Shows tips_exx while the saver is enabled and switch_screen_content_ex otherwise, reading
	 * the status text from the toggle row on each call.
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
		// With an empty stored pattern, the user is sent to set one first, lock_pattern_switcher
		// becomes false and the enabled state does not change.
		if ("".equals(PreferencesHelper.getInstance(this.getContext()).getString(
				"lock_pattern"))) {
			PreferencesHelper.getInstance(this.getContext())
					.putBoolean("lock_pattern_switcher", false);
			PreferencesHelper.getInstance(this.getContext()).putString("lock_pattern",
					"");
			Intent lockPatternActivityIntent = new Intent();
			lockPatternActivityIntent.setClass(this.getContext(),
					LockPatternSetActivity.class);
			lockPatternActivityIntent.putExtra("key", "lock_pattern");
			this.getContext().startActivity(lockPatternActivityIntent);
		} else if (ScreenStateHelper.isEnabled(this
				.getContext())) {
			// When enabled, turns the saver off, stores screen_switcher=false, toasts tips_ex and
			// refreshes the label.
			ScreenStateHelper.disable(this.getContext());
			PreferencesHelper
					.getInstance(this.getContext())
					.putBoolean("screen_switcher", false);

			Toast.makeText(this.getContext(), R.string.tips_ex, Toast.LENGTH_SHORT)
					.show();
			refreshState();
		} else {
			// When disabled, turns it on, stores true, toasts tips and refreshes the label.
			ScreenStateHelper.enable(this.getContext());
			PreferencesHelper
					.getInstance(this.getContext())
					.putBoolean("screen_switcher", true);

			Toast.makeText(this.getContext(), R.string.tips, Toast.LENGTH_SHORT)
					.show();
			refreshState();
		}

	}

	
	public final void onClick(View v) {
		switch (v.getId()) {
		// The screen row shows an ad with this panel as listener, not a direct toggle.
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
			// The settings and background rows each start their activity with a new explicit
			// intent.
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
