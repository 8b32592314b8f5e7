/*
 * Builds a horizontal row: a vertical text pair that takes the spare width, then an icon whose
 * StateListDrawable follows the row's pressed state. The tests find the status line by id 0 inside
 * a row whose id is its title string resource.
 */
package com.fentalix.view;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.StateListDrawable;
import android.view.Gravity;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

/**
 * A settings row: a title over a status text, which has the view id 0, and an image that shows
 * exDrawable, or onDrawable while the row is pressed.
 */
public class ToggleItemView extends LinearLayout {

	public ToggleItemView(Context context, int onDrawable, int exDrawable, int titleRes,
			int contentRes) {
		super(context);
		// These params apply when a parent adds the row without params of its own: full width,
		// height of the content.
		setLayoutParams(new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));
		setGravity(Gravity.CENTER_VERTICAL);
		// Padding here is in pixels, not dp.
		setPadding(16, 16, 16, 16);
		LinearLayout texts = new LinearLayout(context);
		texts.setOrientation(VERTICAL);
		TextView title = new TextView(context);
		title.setText(titleRes);
		title.setTextSize(18);
		title.setTextColor(Color.BLACK);
		texts.addView(title);
		TextView status = new TextView(context);
		// Id 0 is unique only within a row. findViewById(0) on an ancestor holding several rows
		// returns the first row's status.
		status.setId(0);
		status.setText(contentRes);
		texts.addView(status);
		addView(texts, new LayoutParams(0, LayoutParams.WRAP_CONTENT, 1));

		StateListDrawable image = new StateListDrawable();
		// StateListDrawable uses the first state set that matches, and the empty set matches
		// everything, so the pressed state must be added first.
		image.addState(new int[] { android.R.attr.state_pressed },
				getResources().getDrawable(onDrawable));
		image.addState(new int[0], getResources().getDrawable(exDrawable));
		ImageView icon = new ImageView(context);
		// The icon has no pressed state of its own. Copying the row's state is what switches the
		// image when the row is pressed.
		icon.setDuplicateParentStateEnabled(true);
		icon.setImageDrawable(image);
		addView(icon);
	}
}
