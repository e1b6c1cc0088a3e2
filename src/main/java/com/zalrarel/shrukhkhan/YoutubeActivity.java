/*
 * Lists videoTable rows and opens a tapped row's detail as a URL through an ACTION_VIEW intent.
 */
package com.zalrarel.shrukhkhan;

import android.content.Intent;
import android.database.Cursor;
import android.net.Uri;
import android.os.Bundle;

public class YoutubeActivity extends SectionActivity {
	public YoutubeActivity() {
		super("videoTable");
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		// Must come first: super.onCreate assigns list.
		super.onCreate(savedInstanceState);
		list.setOnItemClickListener((parent, view, position, id) -> {
			// The item is the cursor moved to the tapped row.
			Cursor video = (Cursor) parent.getItemAtPosition(position);
			startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(video.getString(video.getColumnIndexOrThrow("detail")))));
		});
	}
}
