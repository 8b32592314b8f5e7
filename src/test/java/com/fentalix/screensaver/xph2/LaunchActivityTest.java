/*
 * Robolectric tests of the main screen. Each test starts a fresh LaunchActivity, clicks menu-bar
 * buttons and panel rows by id, and then checks the shown panel, the next started activity, the
 * saver flag, the user_pref values, the toasts and the button images. The helpers walk the view
 * tree LaunchActivity builds: content frame → root LinearLayout → content area → panel.
 */
package com.fentalix.screensaver.xph2;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import com.fentalix.common.screen.ScreenStateHelper;
import com.fentalix.common.view.screensaver.MainMenuView;
import com.fentalix.common.view.screensaver.SettingsPanelOne;
import com.fentalix.common.view.screensaver.SettingsPanelTwo;
import com.fentalix.screensaver.settings.LockPatternSetActivity;
import com.fentalix.settings.PreferencesHelper;

@RunWith(RobolectricTestRunner.class)
public class LaunchActivityTest {
	private LaunchActivity activity;

	@Before
	public void setUp() {
		// setup() runs create, start, postCreate, resume and visible, so the views exist and are
		// attached.
		activity = Robolectric.buildActivity(LaunchActivity.class).setup().get();
	}

	private void click(int id) {
		// performClick returns true only if a click listener ran, so this also asserts that the
		// view has one.
		assertTrue(activity.findViewById(id).performClick());
	}

	private View shownPanel() {
		ViewGroup root = (ViewGroup) ((ViewGroup) activity.findViewById(android.R.id.content)).getChildAt(0);
		// Child 0 of the root is the content area, whose only child is the panel; the menu bar is
		// child 1.
		return ((ViewGroup) root.getChildAt(0)).getChildAt(0);
	}

	private Intent started(Class<?> activityClass) {
		// This takes the next intent off the shadow's queue, so successive calls check starts in
		// order. With nothing started it is null, and getComponent fails.
		Intent intent = shadowOf(activity).getNextStartedActivity();
		assertEquals(activityClass.getName(), intent.getComponent().getClassName());
		return intent;
	}

	private String statusText() {
		// After a panel switch, the old panel is removed, so this finds the first row of the panel
		// now shown.
		return ((TextView) activity.findViewById(R.string.switch_screen_title).findViewById(0)).getText().toString();
	}

	private boolean enabled() {
		return ScreenStateHelper.isEnabled(activity);
	}

	private int adButtonBackground() {
		// Compares the resource id the background was loaded from, not its pixels.
		return shadowOf(activity.findViewById(R.id.mobi_mainmenu_ad_button).getBackground()).getCreatedFromResId();
	}

	@Test
	public void launchShowsTheMenuBarBelowPanelOne() {
		View menu = activity.findViewById(R.id.mobi_mainmenu_ad_button);
		// Walks up from the ad button, which may be nested, to the MainMenuView itself.
		while (!(menu instanceof MainMenuView)) {
			menu = (View) menu.getParent();
		}
		assertTrue(shownPanel() instanceof SettingsPanelOne);
		// The content area is the panel's parent; the bar's top must not be above its bottom.
		assertTrue(menu.getTop() >= ((View) shownPanel().getParent()).getBottom());
	}

	@Test
	public void menuButtonsSwitchPanelsOpenPhotosAndExit() {
		click(R.id.mobi_mainmenu_second_button);
		assertTrue(shownPanel() instanceof SettingsPanelTwo);
		click(R.id.mobi_mainmenu_first_button);
		assertTrue(shownPanel() instanceof SettingsPanelOne);
		// The fourth button only starts PhotoSelectActivity. The third finishes the activity, so
		// it is clicked last.
		click(R.id.mobi_mainmenu_fourth_button);
		started(PhotoSelectActivity.class);
		click(R.id.mobi_mainmenu_third_button);
		assertTrue(activity.isFinishing());
	}

	@Test
	public void adButtonWithoutPatternOpensPatternSetup() {
		// With no "lock_pattern" saved, the ad button opens pattern setup, passing the key to
		// store under, and leaves the saver off.
		click(R.id.mobi_mainmenu_ad_button);
		assertEquals("lock_pattern", started(LockPatternSetActivity.class).getStringExtra("key"));
		assertFalse(enabled());
	}

	@Test
	public void adButtonAndIconToggleTheSaver() {
		// Saving a pattern first lets the button toggle the saver instead of asking for one.
		PreferencesHelper.getInstance(activity).putString("lock_pattern", "0125");
		click(R.id.mobi_mainmenu_ad_button);
		assertTrue(enabled());
		// Switching on writes both flags: "enabled" in screen_state and "screen_switcher" in
		// user_pref.
		assertTrue(activity.getSharedPreferences("user_pref", 0).getBoolean("screen_switcher", false));
		assertEquals(activity.getString(R.string.tips), ShadowToast.getTextOfLatestToast());
		// While the saver is on, the button shows the _off image and ad_new_icon is hidden;
		// switching off reverses both.
		assertEquals(R.drawable.xph_bottom_btn_bobo_off, adButtonBackground());
		assertEquals(View.INVISIBLE, activity.findViewById(R.id.ad_new_icon).getVisibility());

		// performClick works on an invisible view, so the icon can be clicked although it was just
		// hidden.
		click(R.id.ad_new_icon);
		assertFalse(enabled());
		assertFalse(activity.getSharedPreferences("user_pref", 0).getBoolean("screen_switcher", true));
		assertEquals(activity.getString(R.string.tips_ex), ShadowToast.getTextOfLatestToast());
		assertEquals(R.drawable.xph_bottom_btn_bobo_on, adButtonBackground());
		assertEquals(View.VISIBLE, activity.findViewById(R.id.ad_new_icon).getVisibility());
	}

	@Test
	public void firstRowOfEachPanelTogglesTheSaver() {
		PreferencesHelper.getInstance(activity).putString("lock_pattern", "0125");
		// The first row of panel one turns the saver on and its status shows tips_exx. Panel two,
		// built anew, shows the same status. Turning the saver off there shows
		// switch_screen_content_ex.
		click(R.string.switch_screen_title);
		assertTrue(enabled());
		assertEquals(activity.getString(R.string.tips_exx), statusText());
		click(R.id.mobi_mainmenu_second_button);
		assertEquals(activity.getString(R.string.tips_exx), statusText());
		click(R.string.switch_screen_title);
		assertFalse(enabled());
		assertEquals(activity.getString(R.string.switch_screen_content_ex), statusText());
	}

	@Test
	public void panelRowsOpenBackgroundAndSettingsAndExit() {
		// started() consumes each start before the next click. Exit comes last because it finishes
		// the activity.
		click(R.string.background_setting_title);
		started(BackgroundSelectActivity.class);
		click(R.string.settings_title);
		started(SettingsActivity.class);
		click(R.string.exit_title);
		assertTrue(activity.isFinishing());
	}
}
