/*
 * Builds the launcher's main menu: an ad button with a spinning new-ad icon, plus four buttons
 * whose clicks go to the hosting LaunchActivity. The ad button's drawable and the icon's animation
 * follow ScreenStateHelper's enabled flag. refreshState redraws them at construction and after
 * each change. toggleScreen, the AdListener callback, either sends the user to set a lock pattern
 * first, or flips the saver state, stores it under screen_switcher, shows a toast and redraws.
 */
package com.fentalix.common.view.screensaver;

import android.content.Context;
import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.animation.AccelerateInterpolator;
import android.view.animation.Animation;
import android.view.animation.RotateAnimation;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.Toast;

import com.fentalix.ad.wrapper.AdListener;
import com.fentalix.screensaver.settings.LockPatternSetActivity;
import com.fentalix.screensaver.xph2.LaunchActivity;
import com.fentalix.screensaver.xph2.R;
import com.fentalix.settings.PreferencesHelper;
import com.fentalix.common.screen.ScreenStateHelper;
import com.fentalix.ad.wrapper.wanpu.WanpuAdManager;

public final class MainMenuView extends RelativeLayout implements View.OnClickListener, AdListener{
	/**
	 * Holds the result of inflate with attachToRoot true, which returns the root, so this is this
	 * view itself; that is why onClick can cast it to AdListener.
	 */
	private RelativeLayout contentView;
	// animation, to indicate new ad
	private ImageView newAdIcon;

	private ImageButton adButton;
	/**
	 * The hosting activity, taken from the constructor's context; the numbered menu buttons call
	 * into it.
	 */
	private LaunchActivity launchActivity;

	/**
	 * The context must be a LaunchActivity, or the cast throws ClassCastException; the layout is
	 * inflated before initView looks up its children.
	 */
	public MainMenuView(Context context) {
		super(context);
		launchActivity = (LaunchActivity)context;
		contentView = getContentView(context);
		initView();
	}

	private RelativeLayout getContentView(Context context) {
		RelativeLayout contentView = (RelativeLayout) LayoutInflater.from(
				context).inflate(R.layout.mobi_screensaver_mainmenu_content,
				this, true);
		return contentView;
	}

	private void initView() {
		adButton = (ImageButton) this
				.findViewById(R.id.mobi_mainmenu_ad_button);
		
		newAdIcon = (ImageView) this
				.findViewById(R.id.ad_new_icon);

		ImageButton firstButton = (ImageButton) this
				.findViewById(R.id.mobi_mainmenu_first_button);
		ImageButton secondButton = (ImageButton) this
				.findViewById(R.id.mobi_mainmenu_second_button);
		ImageButton thirdButton = (ImageButton) this
				.findViewById(R.id.mobi_mainmenu_third_button);
		ImageButton fourthButton = (ImageButton) this
				.findViewById(R.id.mobi_mainmenu_fourth_button);
		
		newAdIcon.setOnClickListener(this);
		adButton.setOnClickListener(this);
		firstButton.setOnClickListener(this);
		secondButton.setOnClickListener(this);
		thirdButton.setOnClickListener(this);
		fourthButton.setOnClickListener(this);
		// This has to run after the lookups above, because it uses adButton and newAdIcon.
		refreshState();
	}

	/**
	 * When enabled, shows the off drawable and stops and hides the icon. When disabled, shows the
	 * on drawable and spins the icon 0 to 720 degrees about its centre over 8000 ms, reversing
	 * forever.
	 */
	private void refreshState() {
		if (ScreenStateHelper.isEnabled(this.getContext())) {

			adButton.setBackgroundResource(R.drawable.xph_bottom_btn_bobo_off);
			// Needed because the rotation started in the other branch repeats without end.
			newAdIcon.clearAnimation();
			newAdIcon.setVisibility(View.INVISIBLE);

		} else {
			adButton.setBackgroundResource(R.drawable.xph_bottom_btn_bobo_on);

			newAdIcon.setVisibility(View.VISIBLE);
			RotateAnimation rotateAnim = new RotateAnimation(0, 720f,
					Animation.RELATIVE_TO_SELF, 0.5f, Animation.RELATIVE_TO_SELF,
					0.5f);
			rotateAnim.setInterpolator(new AccelerateInterpolator(0.6f));
			rotateAnim.setRepeatCount(Animation.INFINITE);
			rotateAnim.setRepeatMode(Animation.REVERSE);
			rotateAnim.setDuration(8000);
			newAdIcon.startAnimation(rotateAnim);

		}
	}

	@Override
	public final void toggleScreen() {
		// An empty stored pattern sends the user to LockPatternSetActivity with extra
		// key=lock_pattern, and resets lock_pattern_switcher to false, instead of changing the
		// screen state.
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
			// Enabled case: disable the saver, store screen_switcher=false, toast tips_ex, then
			// redraw so the button matches.
			ScreenStateHelper.disable(this.getContext());
			PreferencesHelper
					.getInstance(this.getContext())
					.putBoolean("screen_switcher", false);

			Toast.makeText(this.getContext(), R.string.tips_ex, Toast.LENGTH_SHORT)
					.show();
			refreshState();
		} else {
			// The disabled case does the reverse, with enable, true and tips.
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
		// The ad button and the new-ad icon both open the same ad, with this view as the listener.
		case R.id.mobi_mainmenu_ad_button:
			WanpuAdManager.getInstance(this.getContext()).showAd(this.getContext(),
					"BoBoAdParams", this
							.getContext().getPackageName(), 0, (AdListener) contentView);
			break;
		case R.id.ad_new_icon:
			WanpuAdManager.getInstance(this.getContext()).showAd(this.getContext(),
					"BoBoAdParams", this
							.getContext().getPackageName(), 0, (AdListener) contentView);
			break;
		case R.id.mobi_mainmenu_first_button:
			launchActivity.onFirstMenuButton();
			break;
		case R.id.mobi_mainmenu_second_button:
			launchActivity.onSecondMenuButton();
			break;
		case R.id.mobi_mainmenu_third_button:
			// The third button closes the launcher through the activity's exit.
			launchActivity.exit();
			break;
		case R.id.mobi_mainmenu_fourth_button:
			launchActivity.onFourthMenuButton();
			break;
		}

	}

}
