/*
 * Builds a vertical view with two centered white text lines: the time in the device's time format,
 * in large text, over the long date. Both lines come from one Date taken in the constructor. The
 * text never updates itself, so showing a later time means building a new instance.
 */
package com.fentalix.common.view;

import java.util.Date;

import android.content.Context;
import android.graphics.Color;
import android.text.format.DateFormat;
import android.view.Gravity;
import android.widget.LinearLayout;
import android.widget.TextView;

/**
 * The saver's clock: the time over the date, as they are when it is built.
 */
public class TimeModuleSaver extends LinearLayout {

	public TimeModuleSaver(Context context) {
		super(context);
		setOrientation(VERTICAL);
		// A single Date feeds both lines, so the time and the date can't disagree across midnight.
		Date now = new Date();
		TextView time = new TextView(context);
		time.setText(DateFormat.getTimeFormat(context).format(now));
		time.setGravity(Gravity.CENTER_HORIZONTAL);
		// A plain float size is taken in scaled pixels (sp).
		time.setTextSize(56);
		time.setTextColor(Color.WHITE);
		addView(time);
		TextView date = new TextView(context);
		date.setText(DateFormat.getLongDateFormat(context).format(now));
		date.setGravity(Gravity.CENTER_HORIZONTAL);
		date.setTextColor(Color.WHITE);
		addView(date);
	}
}
