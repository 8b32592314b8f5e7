/*
 * Main screen: a vertical root whose top FrameLayout shows one settings panel at a time, with
 * MainMenuView below it at its natural height. The public menu methods swap the panel, open the
 * photo picker or finish. The tests reach them through the menu bar's buttons.
 */
package com.fentalix.screensaver.xph2;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup.LayoutParams;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import com.fentalix.common.view.screensaver.MainMenuView;
import com.fentalix.common.view.screensaver.SettingsPanelOne;
import com.fentalix.common.view.screensaver.SettingsPanelTwo;

/**
 * The start: a content area that shows a settings panel, above the main menu bar.
 */
public class LaunchActivity extends Activity {
	private FrameLayout contentArea;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		LinearLayout root = new LinearLayout(this);
		root.setOrientation(LinearLayout.VERTICAL);
		contentArea = new FrameLayout(this);
		// Height 0 with weight 1 makes the content area fill whatever the menu bar leaves, which
		// keeps the bar at the bottom.
		root.addView(contentArea, new LinearLayout.LayoutParams(LayoutParams.MATCH_PARENT, 0, 1));
		root.addView(new MainMenuView(this));
		setContentView(root);
		// Panel one is the initial content, so the screen never opens empty.
		onFirstMenuButton();
	}

	private void showContent(View panel) {
		// Clearing first keeps exactly one panel as a child. Each call builds a new panel, so no
		// panel state survives a switch.
		contentArea.removeAllViews();
		contentArea.addView(panel);
	}

	public void onFirstMenuButton() {
		showContent(new SettingsPanelOne(this));
	}

	public void onSecondMenuButton() {
		showContent(new SettingsPanelTwo(this));
	}

	public void onFourthMenuButton() {
		// Photo picking runs in its own activity, and this screen stays open beneath it.
		startActivity(new Intent(this, PhotoSelectActivity.class));
	}

	public void exit() {
		finish();
	}
}
