/*
 * Lists one table's rows: onCreate builds the section frame, opens the database and hands a cursor
 * over the table to createAdapter, which subclasses may override.
 */
package com.zalrarel.shrukhkhan;

import android.database.Cursor;
import android.os.Bundle;
import android.widget.ListAdapter;
import android.widget.ListView;
import android.widget.SimpleCursorAdapter;

import com.zalrarel.shrukhkhan.database.DatabaseAdapter;

/** Lists the rows of its table, each a title with its detail. */
public class SectionActivity extends BaseActivity {
	static final String[] COLUMNS = { "title", "detail" };
	private final String table;
	DatabaseAdapter databaseAdapter;
	ListView list;

	/**
	 * Package-private, so only subclasses with public no-arg constructors can be started as
	 * activities.
	 */
	SectionActivity(String table) {
		this.table = table;
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setSectionContent(R.layout.section_list);
		databaseAdapter = new DatabaseAdapter(this);
		databaseAdapter.open();
		list = (ListView) findViewById(R.id.list);
		list.setAdapter(createAdapter(databaseAdapter.getRows(table)));
	}

	ListAdapter createAdapter(Cursor rows) {
		// Flag 0 registers no content observer, so rows inserted later show only when the screen
		// is rebuilt.
		return new SimpleCursorAdapter(this, android.R.layout.simple_list_item_2, rows, COLUMNS,
				new int[] { android.R.id.text1, android.R.id.text2 }, 0);
	}

	@Override
	protected void onDestroy() {
		super.onDestroy();
		databaseAdapter.close();
	}
}
