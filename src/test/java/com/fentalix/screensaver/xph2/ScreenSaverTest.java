/*
 * Robolectric tests of the saver path: pattern setup, the settings entry, the screen-off receiver,
 * the saver's background, clock and unlock grid, and both ways of choosing a background.
 * Broadcasts go to the application, and the main looper is idled so receivers run before any
 * check. draw() replays finger strokes through the window, so UnLockPatternLayout gets real touch
 * events.
 */
package com.fentalix.screensaver.xph2;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import java.io.File;
import java.util.Date;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.net.Uri;
import android.os.Environment;
import android.os.Looper;
import android.os.SystemClock;
import android.text.format.DateFormat;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;
import android.widget.TextView;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowToast;

import com.fentalix.common.screen.ScreenStateHelper;
import com.fentalix.common.view.TimeModuleSaver;
import com.fentalix.screensaver.settings.LockPatternSetActivity;
import com.fentalix.settings.PreferencesHelper;

@RunWith(RobolectricTestRunner.class)
public class ScreenSaverTest {
	private final Application app = RuntimeEnvironment.getApplication();

	@Before
	public void setUp() {
		// useAssetBackground is a static that outlives activities, so it is reset before each
		// test.
		PhotoSelectActivity.useAssetBackground = true;
	}

	/** Draws the dots with one finger on the grid of the activity's pattern view. */
	private static void draw(Activity activity, String dots) {
		// The saver holds the grid under R.id.unlockModuleLayout. LockPatternSetActivity sets the
		// grid itself as content with no id, hence the fallback.
		View grid = activity.findViewById(R.id.unlockModuleLayout);
		if (grid == null) {
			grid = ((ViewGroup) activity.findViewById(android.R.id.content)).getChildAt(0);
		}
		int[] at = new int[2];
		// The events go to the root view, so they need the grid's corner in window coordinates.
		grid.getLocationInWindow(at);
		long time = SystemClock.uptimeMillis();
		// Sends one event more than there are dots: DOWN on the first dot, MOVE on each next one,
		// then UP on the last again. For "036": DOWN@0, MOVE@3, MOVE@6, UP@6. dots must be
		// non-empty, or charAt(-1) throws.
		for (int i = 0; i <= dots.length(); i++) {
			int dot = dots.charAt(Math.min(i, dots.length() - 1)) - '0';
			int action = i == 0 ? MotionEvent.ACTION_DOWN
					: i == dots.length() ? MotionEvent.ACTION_UP : MotionEvent.ACTION_MOVE;
			// Positions use the same formula as dotX and dotY, so every event lands on a dot
			// center, well within reach.
			grid.getRootView().dispatchTouchEvent(MotionEvent.obtain(time, time, action,
					at[0] + grid.getWidth() * (dot % 3 * 2 + 1) / 6f,
					at[1] + grid.getHeight() * (dot / 3 * 2 + 1) / 6f, 0));
		}
	}

	private static ActivityController<ScreenSaverActivity> saver() {
		return Robolectric.buildActivity(ScreenSaverActivity.class).setup();
	}

	private static ViewGroup saverView(Activity saver) {
		return (ViewGroup) ((ViewGroup) saver.findViewById(android.R.id.content)).getChildAt(0);
	}

	private int saverBackgroundWidth() {
		// Builds a new saver on each call, so the width reflects the choice made so far. The tests
		// tell backgrounds apart only by this: 120 after green.jpg is chosen either way, 90
		// otherwise.
		return saverView(saver().get()).getBackground().getIntrinsicWidth();
	}

	private Intent screenOff() {
		app.sendBroadcast(new Intent(Intent.ACTION_SCREEN_OFF));
		// Without idle() the queued broadcast would not have run yet. A null result means nothing
		// was started.
		shadowOf(Looper.getMainLooper()).idle();
		return shadowOf(app).getNextStartedActivity();
	}

	private void timeTick() {
		// The tick is sent directly, so receivers registered in code get it.
		app.sendBroadcast(new Intent(Intent.ACTION_TIME_TICK));
		shadowOf(Looper.getMainLooper()).idle();
	}

	@Test
	public void lockPatternSetupSavesTheDrawnPattern() {
		// The "key" extra names the preference that LockPatternSetActivity writes "0125" to.
		Intent intent = new Intent(app, LockPatternSetActivity.class).putExtra("key", "lock_pattern");
		Activity setup = Robolectric.buildActivity(LockPatternSetActivity.class, intent).setup().get();
		draw(setup, "0125");
		assertEquals("0125", PreferencesHelper.getInstance(app).getString("lock_pattern"));
		assertTrue(app.getSharedPreferences("user_pref", 0).getBoolean("lock_pattern_switcher", false));
		assertEquals(app.getString(R.string.lock_pattern_saved), ShadowToast.getTextOfLatestToast());
		assertTrue(setup.isFinishing());

		// A saved pattern is enough for the ad button to turn the saver on, which ties setup to
		// the main menu.
		LaunchActivity launch = Robolectric.buildActivity(LaunchActivity.class).setup().get();
		launch.findViewById(R.id.mobi_mainmenu_ad_button).performClick();
		assertTrue(ScreenStateHelper.isEnabled(app));
	}

