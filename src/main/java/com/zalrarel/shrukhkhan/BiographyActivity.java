/*
 * Lists the biography table; the name must match a DatabaseAdapter table.
 */
package com.zalrarel.shrukhkhan;

public class BiographyActivity extends SectionActivity {
	public BiographyActivity() {
		super("biography");
	}
}
