/*
 * Static helpers that turn a named asset, or a file path, into a Drawable.
 */
package com.fentalix.image;

import java.io.IOException;
import java.io.InputStream;

import android.content.Context;
import android.graphics.drawable.Drawable;

/**
 * Loads pictures as drawables; each method returns null when the picture can't be read.
 */
public final class DrawableLoader {
	public static Drawable loadAsset(Context context, String name) {
		// try-with-resources closes the asset stream whether decoding works or not. A name that
		// can't be opened lands in the catch.
		try (InputStream in = context.getAssets().open(name)) {
			return Drawable.createFromStream(in, name);
		} catch (IOException e) {
			return null;
		}
	}

	public static Drawable loadFile(String path) {
		// No exception handling is needed here because no stream is opened by this code.
		return Drawable.createFromPath(path);
	}
}
