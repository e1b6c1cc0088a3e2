/*
 * Shows the Gallery table with each row's detail read as a picture URL, bound to an ImageView and
 * downloaded and decoded in a fresh AsyncTask every time the row is bound.
 */
package com.zalrarel.shrukhkhan;

import android.database.Cursor;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.AsyncTask;
import android.widget.ImageView;
import android.widget.ListAdapter;
import android.widget.SimpleCursorAdapter;

import java.io.IOException;
import java.io.InputStream;
import java.net.URL;

/** The pictures, each loaded from its URL off the main thread, with its caption. */
public class GalleryActivity extends SectionActivity {
	public GalleryActivity() {
		super("Gallery");
	}

	@Override
	ListAdapter createAdapter(Cursor rows) {
		return new SimpleCursorAdapter(this, R.layout.gallery_row, rows, COLUMNS,
				new int[] { android.R.id.text1, android.R.id.icon }, 0) {
			@Override
			public void setViewImage(final ImageView image, final String url) {
				// The default would read the string as a resource id or URI; here it is downloaded
				// instead.
				new AsyncTask<Void, Void, Bitmap>() {
					@Override
					protected Bitmap doInBackground(Void... params) {
						try (InputStream in = new URL(url).openStream()) {
							return BitmapFactory.decodeStream(in);
						} catch (IOException e) {
							// A failed fetch, or data decodeStream can't decode, gives null, which
							// clears the view.
							return null;
						}
					}

					@Override
					protected void onPostExecute(Bitmap picture) {
						image.setImageBitmap(picture);
					}
				}.execute();
			}
		};
	}
}
