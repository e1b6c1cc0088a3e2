/*
 * Downloads a JSON feed in an AsyncTask and, for each DatabaseAdapter.TABLES name, inserts the
 * title and detail of every object in that key's array into that table.
 */
package com.zalrarel.shrukhkhan;

import android.content.Context;
import android.os.AsyncTask;
import android.util.Log;

import com.zalrarel.shrukhkhan.database.DatabaseAdapter;

import org.json.JSONArray;
import org.json.JSONObject;

import java.io.InputStream;
import java.net.URL;
import java.util.Scanner;

/** Fetches the actor feed off the main thread and stores each section's items in its table. */
public class CallAsyncTask {
	public void callCategoryDetails(Context context, final String url, final DatabaseAdapter databaseAdapter) {
		new AsyncTask<Void, Void, Void>() {
			@Override
			protected Void doInBackground(Void... params) {
				try (InputStream in = new URL(url).openStream()) {
					// The \A delimiter makes next() return the whole body; an empty body throws.
					JSONObject feed = new JSONObject(new Scanner(in, "UTF-8").useDelimiter("\\A").next());
					for (String table : DatabaseAdapter.TABLES) {
						JSONArray items = feed.getJSONArray(table);
						for (int i = 0; i < items.length(); i++)
							databaseAdapter.insert(table, items.getJSONObject(i).getString("title"), items.getJSONObject(i).getString("detail"));
					}
				} catch (Exception e) {
					// A 404, a missing key or malformed JSON is only logged; rows inserted before
					// the failure stay.
					Log.e("CallAsyncTask", "Actor feed not loaded: " + e);
				}
				return null;
			}
		}.execute();
	}
}
