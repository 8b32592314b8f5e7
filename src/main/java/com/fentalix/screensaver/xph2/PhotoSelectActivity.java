/*
 * Sits between the menu and the system image picker. onCreate sends an ACTION_GET_CONTENT request
 * for any image. On success, onActivityResult decodes the chosen image, re-encodes it as PNG into
 * a fixed file, and clears the static useAssetBackground flag. Whatever the result, the activity
 * finishes, so a cancel leaves the old file and the flag untouched. BackgroundSelectActivity sets
 * the flag back to true.
 */
package com.fentalix.screensaver.xph2;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Bundle;
import android.os.Environment;
import android.util.Log;

/**
 * Takes an image from the system's picker as the saver's background, kept as
 * screensaver/temp.png on external storage.
 */
public class PhotoSelectActivity extends Activity {
	/** False once a photo of the user's is the background. */
	public static boolean useAssetBackground = true;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		Intent pick = new Intent(Intent.ACTION_GET_CONTENT);
		pick.setType("image/*");
		// The request code is not checked in onActivityResult; this is the only request the
		// activity makes.
		startActivityForResult(pick, 0);
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		if (resultCode == RESULT_OK && data != null) {
			File folder = new File(Environment.getExternalStorageDirectory(), "screensaver");
			// The result of mkdirs is ignored. If the folder can't be made, the FileOutputStream
			// throws, and the catch logs it.
			folder.mkdirs();
			try (InputStream in = getContentResolver().openInputStream(data.getData());
					OutputStream out = new FileOutputStream(new File(folder, "temp.png"))) {
				// PNG is lossless, so the quality value has no effect. Each pick overwrites
				// temp.png.
				BitmapFactory.decodeStream(in).compress(Bitmap.CompressFormat.PNG, 100, out);
				// This runs only if decoding and writing threw nothing, so a failed read keeps the
				// previous background choice.
				useAssetBackground = false;
			} catch (IOException e) {
				Log.e("PhotoSelectActivity", "the image could not be kept", e);
			}
		}
		finish();
	}
}
