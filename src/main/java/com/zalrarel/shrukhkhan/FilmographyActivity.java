/*
 * Lists the filmography table through SectionActivity's shared two-line list.
 */
package com.zalrarel.shrukhkhan;

public class FilmographyActivity extends SectionActivity {
	public FilmographyActivity() {
		super("filmography");
	}
}