	@Test
	public void settingsLockPatternEntryOpensPatternSetup() {
		SettingsActivity settings = Robolectric.buildActivity(SettingsActivity.class).setup().get();
		// Position 0 is the lock pattern entry; a null view still fires the preference's click.
		settings.getListView().performItemClick(null, 0, 0);
		Intent intent = shadowOf(settings).getNextStartedActivity();
		assertEquals(LockPatternSetActivity.class.getName(), intent.getComponent().getClassName());
		assertEquals("lock_pattern", intent.getStringExtra("key"));
	}

	@Test
	public void screenOffShowsTheSaverOnlyWhenEnabled() {
		// Nothing enabled the saver yet, so the first screen-off starts nothing.
		assertNull(screenOff());
		ScreenStateHelper.enable(app);
		Intent intent = screenOff();
		assertEquals(ScreenSaverActivity.class.getName(), intent.getComponent().getClassName());
		assertTrue((intent.getFlags() & Intent.FLAG_ACTIVITY_NEW_TASK) != 0);

		// Setup may cross a minute boundary, so the shown time must equal the time read just
		// before or just after it.
		String before = DateFormat.getTimeFormat(app).format(new Date());
		Activity saver = Robolectric.buildActivity(ScreenSaverActivity.class, intent).setup().get();
		String after = DateFormat.getTimeFormat(app).format(new Date());
		ViewGroup view = saverView(saver);
		assertEquals(90, view.getBackground().getIntrinsicWidth());
		assertTrue(saver.findViewById(R.id.unlockModuleLayout).isShown());
		// The clock is the last child of the saver view.
		TimeModuleSaver clock = (TimeModuleSaver) view.getChildAt(view.getChildCount() - 1);
		String shown = ((TextView) clock.getChildAt(0)).getText().toString();
		assertTrue(shown.equals(before) || shown.equals(after));
	}

	@Test
	public void timeTickRebuildsTheClockOnlyWhileTheSaverShows() {
		ActivityController<ScreenSaverActivity> controller = saver();
		ViewGroup view = saverView(controller.get());
		int children = view.getChildCount();
		View old = view.getChildAt(children - 1);
		// A tick replaces the last child with a new full-height clock rather than editing it in
		// place, and the child count stays the same.
		timeTick();
		assertEquals(children, view.getChildCount());
		View clock = view.getChildAt(children - 1);
		assertNotSame(old, clock);
		assertEquals(ViewGroup.LayoutParams.MATCH_PARENT, clock.getLayoutParams().height);
		// After pause, screenSaverVisible is false, and a tick leaves the clock as it is.
		controller.pause();
		timeTick();
		assertSame(clock, view.getChildAt(children - 1));
	}

	@Test
	public void onlyTheSavedPatternUnlocks() {
		PreferencesHelper.getInstance(app).putString("lock_pattern", "0125");
		Activity saver = saver().get();
		// "036" shares the start dot 0 with "0125" but differs, so the saver stays open.
		draw(saver, "036");
		assertFalse(saver.isFinishing());
		// The grid clears its buffer on each UP, so this stroke is compared on its own.
		draw(saver, "0125");
		assertTrue(saver.isFinishing());
	}

	@Test
	public void tappedPictureBecomesTheBackground() {
		BackgroundSelectActivity select = Robolectric.buildActivity(BackgroundSelectActivity.class).setup().get();
		ListView list = select.getListView();
		// Expects exactly default.jpg and green.jpg in assets/pictures, in that order.
		assertEquals(2, list.getCount());
		assertEquals("default.jpg", list.getItemAtPosition(0));
		// A null view still reaches onListItemClick with position 1.
		list.performItemClick(null, 1, 1);
		assertEquals("green.jpg", app.getSharedPreferences("user_pref", 0).getString("screensaver_bg_index", ""));
		assertTrue(select.isFinishing());
		assertEquals(120, saverBackgroundWidth());
	}

	@Test
	public void pickedPhotoBecomesTheBackgroundAndACancelChangesNothing() throws Exception {
		File photo = new File(Environment.getExternalStorageDirectory(), "screensaver/temp.png");
		Activity cancelled = Robolectric.buildActivity(PhotoSelectActivity.class).setup().get();
		// The picker is not run; receiveResult feeds onActivityResult as if it had answered.
		Intent pick = shadowOf(cancelled).getNextStartedActivityForResult().intent;
		assertEquals(Intent.ACTION_GET_CONTENT, pick.getAction());
		assertEquals("image/*", pick.getType());
		shadowOf(cancelled).receiveResult(pick, Activity.RESULT_CANCELED, null);
		assertTrue(cancelled.isFinishing());
		assertFalse(photo.exists());
		assertEquals(90, saverBackgroundWidth());

		Uri image = Uri.parse("content://media/external/images/1");
		// The resolver shadow serves green.jpg's bytes for this content URI, so the picked photo
		// gives the same width, 120, as the asset.
		shadowOf(app.getContentResolver()).registerInputStream(image, app.getAssets().open("pictures/green.jpg"));
		Activity picked = Robolectric.buildActivity(PhotoSelectActivity.class).setup().get();
		shadowOf(picked).receiveResult(pick, Activity.RESULT_OK, new Intent().setData(image));
		assertTrue(picked.isFinishing());
		assertTrue(photo.exists());
		assertEquals(120, saverBackgroundWidth());
	}
}
