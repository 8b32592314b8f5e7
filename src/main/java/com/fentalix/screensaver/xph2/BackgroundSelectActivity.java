/*
 * List screen filled from an asset folder listing. Tapping a row stores that file name, e.g.
 * "green.jpg", under "screensaver_bg_index" in user_pref. It also sets
 * PhotoSelectActivity.useAssetBackground back to true, so the asset choice replaces an earlier
 * picked photo, and then closes.
 */
package com.fentalix.screensaver.xph2;

import java.io.IOException;

import android.app.ListActivity;
import android.os.Bundle;
import android.view.View;
import android.widget.ArrayAdapter;
import android.widget.ListView;

import com.fentalix.settings.PreferencesHelper;

/**
 * Lists the pictures in assets/pictures/; the one tapped becomes the saver's background.
 */
public class BackgroundSelectActivity extends ListActivity {
	private String[] pictures;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		try {
			pictures = getAssets().list("pictures");
		} catch (IOException e) {
			// An unreadable folder gives an empty list rather than a crash. pictures must stay
			// non-null because onListItemClick indexes it.
			pictures = new String[0];
		}
		setListAdapter(new ArrayAdapter<String>(this, android.R.layout.simple_list_item_1,
				pictures));
	}

	@Override
	protected void onListItemClick(ListView list, View item, int position, long id) {
		// position indexes the same array given to the adapter, so the row and the file name
		// always match.
		PreferencesHelper.getInstance(this).putString("screensaver_bg_index", pictures[position]);
		PhotoSelectActivity.useAssetBackground = true;
		finish();
	}
}
