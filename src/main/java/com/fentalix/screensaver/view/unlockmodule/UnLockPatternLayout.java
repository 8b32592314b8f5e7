/*
 * Custom view that turns touches into a string of dot digits and reports it when the finger lifts.
 * onTouchEvent adds each dot touched to the shared pattern buffer and records the finger position,
 * then invalidates so that onDraw paints the picked dots and the lines joining them up to the
 * finger. On lift, the buffer is emptied and the string goes to onPatternDrawn. By default that
 * method compares the string to the saved "lock_pattern" and calls the UnlockListener;
 * LockPatternSetActivity overrides it to store the pattern instead.
 */
package com.fentalix.screensaver.view.unlockmodule;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

import com.fentalix.settings.PreferencesHelper;

/**
 * A 3x3 grid of dots, numbered 0 to 8 row by row, that a finger joins into a pattern such as
 * "0125".
 */
public class UnLockPatternLayout extends View {
	private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
	private final StringBuilder pattern = new StringBuilder();
	private float fingerX;
	private float fingerY;
	private UnlockListener unlockListener;

	public UnLockPatternLayout(Context context, AttributeSet attrs) {
		super(context, attrs);
		paint.setStrokeWidth(8);
	}

	public void setUnlockListener(UnlockListener unlockListener) {
		this.unlockListener = unlockListener;
	}

	/**
	 * Gets each pattern drawn, when the finger lifts. It unlocks when the pattern is the saved
	 * "lock_pattern".
	 */
	protected void onPatternDrawn(String drawn) {
		if (drawn.equals(PreferencesHelper.getInstance(getContext()).getString("lock_pattern"))) {
			unlockListener.onUnlock();
		}
	}

	private float dotX(int dot) {
		// Dot centers sit at 1/6, 3/6 and 5/6 of the size. For dot 5, 5 % 3 = 2 gives width * 5/6,
		// and 5 / 3 = 1 gives height * 3/6 in dotY.
		return getWidth() * (dot % 3 * 2 + 1) / 6f;
	}

	private float dotY(int dot) {
		return getHeight() * (dot / 3 * 2 + 1) / 6f;
	}

	@Override
	public boolean onTouchEvent(MotionEvent event) {
		if (event.getAction() == MotionEvent.ACTION_DOWN) {
			pattern.setLength(0);
		}
		fingerX = event.getX();
		fingerY = event.getY();
		// Reach is a quarter of the dot spacing at most, so one event can hit only one dot. Only
		// the current point is tested, so a dot crossed between two events is skipped: sliding
		// from 0 to 2 can give "02".
		float reach = Math.min(getWidth(), getHeight()) / 8f;
		for (int dot = 0; dot < 9; dot++) {
			if (Math.hypot(fingerX - dotX(dot), fingerY - dotY(dot)) < reach
					&& pattern.indexOf(String.valueOf(dot)) < 0) {
				pattern.append(dot);
			}
		}
		if (event.getAction() == MotionEvent.ACTION_UP) {
			String drawn = pattern.toString();
			// The buffer is cleared before the callback, so the next stroke starts empty and
			// nothing stays drawn. A lift that touched no dot reports nothing.
			pattern.setLength(0);
			if (drawn.length() > 0) {
				onPatternDrawn(drawn);
			}
		}
		invalidate();
		// Returning true for ACTION_DOWN is what makes Android send the later MOVE and UP events
		// to this view.
		return true;
	}

	@Override
	protected void onDraw(Canvas canvas) {
		float radius = Math.min(getWidth(), getHeight()) / 16f;
		for (int dot = 0; dot < 9; dot++) {
			paint.setColor(pattern.indexOf(String.valueOf(dot)) < 0 ? Color.LTGRAY : 0xff00bcd4);
			canvas.drawCircle(dotX(dot), dotY(dot), radius, paint);
		}
		paint.setColor(0xff00bcd4);
		for (int i = 0; i < pattern.length(); i++) {
			int from = pattern.charAt(i) - '0';
			boolean last = i == pattern.length() - 1;
			// Each dot is joined to the next one; the last dot is joined to the finger position
			// instead. For "012" this draws 0→1, 1→2 and 2→finger.
			int to = last ? from : pattern.charAt(i + 1) - '0';
			canvas.drawLine(dotX(from), dotY(from), last ? fingerX : dotX(to),
					last ? fingerY : dotY(to), paint);
		}
	}
}
