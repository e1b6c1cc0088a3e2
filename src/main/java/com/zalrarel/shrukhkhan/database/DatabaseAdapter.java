/*
 * Keeps the feed in SQLite, one table per TABLES name with _id, title and detail columns; open()
 * must precede insert, deleteAllRows and getRows, since only it sets db.
 */
package com.zalrarel.shrukhkhan.database;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

/** The actor feed cached in SQLite: a table a section, a row a title and its detail (a video's or picture's URL). */
public class DatabaseAdapter {
	public static final String[] TABLES = { "biography", "filmography", "hotNews", "videoTable", "upcoming", "Gallery" };
	private final SQLiteOpenHelper helper;
	private SQLiteDatabase db;

	public DatabaseAdapter(Context context) {
		helper = new SQLiteOpenHelper(context, "actor.db", null, 1) {
			@Override
			public void onCreate(SQLiteDatabase db) {
				// Runs only when the file is first created; with version 1 and an empty onUpgrade,
				// a name added to TABLES later gets no table in an existing file.
				for (String table : TABLES)
					db.execSQL("CREATE TABLE " + table + " (_id INTEGER PRIMARY KEY, title TEXT, detail TEXT)");
			}

			@Override
			public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
			}
		};
	}

	public void open() {
		db = helper.getWritableDatabase();
	}

	public void close() {
		helper.close();
	}

	public void deleteAllRows(String table) {
		db.delete(table, null, null);
	}

	public void insert(String table, String title, String detail) {
		ContentValues values = new ContentValues();
		values.put("title", title);
		values.put("detail", detail);
		db.insert(table, null, values);
	}

	public Cursor getRows(String table) {
		// Ordering by _id, the auto-assigned row id, lists rows as inserted; the cursor reads from
		// db, so it needs the adapter open.
		return db.query(table, null, null, null, null, null, "_id");
	}
}
